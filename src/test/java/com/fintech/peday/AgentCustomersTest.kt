/*
 * Robolectric tests drive the agent's All Customers screen against LenderServer: each opens the
 * dashboard from the agent session, picks the menu item and waits until the fragment and its rows
 * appear, since replies arrive asynchronously. They check how a row's completeness label and
 * actions follow the customer's KYC state, the add-customer form's OTP steps including leaving
 * mid-request, the search rule, and the QR share. TestSupport's api reaches the same server
 * directly to set up or read state that the screens do not show.
 */
package com.fintech.peday

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fintech.peday.GroupDTestSupport.agentSession
import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.uploadStatement
import com.fintech.peday.GroupDTestSupport.dailyBorrower
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.GroupDTestSupport.names
import com.fintech.peday.GroupDTestSupport.openDashboard
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.GroupDTestSupport.rows
import com.fintech.peday.TestSupport.screen
import com.fintech.peday.GroupDTestSupport.text
import com.fintech.peday.TestSupport.waitFor
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.activity.MyProfileDetails
import com.fintech.peday.activity.ShowQrCodeAgentActivity
import com.fintech.peday.adapters.AllCustomerAdapter
import com.fintech.peday.fragments.AddNewCustomers
import com.fintech.peday.fragments.AllCustomersFrag
import com.fintech.peday.fragments.CreditScoreFrag
import com.fintech.peday.fragments.KYCFormFrag
import com.fintech.peday.fragments.LoanProductsFrag
import com.fintech.peday.model.AllCustomerModel
import com.fintech.peday.utility.ConstUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LenderServer
import java.io.File

/** The agent's own customers (J-G11..J-G13) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AgentCustomersTest {

    /**
     * Runs before each test, so every test starts from the same agent session; AGT001, used below,
     * is that agent's referral code.
     */
    @Before
    fun setUp() = agentSession()

    private fun openAllCustomers(): MainActivity {
        val activity = openDashboard()
        shadowOf(activity).clickMenuItem(R.id.menuAllCustomer)
        // Waiting for a known row, not just the fragment, makes sure the list reply has been bound
        // before a test looks up rows.
        waitFor("all customers") { screen(activity) is AllCustomersFrag && names(list(activity)).contains("Mohan Das") }
        return activity
    }

    private fun list(a: MainActivity) = a.findViewById<RecyclerView>(R.id.allCustomerRecycler)

    /**
     * first throws if no row carries the name, which fails the test at the lookup.
     */
    private fun row(a: MainActivity, name: String) = rows(list(a)).first { text(it, R.id.txtName) == name }

    @Test
    fun allCustomersShowCompletenessAndRowActions() {
        // Asha's file lacks only a bank statement: she hands one in and the back office verifies it.
        uploadStatement("1")
        LenderServer.approveKyc("1")
        val activity = openAllCustomers()
        val asha = row(activity, "Asha Patil")
        val mohan = row(activity, "Mohan Das")
        // The label holds a line break; Asha's reads Completed after the statement upload and
        // approval above.
        assertEquals("Profile\nCompleted", text(asha, R.id.txtStatus))
        assertEquals("Profile\nIncomplete", text(mohan, R.id.txtStatus))
        // The dashboard's KYC-incomplete tab follows the same rule.
        val incomplete = api.staffCustomerList("AGT001", "2").execute().body()!!.data!!.map { it.firstname }
        assertTrue("Mohan Das" in incomplete && "Asha Patil" !in incomplete)
        assertEquals(View.GONE, mohan.findViewById<View>(R.id.txtApplyLoan).visibility)
        for (id in listOf(R.id.txtApplyLoan, R.id.txtCreditScore, R.id.txtViewQr)) {
            assertEquals(View.VISIBLE, asha.findViewById<View>(id).visibility)
        }
        asha.findViewById<View>(R.id.txtViewQr).performClick()
        assertEquals(ShowQrCodeAgentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The QR action stores the row's customer id under USER_ID, which ShowQrCodeAgentActivity
        // then reads.
        assertEquals("1", prefs.getString(ConstUtils.USER_ID, ""))
        asha.findViewById<View>(R.id.txtCreditScore).performClick()
        waitFor("credit score") { screen(activity) is CreditScoreFrag }
        asha.findViewById<View>(R.id.txtApplyLoan).performClick()
        waitFor("loan products") { screen(activity) is LoanProductsFrag }
        mohan.performClick() // an incomplete profile opens the KYC form
        waitFor("KYC form") { screen(activity) is KYCFormFrag }
        // The form gets the customer id both as its "id" argument and in USER_ID.
        assertEquals("2", screen(activity)!!.requireArguments().getString("id"))
        assertEquals("2", prefs.getString(ConstUtils.USER_ID, ""))
    }

    @Test
    fun rowWithoutVerificationFlagsIsAnIncompleteProfile() {
        val activity = openAllCustomers()
        // Every text field filled, but the server sent no aadhar or pan flag.
        list(activity).adapter = AllCustomerAdapter(activity).apply {
            list = arrayListOf(AllCustomerModel().apply {
                customer_id = "2"; firstname = "Mohan Das"; father_name = "F"; mother_name = "M"; address1 = "A1"
                address2 = "A2"; city = "Pune"; state = "MH"; bank_statement = "statement.pdf"
            })
        }
        val mohan = row(activity, "Mohan Das")
        assertEquals("Profile\nIncomplete", text(mohan, R.id.txtStatus))
        assertEquals(View.GONE, mohan.findViewById<View>(R.id.txtApplyLoan).visibility)
        mohan.performClick()
        waitFor("KYC form") { screen(activity) is KYCFormFrag }
    }

    @Test
    fun leavingTheAddFormBeforeItsRepliesArriveKeepsTheApp() {
        val activity = openAllCustomers()
        // Reopens the form on each call so every run uses a fresh fragment; the email is built
        // from the mobile so each run's customer is distinct.
        fun form(mobile: String): View {
            activity.findViewById<View>(R.id.txtAddCustomer).performClick()
            waitFor("add customer form") { screen(activity) is AddNewCustomers }
            activity.findViewById<EditText>(R.id.editFullName).setText("Nina Shah")
            activity.findViewById<EditText>(R.id.editMobile).setText(mobile)
            activity.findViewById<EditText>(R.id.editEmail).setText("nina$mobile@lender.test")
            return activity.findViewById(R.id.txtBtnAddNewCustomer)
        }
        fun leaveBeforeTheReply(button: View) {
            button.performClick()
            // The spinner is the latest dialog; popBackStackImmediate returns true only if the
            // form was on the back stack, and the wait below lets the late reply arrive after the
            // form is gone, which must leave the list on screen.
            val progress = ShadowDialog.getLatestDialog()
            assertTrue(activity.supportFragmentManager.popBackStackImmediate())
            waitFor("the reply") { !progress.isShowing }
            assertTrue(screen(activity) is AllCustomersFrag)
        }
        // Back while the OTP is being sent.
        leaveBeforeTheReply(form("9811100031"))
        // Back while the OTP is being verified.
        val button = form("9811100032")
        // The first click sends the OTP and reveals the OTP layout; the later click inside
        // leaveBeforeTheReply is the verify step.
        button.performClick()
        waitFor("OTP step") { activity.findViewById<View>(R.id.otp_layout).visibility == View.VISIBLE }
        activity.findViewById<EditText>(R.id.editOtp).setText(LenderServer.lastOtp("9811100032")!!)
        leaveBeforeTheReply(button)
    }

    @Test
    fun searchOfAllCustomersIsACaseSensitivePrefixOfNameEmailOrPhone() {
        val activity = openAllCustomers()
        val search = activity.findViewById<EditText>(R.id.etSearch)
        fun find(q: String): List<String> {
            search.setText(q)
            return names(list(activity))
        }
        assertEquals(listOf("Asha Patil"), find("Asha"))
        assertEquals(listOf("Asha Patil"), find("asha@")) // email
        assertEquals(listOf("Mohan Das"), find("9876500")) // phone
        // Matching is a case-sensitive prefix: "ASHA" fails on case and "Patil" because it is not
        // at the start of any field.
        assertEquals(emptyList<String>(), find("ASHA"))
        assertEquals(emptyList<String>(), find("Patil"))
        // The clear control shows only while the query is non-empty, and clearing brings back the
        // whole list.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtClear).visibility)
        activity.findViewById<View>(R.id.txtClear).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtClear).visibility)
        assertTrue(names(list(activity)).containsAll(listOf("Asha Patil", "Mohan Das")))
    }

    @Test
    fun agentAddsACustomerAfterTheOtp() {
        val activity = openAllCustomers()
        activity.findViewById<View>(R.id.txtAddCustomer).performClick()
        waitFor("add customer form") { screen(activity) is AddNewCustomers }
        val button = activity.findViewById<TextView>(R.id.txtBtnAddNewCustomer)
        activity.findViewById<EditText>(R.id.editFullName).setText("Kiran Joshi")
        activity.findViewById<EditText>(R.id.editMobile).setText("9811100001")
        activity.findViewById<EditText>(R.id.editEmail).setText("kiran@")
        button.performClick()
        // The email check answers at once with a toast, with no wait for the server.
        assertEquals(activity.getString(R.string.Enter_Valid_Email_Id), toast())
        activity.findViewById<EditText>(R.id.editEmail).setText("kiran@lender.test")
        button.performClick()
        waitFor("OTP step") { activity.findViewById<View>(R.id.otp_layout).visibility == View.VISIBLE }
        // Once the OTP is sent, the same button verifies it and the mobile field is locked, so the
        // code stays tied to that number.
        assertEquals(activity.getString(R.string.verify_otp), button.text.toString())
        assertTrue(!activity.findViewById<View>(R.id.editMobile).isEnabled)
        val otp = LenderServer.lastOtp("9811100001")!!
        // Picks a code that surely differs from the real one, whatever the server generated.
        activity.findViewById<EditText>(R.id.editOtp).setText(if (otp == "123456") "654321" else "123456")
        button.performClick()
        waitFor("wrong OTP") { toast() == activity.getString(R.string.otp_verification_failed) }
        activity.findViewById<EditText>(R.id.editOtp).setText(otp)
        button.performClick()
        // Success returns to the list, and waiting for the new name shows the list was loaded
        // again.
        waitFor("back on all customers") { screen(activity) is AllCustomersFrag && names(list(activity)).contains("Kiran Joshi") }
        assertEquals(activity.getString(R.string.customer_added_successfully), toast())
        // The new customer's profile, as a dashboard row opens it, shows before any KYC form is sent.
        val id = api.agentsAllCustomer("AGT001").execute().body()!!.result!!.first { it.phone == "9811100001" }.customer_id
        val profile = Robolectric.buildActivity(MyProfileDetails::class.java, Intent(activity, MyProfileDetails::class.java).putExtra("id", id)).setup().get()
        waitFor("profile") { profile.findViewById<TextView>(R.id.editFullName).text.toString() == "Kiran Joshi" }
    }

    @Test
    fun customerQrIsMadeOnANewVirtualAccount() {
        val id = dailyBorrower // an active customer with no virtual account yet
        prefs.edit().putString(ConstUtils.USER_ID, id).commit() // as the row's QR action stores it
        assertTrue(api.getKycDetails(id).execute().body()!!.data!!.virtualAccount!!.isEmpty())
        val activity = Robolectric.buildActivity(ShowQrCodeAgentActivity::class.java).setup().get()
        waitFor("QR") { activity.binding.txtName.text.isNotEmpty() }
        // single fails on zero or several accounts, so opening the QR screen made exactly one, and
        // its VPA must be what the screen shows.
        val account = api.getKycDetails(id).execute().body()!!.data!!.virtualAccount!!.single()
        assertEquals("Devika Rao", activity.binding.txtName.text.toString())
        assertEquals(account.vpa, activity.binding.txtUpi.text.toString())
        assertEquals(View.VISIBLE, activity.binding.rlLayout.visibility)
        // Registers MediaStoreHost under MediaStore.AUTHORITY so the share action's image insert
        // lands in its files map.
        val media = Robolectric.setupContentProvider(MediaStoreHost::class.java, MediaStore.AUTHORITY)
        activity.binding.txtShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // A JPEG file starts with the byte 0xFF, so this checks that image bytes were written to
        // the shared Uri.
        assertEquals(0xFF.toByte(), media.files[shared]!!.readBytes()[0]) // the screenshot, as a JPEG
    }

    /** The phone's media store (the host's; Robolectric has none): keeps each inserted image in a file. */
    class MediaStoreHost : ContentProvider() {
        val files = HashMap<Uri, File>()
        override fun onCreate() = true
        /**
         * Ids count up from 1 by the map's size, and each insert gets a new temp file.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, files.size + 1L).also { files[it] = File.createTempFile("media", ".jpg") }
        /**
         * Opening a Uri that was never inserted throws through !!.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri]!!, ParcelFileDescriptor.parseMode(mode))
        /**
         * Only insert and openFile keep data; update reports one row changed, query returns no
         * cursor and delete removes nothing.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }
}
