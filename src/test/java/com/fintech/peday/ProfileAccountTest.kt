/*
 * Robolectric tests drive the add-address, my-documents, profile, mobile-change and bank-account
 * screens against the server that TestSupport.standIn() starts, then read the stored record back
 * through kyc(id) or the screen's own views. A test first signs someone in through session(), as a
 * customer or, with AGENT_PHONE, as an agent, then launches a screen and waits on its views or on
 * spinning() until the server's reply has landed. Dialogs are reached through ShadowDialog's
 * latest or shown dialogs, and picker and camera results are handed back with receiveResult.
 * PdfWriter replaces the device's native PDF writer for the download test, and each test starts
 * with FileProvider's static cache cleared. The server is shared by the whole class, so a test
 * that stops it must start it again.
 */
package com.fintech.peday

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.uploadPan
import com.fintech.peday.TestSupport.app
import com.fintech.peday.B2TestSupport.filledCustomer
import com.fintech.peday.TestSupport.kyc
import com.fintech.peday.B2TestSupport.newCustomer
import com.fintech.peday.B2TestSupport.newPhone
import com.fintech.peday.B2TestSupport.session
import com.fintech.peday.B2TestSupport.str
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.TestSupport.waitFor
import com.fintech.peday.activity.KycDetailsCallback
import com.fintech.peday.activity.MoreAddressActivty
import com.fintech.peday.activity.MyDocumentActivity
import com.fintech.peday.activity.MyProfileDetails
import com.fintech.peday.activity.UpdateAccountActivity
import com.fintech.peday.activity.UpdateAccountPopupCallback
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.core.content.FileProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubs.server.LenderServer
import java.io.File
import java.io.OutputStream

/** J-D16..J-D23: another address, my documents, the profile and its mobile, phone and bank-account actions. */
@RunWith(RobolectricTestRunner::class)
class ProfileAccountTest {
    /**
     * server() runs once before any test in the class, so every test talks to one running server;
     * the server-down test stops it and restarts it in its finally block so later tests still find
     * it.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() { TestSupport.standIn() }
        /**
         * The phone every agent session uses (customer = false); agentProfile pairs it with the
         * user id "1".
         */
        private const val AGENT_PHONE = "9000000001"
    }

    /** The device's PDF writer, which Robolectric lacks: each finished page becomes an empty page of its size. */
    @Implements(PdfDocument::class)
    class PdfWriter {
        /**
         * Robolectric injects the real PdfDocument here so nativeWriteTo can read the pages it has
         * collected.
         */
        @RealObject lateinit var doc: PdfDocument

        /**
         * The native hooks return the fixed handle 1 or do nothing, so no page content is drawn;
         * only each page's width and height reach the written file.
         */
        @Implementation protected fun nativeCreateDocument(): Long = 1
        @Implementation protected fun nativeFinishPage(document: Long) {}
        @Implementation protected fun nativeClose(document: Long) {}

        @Implementation
        protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
            // Object 1 is the catalog, object 2 the page tree, and pages follow from object 3. For
            // two pages the tree reads "/Kids [3 0 R 4 0 R] /Count 2" and the list holds four
            // objects.
            val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [${doc.pages.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${doc.pages.size} >>") +
                doc.pages.map { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${it.pageWidth} ${it.pageHeight}] >>" }
            val pdf = StringBuilder("%PDF-1.4\n")
            // Each object's offset is the builder's length just before it is appended; every
            // character written is ASCII, so lengths equal byte offsets. The first object
            // therefore sits at 9, the length of "%PDF-1.4\n".
            val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
            val xref = pdf.length
            // The xref table has one entry more than there are objects, because entry 0 is the
            // free-list head with generation 65535.
            pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            // Offsets are zero-padded to ten digits, so 9 becomes 0000000009, and each entry line
            // is the fixed 20 bytes the xref format needs.
            offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
            // The trailer names object 1 as the root, and startxref gives the byte offset where
            // the xref table begins, as measured before it was written.
            out.write(pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString().toByteArray())
        }

        companion object {
            @Implementation @JvmStatic
            fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long = 1
        }
    }

    /**
     * Runs before each test, so a FileProvider URI built in one test never resolves against an
     * earlier test's files directory.
     */
    @Before
    fun freshFileProvider() {
        // FileProvider keeps each authority's roots in a static cache, and every test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * setup() takes the activity through create, start and resume. The "id" extra is added only
     * when an id is given, so a screen launched without it falls back to the stored user.
     */
    private fun <T : Activity> launch(type: Class<T>, customerId: String? = null): T {
        val intent = Intent(app, type)
        if (customerId != null) intent.putExtra("id", customerId)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads the newest dialog again on every call, so once a new dialog opens, later calls reach
     * it; the mobile test keeps the OTP dialog in a variable for that reason.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Whether a screen's progress spinner is up. */
    private fun spinning() = ShadowDialog.getShownDialogs().any {
        // A request counts as running while any shown dialog's content view starts with a
        // ProgressBar, so waiting on !spinning() waits for the server's reply to be handled.
        it.isShowing && it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is ProgressBar
    }

    /** The profile as an agent opens it from a customer row; USER_ID holds the customer last acted on in All customers. */
    private fun agentProfile(id: String): ActivityController<MyProfileDetails> {
        session("1", AGENT_PHONE, customer = false)
        val profile = Robolectric.buildActivity(MyProfileDetails::class.java, Intent(app, MyProfileDetails::class.java).putExtra("id", id)).setup()
        waitFor("profile filled") { profile.get().findViewById<TextView>(R.id.editFatherName).text.toString() == "Mohan Rao" }
        return profile
    }

    /** Adds an address from the profile through the form its "add address" opens, then returns to the profile. */
    private fun addAddress(profile: ActivityController<MyProfileDetails>, door: String) {
        // The profile is paused before its started intent is read, as it would be behind the
        // address form. Resuming it afterwards lets it run its resume path; the
        // phones-and-addresses test then waits for the new rows.
        profile.get().findViewById<View>(R.id.txtAddAddress).performClick()
        submitAddress(Robolectric.buildActivity(MoreAddressActivty::class.java, shadowOf(profile.pause().get()).nextStartedActivity).setup().get(), door)
        profile.resume()
    }

    /** Fills the address screen with a door number, a street and a residence type, submits it and waits for it to close. */
    private fun submitAddress(screen: MoreAddressActivty, door: String) {
        // The area list arrives from the server, so the form is filled only once "Kothrud" is its
        // first entry. Residence type 4 is stored as "Rented", as the first address test shows.
        waitFor("areas") { screen.findViewById<Spinner>(R.id.spinArea).adapter?.getItem(0)?.toString() == "Kothrud" }
        screen.findViewById<EditText>(R.id.editDoorNo).setText(door)
        screen.findViewById<EditText>(R.id.editStreetLocality).setText("FC Road")
        screen.findViewById<Spinner>(R.id.spinResidenceType).setSelection(4)
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor("address stored") { screen.isFinishing }
    }

    /** Types the OTP the stand-in sent to the phone into the OTP dialog and confirms it. */
    private fun enterOtp(phone: String, otp: String? = null) {
        // otp defaults to the code the server last sent to that phone; tests pass a short or wrong
        // code to check that it is refused.
        waitFor("OTP dialog") { dialog().isShowing && dialog().findViewById<View>(R.id.edit_otp) != null }
        dialog().findViewById<EditText>(R.id.edit_otp).setText(otp ?: LenderServer.lastOtp(phone))
        dialog().findViewById<View>(R.id.verifyOtp).performClick()
    }

    @Test
    fun agentAddsAnotherAddressForACustomer() {
        val (id, _) = newCustomer()
        session(id, AGENT_PHONE, customer = false)
        val screen = launch(MoreAddressActivty::class.java, id)
        waitFor("areas") { screen.findViewById<Spinner>(R.id.spinArea).adapter?.getItem(0)?.toString() == "Kothrud" }
        screen.findViewById<EditText>(R.id.editDoorNo).setText("7A")
        screen.findViewById<EditText>(R.id.editStreetLocality).setText("FC Road")
        screen.findViewById<EditText>(R.id.editPinCode).setText("411038")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Enter Residence type", toast())
        screen.findViewById<Spinner>(R.id.spinResidenceType).setSelection(4)
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor("address stored") { screen.isFinishing }
        assertEquals(str(R.string.address_submitted), toast())
        val address = kyc(id).extraAddress!!.single()
        assertEquals("7A", address.address1)
        assertEquals("Rented", address.residenceType)
        assertEquals("Pune", address.cityName)
        assertEquals("Kothrud", address.areaName)
    }

    /**
     * The PdfWriter shadow lets the download build a real file whose page sizes can be checked.
     */
    @Test
    @Config(shadows = [PdfWriter::class])
    fun myDocumentsShowWhatIsUploaded() {
        val (id, phone) = newCustomer()
        uploadPan(id, byteArrayOf(1, 2, 3))
        session(id, phone, customer = true)
        val screen = launch(MyDocumentActivity::class.java)
        // Only PAN is uploaded, so the PAN placeholder hides while the Aadhaar one stays; tapping
        // PAN opens a viewer dialog, while tapping Aadhaar only shows a toast.
        waitFor("documents") { screen.findViewById<View>(R.id.txt_no_pan).visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.txt_no_aadhaar_f).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.img_play).visibility)
        screen.findViewById<View>(R.id.img_aadhaar_front).performClick()
        assertEquals(str(R.string.no_adhar_front), toast())
        screen.findViewById<View>(R.id.img_pan).performClick()
        assertTrue(dialog().isShowing)
        dialog().dismiss()
        // The KYC download: the documents as shown become one PDF page in Downloads/KycDownloads.
        File(screen.directory).parentFile!!.mkdirs()
        val shown = screen.findViewById<View>(R.id.document_view)
        screen.findViewById<View>(R.id.btnDownloadKyc).performClick()
        // The file's path is taken from the success toast once its "Downloaded at:" prefix is
        // removed.
        val pdf = File(toast()!!.removePrefix("Downloaded at:\n"))
        assertEquals(File(screen.directory), pdf.parentFile)
        // The page's MediaBox matches document_view's measured width and height, so the single
        // page has the size of the view shown.
        assertTrue(String(pdf.readBytes()).contains("/MediaBox [0 0 ${shown.width} ${shown.height}]"))
    }

    @Test
    fun profileTabsAreFilledAndNavigateOpensTheMap() {
        val (id, phone) = filledCustomer()
        // The navigate intent's coordinates differ from this sign-in's 19.07, 72.87, so the map
        // target is not taken from this latest sign-in.
        api.signIn(phone, "android", "t", "d", "robo", "19.07", "72.87").execute() // signed in elsewhere after the KYC form
        val profile = agentProfile(id).get()
        assertEquals(id, profile.findViewById<TextView>(R.id.editCustomerId).text.toString())
        assertEquals("14-02-1991", profile.findViewById<TextView>(R.id.editDob).text.toString())
        assertEquals("4", profile.findViewById<TextView>(R.id.editTotalExperience).text.toString())
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.layoutPersonal).visibility)
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.moreAddressLayout).visibility)
        profile.findViewById<View>(R.id.rBtnProfessional).performClick()
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.layoutProfessional).visibility)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.layoutPersonal).visibility)
        profile.findViewById<View>(R.id.btnNavigate).performClick()
        val maps = shadowOf(profile).nextStartedActivity
        // Navigation is sent to the Maps package as a google.navigation URI with driving mode.
        assertEquals("google.navigation:q=18.52,73.85&mode=d", maps.data.toString())
        assertEquals("com.google.android.apps.maps", maps.`package`)
    }

    @Test
    fun customerChangesMainMobileByOtp() {
        val (id, phone) = filledCustomer()
        session(id, phone, customer = true)
        val profile = launch(MyProfileDetails::class.java)
        waitFor("profile filled") { profile.findViewById<TextView>(R.id.editMobile).text.toString() == phone }
        profile.findViewById<View>(R.id.txtBtnUpdateMob).performClick()
        val popup = dialog()
        popup.findViewById<EditText>(R.id.editMobile).setText("12345")
        popup.findViewById<View>(R.id.btnSubmit_1).performClick()
        assertEquals(str(R.string.enter_valid_mobile_no), toast())
        val newMobile = newPhone()
        popup.findViewById<EditText>(R.id.editMobile).setText(newMobile)
        popup.findViewById<View>(R.id.btnSubmit_1).performClick()
        enterOtp(newMobile, "123")
        assertEquals(str(R.string.enter_valid_otp), toast())
        val otpDialog = dialog()
        // The wrong code is "000000" unless that happens to be the real one, in which case it is
        // "111111", so this attempt is always wrong.
        enterOtp(newMobile, "000000".takeIf { LenderServer.lastOtp(newMobile) != "000000" } ?: "111111")
        // The 3-digit code is refused without a spinner, but this one goes to the server, so the
        // toast is checked only after the spinner has gone.
        waitFor("wrong OTP refused") { !spinning() }
        assertEquals(str(R.string.enter_valid_otp), toast())
        otpDialog.findViewById<EditText>(R.id.edit_otp).setText(LenderServer.lastOtp(newMobile))
        otpDialog.findViewById<View>(R.id.verifyOtp).performClick()
        waitFor("mobile updated") { toast() == "Mobile Number Updated Successfully" }
        assertEquals(newMobile, kyc(id).phone)
        assertEquals(newMobile, TestSupport.prefs.getString(com.fintech.peday.utility.ConstUtils.USER_PHONE, ""))
    }

    @Test
    fun agentAddsPhonesAndAddressesAndCallsAPhone() {
        val (id, _) = filledCustomer()
        val profile = agentProfile(id)
        val phones = profile.get().findViewById<LinearLayout>(R.id.moreMobileListLayout)
        val addresses = profile.get().findViewById<LinearLayout>(R.id.moreAddressListLayout)
        // Reads the TextView with the given id from each row, in row order.
        fun texts(rows: LinearLayout, id: Int) = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(id).text.toString() }
        val extras = List(2) { newPhone() }
        for (extra in extras) {
            profile.get().findViewById<View>(R.id.txtAddMobileNo).performClick()
            val add = dialog() as AlertDialog
            add.findViewById<EditText>(R.id.editMobile)!!.setText(extra)
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Each phone is added through the dialog's positive button, and the loop waits until
            // it shows as the last row before adding the next, so the order of rows matches
            // extras.
            waitFor("phone shown") { texts(phones, R.id.txt_mobile).lastOrNull() == extra }
        }
        assertEquals("Phone Number Added Successfully", toast())
        addAddress(profile, "7A")
        addAddress(profile, "8B")
        waitFor("addresses shown") { texts(addresses, R.id.edit_doorNo_more).lastOrNull() == "8B" }
        assertEquals(listOf("7A", "8B"), texts(addresses, R.id.edit_doorNo_more))
        assertEquals(extras, texts(phones, R.id.txt_mobile))
        // Calling the second phone starts ACTION_DIAL with a tel: URI for that number rather than
        // placing the call.
        phones.getChildAt(1).findViewById<View>(R.id.img_call).performClick()
        val dial = shadowOf(profile.get()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:${extras[1]}"), dial.data)
    }

    /** Hands the statement PDF and the cheque photo to the screen as the picker and the camera would. */
    private fun attachStatementAndCheque(screen: UpdateAccountActivity) {
        // A small file that starts with a PDF header stands for the bank statement picked through
        // the document picker.
        val pdf = File(app.cacheDir, "statement.pdf").apply { writeBytes("%PDF-1.4 statement".toByteArray()) }
        screen.findViewById<View>(R.id.txtStatementPath).performClick()
        dialog().findViewById<View>(R.id.gallery).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        assertEquals("statement.pdf", screen.findViewById<TextView>(R.id.txtStatementPath).text.toString())
        screen.findViewById<View>(R.id.txtChequePath).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        // The newest file in dhanrashi is the one the screen just made for the camera. The test
        // writes a 40x20 JPEG into it, then returns RESULT_OK with no data, as a camera that
        // writes to the given output would.
        val photo = File(screen.getExternalFilesDir(null), "dhanrashi").listFiles()!!.maxByOrNull { it.lastModified() }!!
        android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitFor("cheque compressed") {
            screen.mCompressChequeFile != null && screen.findViewById<TextView>(R.id.txtChequePath).text.toString() == photo.name
        }
    }

    /**
     * The account number and IFSC are fixed; a caller passes a different reAccount to make the two
     * numbers differ. The bank spinner is set by the caller.
     */
    private fun fillAccount(screen: UpdateAccountActivity, upi: String, reAccount: String = "5020009876") {
        screen.findViewById<EditText>(R.id.editAccountNo1).setText("5020009876")
        screen.findViewById<EditText>(R.id.editReAccountNumber1).setText(reAccount)
        screen.findViewById<EditText>(R.id.editIFSC1).setText("ICIC0004567")
        screen.findViewById<EditText>(R.id.editUPIId1).setText(upi)
        screen.findViewById<View>(R.id.btnSubmit1).performClick()
    }

    @Test
    fun customerUpdatesBankAccountWithStatementAndChequeAfterOtp() {
        val (id, phone) = filledCustomer()
        session(id, phone, customer = true)
        val screen = launch(UpdateAccountActivity::class.java)
        waitFor("bank list") { screen.findViewById<Spinner>(R.id.spinBank1).adapter != null }
        attachStatementAndCheque(screen)
        // Position 2 is stored as "ICICI Bank", as checked below.
        screen.findViewById<Spinner>(R.id.spinBank1).setSelection(2)
        fillAccount(screen, "kiran@icici")
        enterOtp(phone)
        waitFor("account updated") { screen.isFinishing }
        val d = kyc(id)
        val p = d.professionalDetail!!.single()
        assertEquals("ICICI Bank", p.bankName)
        assertEquals("5020009876", p.accountNumber)
        assertEquals("kiran@icici", p.upiId)
        assertNotNull(d.bankStatement)
        assertNotNull(d.chequeUpload)
    }

    @Test
    fun bankAccountUpdateRefusesMismatchBadUpiAndWrongOtp() {
        val (id, phone) = filledCustomer()
        session(id, phone, customer = true)
        val screen = launch(UpdateAccountActivity::class.java)
        waitFor("bank list") { screen.findViewById<Spinner>(R.id.spinBank1).adapter != null }
        fillAccount(screen, "", reAccount = "5020009877")
        assertEquals(str(R.string.Account_No_Does_Not_Match), toast())
        fillAccount(screen, "kiran@icici.bank")
        assertEquals(str(R.string.Enter_Valid_UPI_Id), toast())
        fillAccount(screen, "")
        enterOtp(phone, "000000".takeIf { LenderServer.lastOtp(phone) != "000000" } ?: "111111")
        waitFor("refused") { toast() == str(R.string.otp_verification_failed) }
        assertFalse(screen.isFinishing)
        assertEquals(null, kyc(id).bankStatement)
    }

    @Test
    fun addressScreenBackClosesItAndWithoutExtrasTheStoredUserIsUsed() {
        val (id, _) = newCustomer()
        session(id, AGENT_PHONE, customer = false)
        val profile = launch(MyProfileDetails::class.java)
        waitFor("profile filled") { profile.findViewById<TextView>(R.id.editCustomerId).text.toString() == id }
        profile.findViewById<View>(R.id.txtAddAddress).performClick()
        assertEquals(id, shadowOf(profile).nextStartedActivity.getStringExtra("id"))
        submitAddress(launch(MoreAddressActivty::class.java), "9C")
        assertEquals("9C", kyc(id).extraAddress!!.single().address1)
        val another = launch(MoreAddressActivty::class.java, id)
        another.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(another.isFinishing)
    }

    @Test
    fun profileFillsForAReplyWithoutProfessionalDetails() {
        val (id, _) = filledCustomer()
        val profile = agentProfile(id).get()
        val reply = Gson().fromJson("{\"status\":1,\"data\":{\"customer_id\":\"$id\",\"firstname\":\"Asha Rao\"," +
            "\"birth_date\":\"1992-03-01 00:00:00\",\"customer_professional_detail\":[]}}", KycDetailsModel::class.java)
        // The reply is handed to the callback directly with Response.success. An empty
        // professional list leaves the company field blank.
        KycDetailsCallback(profile).onResponse(api.getKycDetails(id), Response.success(reply))
        assertEquals("Asha Rao", profile.findViewById<TextView>(R.id.editFullName).text.toString())
        assertEquals("", profile.findViewById<TextView>(R.id.editCompanyName).text.toString())
        reply.data!!.professionalDetail = null
        reply.data!!.birthDate = "1993-04-02"
        // With the list null and a birth date that has no time part, the profile still fills and
        // shows the date as given.
        KycDetailsCallback(profile).onResponse(api.getKycDetails(id), Response.success(reply))
        assertEquals("1993-04-02", profile.findViewById<TextView>(R.id.editDob).text.toString())
    }

    @Test
    fun withTheServerDownScreensSayTheRequestFailedAndEarlyTapsDoNotCrash() {
        session("1", "9000000002", customer = true)
        TestSupport.standIn().stop()
        try {
            val error = "Oops! Something went wrong."
            val account = launch(UpdateAccountActivity::class.java)
            waitFor("bank list failed") { !spinning() }
            assertEquals(error, toast())
            assertFalse(account.isFinishing)

            val profile = launch(MyProfileDetails::class.java)
            waitFor("profile failed") { !spinning() }
            // Navigate before any profile has loaded starts nothing.
            profile.findViewById<View>(R.id.btnNavigate).performClick()
            assertEquals(null, shadowOf(profile).nextStartedActivity)
            val shown = ShadowToast.shownToastCount()
            // Raises the spinner by hand, then sends the failing bank-list call through
            // UpdateAccountPopupCallback with the profile. It must dismiss the spinner and show
            // exactly one toast, which shownToastCount plus one checks.
            profile.customProgress.show()
            RetrofitInstance.retrofitInstance.bankList().enqueue(UpdateAccountPopupCallback(profile))
            waitFor("bank list failed") { !spinning() }
            assertEquals(shown + 1, ShadowToast.shownToastCount())
            assertEquals(error, toast())

            val documents = launch(MyDocumentActivity::class.java)
            waitFor("documents failed") { !spinning() }
            documents.findViewById<View>(R.id.img_pan).performClick()
            assertEquals(str(R.string.no_pan_found), toast())
        } finally {
            TestSupport.standIn()
        }
    }

    @Test
    fun documentsDownloadWithoutDownloadsFolderSaysSo() {
        val (id, phone) = newCustomer()
        session(id, phone, customer = true)
        val screen = launch(MyDocumentActivity::class.java)
        waitFor("documents") { !spinning() }
        // Downloads is missing from the device's storage (a temp folder here), so KycDownloads cannot be made.
        File(screen.directory).parentFile!!.deleteRecursively()
        screen.findViewById<View>(R.id.btnDownloadKyc).performClick()
        assertEquals("Folder is not created", toast())
    }

    @Test
    fun statementStaysWhenCameraIsCancelledAndChequeSurvivesRecreation() {
        val (id, phone) = filledCustomer()
        session(id, phone, customer = true)
        val controller = Robolectric.buildActivity(UpdateAccountActivity::class.java, Intent(app, UpdateAccountActivity::class.java)).setup()
        val screen = controller.get()
        waitFor("bank list") { screen.findViewById<Spinner>(R.id.spinBank1).adapter != null }
        attachStatementAndCheque(screen)
        screen.findViewById<View>(R.id.txtStatementPath).performClick()
        dialog().findViewById<View>(R.id.camera).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("statement.pdf", screen.mPdfFile?.name)
        assertEquals("statement.pdf", screen.findViewById<TextView>(R.id.txtStatementPath).text.toString())

        screen.findViewById<View>(R.id.txtChequePath).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        val photo = File(File(screen.getExternalFilesDir(null), "dhanrashi"),
            camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        val again = controller.recreate().get()
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null)
        waitFor("cheque compressed after recreation") {
            again.mCompressChequeFile != null && again.findViewById<TextView>(R.id.txtChequePath).text.toString() == photo.name
        }
    }
}
