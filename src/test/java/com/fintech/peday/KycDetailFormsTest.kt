package com.fintech.peday

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fintech.peday.GroupATestSupport.standIn
import com.fintech.peday.GroupATestSupport.toasted
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.kyc
import com.fintech.peday.B2TestSupport.newCustomer
import com.fintech.peday.B2TestSupport.str
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.TestSupport.waitFor
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.fragments.PersonalDetailFrag
import com.fintech.peday.utility.FragmentUtils
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.LenderServer

/** J-D10..J-D14: the additional-details hub and the personal, professional and residential forms. */
@RunWith(RobolectricTestRunner::class)
class KycDetailFormsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestSupport.standIn() }
    }

    /**
     * Reassigned by every open(), so after a second open in the same test the helpers only reach
     * the newer activity.
     */
    private lateinit var activity: MainActivity
    /**
     * Incremented by the listener that open() adds, counting every back-stack change of that
     * activity's fragment manager.
     */
    private var stackChanges = 0

    /**
     * The fragment shown in main_frame, or null once the frame is empty, for instance after the
     * hub has been popped.
     */
    private fun top(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_frame)
    /**
     * Throws when no fragment is shown or its view is not created yet, which is why each test
     * waits with waitFor before touching views.
     */
    private fun <T : View> v(id: Int): T = top()!!.requireView().findViewById(id)
    private fun set(id: Int, text: String) = v<TextView>(id).setText(text)
    /**
     * Position 0 is taken as "nothing chosen": professionalFormRefusesMissingOrInvalidFields picks
     * salary date 0 and expects Select_Salary_Date.
     */
    private fun pick(id: Int, position: Int) = v<Spinner>(id).setSelection(position)
    private fun submit(): String? {
        v<View>(R.id.btnSubmit).performClick()
        return toast()
    }

    /** Signs in as the app would have, starts the app and opens the screen as the app does. */
    private fun open(screen: Int, userId: String, phone: String, customer: Boolean = true, await: Boolean = true) {
        B2TestSupport.session(userId, phone, customer)
        activity = TestSupport.mainActivity().setup().get()
        // Added after setup() returns, so stack changes made during that synchronous launch are
        // not counted.
        activity.supportFragmentManager.addOnBackStackChangedListener { stackChanges++ }
        // currentScreen is static and outlives each activity, so it is reset before openFragment,
        // as the other support objects do before a launch.
        FragmentUtils.currentScreen = 0
        FragmentUtils.openFragment(screen, Bundle())
        // await is false for a screen that is expected to leave before its view can be checked.
        if (await) waitFor("screen $screen") { top()?.view != null }
    }

    /** The stand-in's lookup answer carries this value for the seed's list [key] while [block] runs. */
    private fun withSeed(key: String, value: JsonElement, block: () -> Unit) {
        // Gson's JsonObject.add with a null value stores JsonNull, so a key that was absent comes
        // back as JsonNull rather than absent.
        val seed = standIn("seed") as JsonObject
        val kept = seed.get(key)
        seed.add(key, value)
        // Restored in finally, so a failed assertion still leaves the lookup lists as the next
        // test expects them.
        try { block() } finally { seed.add(key, kept) }
    }

    /** The stand-in answers the customer's KYC request with an HTTP error (500) while [block] runs. */
    @Suppress("UNCHECKED_CAST")
    private fun withKycDown(id: String, block: () -> Unit) {
        val customers = standIn("customers") as MutableMap<String, Map<String, Any?>>
        val record = customers.getValue(id)
        customers[id] = object : HashMap<String, Any?>() {
            override fun get(key: String): Any? = throw IllegalStateException("customer store down")
        }
        try { block() } finally { customers[id] = record }
    }

    /** The stand-in holds its answers while [block] runs: each waits for its state's lock. */
    private fun withAnswersHeld(block: () -> Unit) {
        // The block must not wait for an answer itself, or the lock would never be released. The
        // tests inside only pop the screen or wait for the request's progress dialog.
        synchronized(LenderServer::class.java.getDeclaredField("state").apply { isAccessible = true }.get(TestSupport.standIn())) { block() }
    }

    /**
     * Only the most recently shown dialog is checked, so a dialog opened on top hides whether an
     * earlier spinner is still up.
     */
    private fun progressShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun hubShowsNothingDoneForANewCustomerAndOpensTheForms() {
        val (id, phone) = newCustomer()
        open(FragmentUtils._ADDITIONAL_DETAIL_FRAG, id, phone)
        // The hub's KYC request is done once its dialog has closed; only then do the buttons and
        // ticks reflect the record.
        waitFor("KYC record") { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertTrue(v<View>(R.id.btn_personal_detail).isEnabled)
        assertEquals(View.GONE, v<View>(R.id.imgPersonalDone).visibility)
        v<View>(R.id.btn_personal_detail).performClick()
        waitFor("personal form") { top() is PersonalDetailFrag }
    }

    @Test
    fun hubTicksCompletedSectionsForAnAgentAndLeavesForACustomer() {
        // User "1", opened as an agent (customer = false), has a record the assertions show as
        // complete in all three sections.
        open(FragmentUtils._ADDITIONAL_DETAIL_FRAG, "1", "9876543210", customer = false)
        waitFor("ticks") { v<View>(R.id.imgResidentialDone).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, v<View>(R.id.imgPersonalDone).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.imgProfessionalDone).visibility)
        // A finished section's button is disabled, so its form cannot be reopened from the hub.
        assertFalse(v<View>(R.id.btn_professional_detail).isEnabled)
        // the customer whose record is complete is taken back past the hub
        stackChanges = 0
        open(FragmentUtils._ADDITIONAL_DETAIL_FRAG, "1", "9876543210", await = false)
        // Counting restarts at 0 before the second open, so the hub opening and leaving give 2
        // changes and leave main_frame empty.
        waitFor("hub left") { stackChanges == 2 && top() == null }
    }

    private fun openPersonal(id: String, phone: String) {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        open(FragmentUtils._PERSONAL_DETAIL_FRAG, id, phone)
        // Both the education list and the KYC prefill must have landed first, so a late prefill
        // cannot overwrite what fillPersonal types afterwards.
        waitFor("education list and KYC prefill") {
            v<Spinner>(R.id.spinEducation).adapter != null && v<TextView>(R.id.editFullName).text.toString() != "Kiran"
        }
    }

    /**
     * Every value passes every check in the refusal test; the customer's own phone serves as
     * Aadhaar mobile and WhatsApp number.
     */
    private fun fillPersonal(phone: String) {
        set(R.id.editFullName, "Kiran Rao"); set(R.id.editFatherName, "Mohan Rao"); set(R.id.editMotherName, "Sita Rao")
        set(R.id.editDob, "14-02-1991"); pick(R.id.spinMaritalStatus, 1); pick(R.id.spinGenderStatus, 1)
        set(R.id.editTotalDependant, "1"); set(R.id.editNomineeName, "Sita Rao"); set(R.id.editNomineeNo, "9812345670")
        pick(R.id.spinNomineeRelation, 4); set(R.id.editNomineeDob, "01-01-1965"); pick(R.id.spinNomineeGender, 2)
        set(R.id.editAadharCard, "123456789012"); set(R.id.editAadhaarMobile, phone); set(R.id.editWhatsappNo, phone)
        set(R.id.editReferral1, "Anil"); set(R.id.editReferralNo1, "9812345671")
        set(R.id.editReferral2, "Uma"); set(R.id.editReferralNo2, "9812345672")
        // Leaving this checkbox unticked is the last refusal the personal form gives, as the
        // refusal test shows.
        v<CheckBox>(R.id.check_terms).isChecked = true
    }

    @Test
    fun personalFormIsStored() {
        val (id, phone) = newCustomer()
        openPersonal(id, phone)
        fillPersonal(phone)
        submit()
        waitFor("saved") { toast() == str(R.string.Personal_Details_Updated_Successfully) }
        val d = kyc(id)
        assertEquals("Mohan Rao", d.fatherName)
        assertEquals("14-02-1991", d.birthDate)
        // Marital status position 1 is stored as "Single". Education is never picked, so "Below
        // 10th" comes from the spinner's initial selection.
        assertEquals("Single", d.meritalStatus)
        assertEquals("Below 10th", d.education)
    }

    @Test
    fun personalFormRefusesMissingOrInvalidFieldsAndLocksWhatKycHolds() {
        val (id, phone) = newCustomer()
        openPersonal(id, phone)
        assertEquals("Kiran Rao", v<TextView>(R.id.editFullName).text.toString().trim()) // the sign-up's one full name
        // Each submit stops at the first failing field, so the test breaks one field at a time in
        // the form's own check order.
        assertEquals(str(R.string.Enter_Father_Name), submit())
        fillPersonal(phone)
        set(R.id.editDob, "01-01-" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10))
        assertEquals(str(R.string.You_must_be_18), submit())
        set(R.id.editDob, "14-02-1991"); set(R.id.editNomineeNo, "981234567")
        // A nominee number of 9 digits and, below, an Aadhaar of 11 digits are each refused.
        assertEquals(str(R.string.Enter_Valid_Nominee_Number), submit())
        set(R.id.editNomineeNo, "9812345670"); set(R.id.editAadharCard, "12345678901")
        assertEquals(str(R.string.Enter_Valid_Aadhaar_Card), submit())
        set(R.id.editAadharCard, "123456789012"); v<CheckBox>(R.id.check_terms).isChecked = false
        assertEquals(str(R.string.Please_check_the_Checkbox_accept), submit())
        // what the KYC record already holds is filled in and locked
        openPersonal("1", "9876543210")
        assertEquals("Suresh Patil", v<TextView>(R.id.editFatherName).text.toString())
        assertFalse(v<View>(R.id.editFatherName).isEnabled)
        assertFalse(v<View>(R.id.editPanCard).isEnabled)
        assertEquals(2, v<Spinner>(R.id.spinGenderStatus).selectedItemPosition)
    }

    @Test
    fun personalFormWorksWithoutLocationPermission() {
        val (id, phone) = newCustomer()
        // Location denied, the date picker still opens and the form still saves.
        shadowOf(app as android.app.Application).denyPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        open(FragmentUtils._PERSONAL_DETAIL_FRAG, id, phone)
        waitFor("education list and KYC prefill") {
            v<Spinner>(R.id.spinEducation).adapter != null && v<TextView>(R.id.editFullName).text.toString() != "Kiran"
        }
        v<View>(R.id.editDob).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is android.app.DatePickerDialog)
        ShadowDialog.getLatestDialog().dismiss()
        fillPersonal(phone)
        submit()
        waitFor("saved") { toast() == str(R.string.Personal_Details_Updated_Successfully) }
        assertEquals("Mohan Rao", kyc(id).fatherName)
    }

    @Test
    fun personalFormRefusesSubmitWithoutTheEducationListOrTheAgentsKycRecord() {
        // no list in the answer, and an HTTP error
        for (education in listOf(JsonNull.INSTANCE, JsonPrimitive("down"))) withSeed("education", education) {
            val (id, phone) = newCustomer()
            shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            open(FragmentUtils._PERSONAL_DETAIL_FRAG, id, phone)
            // The adapter may never be set here, so the wait ends on the prefill and the closed
            // progress dialog instead.
            waitFor("KYC prefill") { v<TextView>(R.id.editFullName).text.toString() != "Kiran" && !progressShowing() }
            fillPersonal(phone)
            assertEquals("Enter Education", submit())
        }
        // an agent's customer whose KYC request failed
        val (id, phone) = newCustomer()
        withKycDown(id) {
            shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            open(FragmentUtils._PERSONAL_DETAIL_FRAG, id, phone, customer = false)
            waitFor("KYC answer") { v<Spinner>(R.id.spinEducation).adapter != null && toast() == "Oops! Something went wrong." }
            fillPersonal(phone)
            // Cleared so the assertion proves that this press raised the error, not the one
            // already shown by the failed load.
            ShadowToast.reset()
            assertEquals("Oops! Something went wrong.", submit())
        }
        // Read after withKycDown has restored the record, which proves the refused submit stored
        // nothing.
        assertNotEquals("Mohan Rao", kyc(id).fatherName)
    }

    @Test
    fun formsLeftBeforeTheirFirstAnswerStayQuiet() {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        for (screen in listOf(FragmentUtils._PERSONAL_DETAIL_FRAG, FragmentUtils._PROFESSIONAL_DETAIL_FRAG, FragmentUtils._RESIDENTIAL_DETAIL_FRAG)) {
            val (id, phone) = newCustomer()
            withAnswersHeld {
                open(screen, id, phone)
                // Popped inside the lock, so the screen is gone before any of its answers can
                // arrive.
                activity.supportFragmentManager.popBackStackImmediate()
            }
            // The test passes when the held answers reach the left screen after release and its
            // progress dialog closes.
            waitFor("answer to the left screen $screen") { !progressShowing() }
        }
    }

    @Test
    fun residentialFormLeftWhileItsAreaRequestIsOutStaysQuiet() {
        openResidential()
        withAnswersHeld {
            // Choosing a city starts the area request, which stays held until the screen has been
            // left.
            pick(R.id.spin_city, 1)
            waitFor("area request") { progressShowing() }
            activity.supportFragmentManager.popBackStackImmediate()
        }
        waitFor("area answer") { !progressShowing() }
    }

    private fun openProfessional(): Pair<String, String> {
        val (id, phone) = newCustomer()
        open(FragmentUtils._PROFESSIONAL_DETAIL_FRAG, id, phone)
        // Pune as the first city means banks, then states, then cities have all loaded, since a
        // failed bank list stops the later two.
        waitFor("banks, states and cities") { v<Spinner>(R.id.spin_city).adapter?.getItem(0)?.toString() == "Pune" }
        return id to phone
    }

    /** [lists]: whether the lookup arrays loaded, so that their spinners can be picked. */
    private fun fillProfessional(lists: Boolean = true) {
        set(R.id.edit_company_name, "Infosys"); set(R.id.edit_designation, "Analyst"); set(R.id.edit_total_experience, "4")
        set(R.id.edit_monthly_salary, "30000"); pick(R.id.spin_salary_by, 3); pick(R.id.spin_salary_date, 5)
        // With the lookup arrays missing, these two spinners have nothing to pick.
        if (lists) { pick(R.id.spin_employment_type, 2); pick(R.id.spin_any_live_loan, 2) }
        set(R.id.edit_office_addrs, "Hinjewadi"); set(R.id.edit_official_email_id, "kiran@infosys.test")
        set(R.id.edit_pin_code, "411057"); set(R.id.edit_account_no, "5010001234"); set(R.id.edit_re_account_number, "5010001234")
        set(R.id.edit_i_f_s_c, "hdfc0000123"); v<CheckBox>(R.id.check_terms).isChecked = true
    }

    @Test
    fun professionalFormIsStored() {
        val (id, _) = openProfessional()
        fillProfessional()
        submit()
        waitFor("saved") { toast() == str(R.string.Professional_Details_submitted_successfully) }
        val p = kyc(id).professionalDetail!!.single()
        assertEquals("Infosys", p.company_name)
        // City and bank are never picked, so the stored Pune and State Bank of India are each
        // spinner's first entry.
        assertEquals("Pune", p.officeCity)
        // The IFSC typed in lower case is stored in upper case.
        assertEquals("HDFC0000123", p.ifscCode)
        assertEquals("State Bank of India", p.bankName)
        // Salary-by position 3 maps to "Bank Credit" and salary-date position 5 to "5 of every
        // month".
        assertEquals("Bank Credit", p.salaryReceivedBy)
        assertEquals("5 of every month", p.salaryDate)
    }

    @Test
    fun professionalFormRefusesSubmitWhenAListDidNotLoad() {
        // the bank list answers an HTTP error, so no states and cities load
        withSeed("banks", JsonPrimitive("down")) {
            val (id, phone) = newCustomer()
            open(FragmentUtils._PROFESSIONAL_DETAIL_FRAG, id, phone)
            waitFor("bank answer") { v<Spinner>(R.id.spin_employment_type).adapter != null && !progressShowing() }
            fillProfessional()
            // Without banks no states or cities load, so the refusal comes at the city check.
            assertEquals(str(R.string.Choose_Another_State_to_Select_City), submit())
        }
        // the lookup arrays answer an HTTP error
        withSeed("purpose_of_loan", JsonPrimitive("down")) {
            val (id, phone) = newCustomer()
            open(FragmentUtils._PROFESSIONAL_DETAIL_FRAG, id, phone)
            waitFor("banks, states and cities") { v<Spinner>(R.id.spin_city).adapter?.getItem(0)?.toString() == "Pune" }
            fillProfessional(lists = false)
            assertEquals(str(R.string.select_empoyment_type), submit())
        }
    }

    @Test
    fun employerNameSuggestsCompanies() {
        openProfessional()
        set(R.id.edit_company_name, "tata")
        // Typing "tata" fills the suggestions, and the wait ends when exactly two are offered.
        waitFor("suggestions") { v<AutoCompleteTextView>(R.id.edit_company_name).adapter?.count == 2 }
        val adapter = v<AutoCompleteTextView>(R.id.edit_company_name).adapter
        assertEquals(listOf("Tata Consultancy Services", "Tata Motors"), (0 until adapter.count).map { adapter.getItem(it).toString() })
    }

    @Test
    fun professionalFormRefusesMissingOrInvalidFields() {
        openProfessional()
        assertEquals(str(R.string.Enter_Company_Name), submit())
        fillProfessional()
        pick(R.id.spin_salary_date, 0)
        assertEquals(str(R.string.Select_Salary_Date), submit())
        pick(R.id.spin_salary_date, 5)
        set(R.id.edit_official_email_id, "kiran@infosys")
        assertEquals(str(R.string.Enter_Valid_Official_Email_Address), submit())
        set(R.id.edit_official_email_id, "kiran@infosys.test"); pick(R.id.spin_any_live_loan, 1)
        assertEquals("Enter how many live loans you have.", submit())
        pick(R.id.spin_any_live_loan, 2); set(R.id.edit_pin_code, "41105")
        // A 5-digit pin code is refused; 411057 has 6.
        assertEquals(str(R.string.Enter_Valid_Office_Pin_Code), submit())
        set(R.id.edit_pin_code, "411057"); set(R.id.edit_re_account_number, "5010001235")
        assertEquals(str(R.string.Account_No_Does_Not_Match), submit())
        set(R.id.edit_re_account_number, "5010001234"); set(R.id.edit_u_p_i_id, "kiran@hdfc.bank")
        assertEquals(str(R.string.Enter_Valid_UPI_Id), submit())
    }

    private fun openResidential(): String {
        val (id, phone) = newCustomer()
        open(FragmentUtils._RESIDENTIAL_DETAIL_FRAG, id, phone)
        // The pin code is filled from the chosen area, so seeing 411038 means states, cities and
        // areas have all loaded.
        waitFor("pin code from the area") { v<TextView>(R.id.edit_pin_code).text.toString() == "411038" }
        return id
    }

    @Test
    fun residentialFormIsStored() {
        val id = openResidential()
        assertEquals("Pune Main", v<TextView>(R.id.edit_branch).text.toString())
        assertFalse(v<View>(R.id.edit_branch).isEnabled)
        assertFalse(v<View>(R.id.edit_pin_code).isEnabled)
        set(R.id.edit_door_no, "12B"); set(R.id.edit_street_locality, "MG Road"); pick(R.id.spin_residence_type, 4)
        set(R.id.edit_complete_address, "12B, MG Road, Kothrud, Pune"); set(R.id.edit_district, "Pune")
        v<View>(R.id.edit_living_since).performClick()
        val years = ShadowDialog.getLatestDialog()
        // The year dialog is confirmed with txtYes, which writes the picked 2015 into
        // edit_living_since.
        years.findViewById<NumberPicker>(R.id.yearPicker).value = 2015
        years.findViewById<View>(R.id.txtYes).performClick()
        assertEquals("2015", v<TextView>(R.id.edit_living_since).text.toString())
        submit()
        waitFor("saved") { toast() == str(R.string.Residentials_Details_submitted_successfully) }
        val d = kyc(id)
        assertEquals("12B", d.address1)
        assertEquals("Pune", d.city)
        assertEquals("411038", d.zip)
        // Residence type position 4 is stored as "Rented".
        assertEquals("Rented", d.residenceType)
        assertEquals("2015", d.living_here_since)
    }

    @Test
    fun residentialFormRefusesSubmitWithoutTheKycBranch() {
        val (id, phone) = newCustomer()
        @Suppress("UNCHECKED_CAST")
        val record = (standIn("customers") as Map<String, MutableMap<String, Any?>>).getValue(id)
        // an inactive account (status 2, no data), and an HTTP error
        val active = record["status"]
        // Each entry wraps the same steps in one way of breaking this customer's KYC answer and
        // restores the record afterwards: first a status of "0", then the failing store of
        // withKycDown.
        for (kycBroken in listOf<(() -> Unit) -> Unit>(
            { block -> record["status"] = "0"; try { block() } finally { record["status"] = active } },
            { block -> withKycDown(id, block) })) kycBroken {
            open(FragmentUtils._RESIDENTIAL_DETAIL_FRAG, id, phone)
            waitFor("pin code from the area") { v<TextView>(R.id.edit_pin_code).text.toString() == "411038" }
            set(R.id.edit_door_no, "12B"); set(R.id.edit_street_locality, "MG Road"); pick(R.id.spin_residence_type, 4)
            set(R.id.edit_complete_address, "12B, MG Road, Kothrud, Pune"); set(R.id.edit_district, "Pune")
            set(R.id.edit_living_since, "2015")
            ShadowToast.reset()
            assertEquals("Oops! Something went wrong.", submit())
        }
        assertNotEquals("12B", kyc(id).address1)
    }

    @Test
    fun residentialFormTakesAStateWithoutCities() {
        @Suppress("UNCHECKED_CAST")
        val states = standIn("states") as MutableMap<String, Map<String, String>>
        // The test relies on this added state showing at position 3 of the state spinner.
        states["90"] = mapOf("id" to "90", "name" to "Goa", "country_id" to "99", "state_code" to "30")
        try {
            openResidential()
            pick(R.id.spin_state, 3)
            waitFor("no cities, then no areas") {
                // Two toasts are shown in a row, so both are looked up with toasted() rather than
                // taking the latest toast().
                toasted(str(R.string.No_City_Found)) && toasted(str(R.string.No_Area_Found)) && !progressShowing()
            }
            set(R.id.edit_door_no, "12B"); set(R.id.edit_street_locality, "MG Road"); pick(R.id.spin_residence_type, 4)
            assertEquals(str(R.string.Choose_Another_State_to_Select_City), submit())
        } finally {
            // Removed in finally so later tests see the original list of states.
            states.remove("90")
        }
    }

    @Test
    fun residentialFormRefusesMissingFields() {
        openResidential()
        // As in the other forms, each submit reports only the first missing or invalid field.
        assertEquals(str(R.string.Enter_Door_No), submit())
        set(R.id.edit_door_no, "12B"); set(R.id.edit_street_locality, "MG Road")
        assertEquals(str(R.string.Enter_Residence_type), submit())
        pick(R.id.spin_residence_type, 1); set(R.id.edit_pin_code, "41103")
        // A 5-digit pin code is refused; the area's 411038 passes.
        assertEquals(str(R.string.Enter_Valid_Pin_Code), submit())
        set(R.id.edit_pin_code, "411038")
        assertEquals(str(R.string.Enter_Complete_Address), submit())
        set(R.id.edit_complete_address, "12B, MG Road"); set(R.id.edit_district, "Pune")
        assertEquals("Select Year of Living", submit())
    }
}
