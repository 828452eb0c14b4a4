package com.fintech.peday

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fintech.peday.TestSupport.api
import com.fintech.peday.GroupCTestSupport.approvedLoan
import com.fintech.peday.GroupCTestSupport.dialogWith
import com.fintech.peday.GroupCTestSupport.emis
import com.fintech.peday.GroupCTestSupport.launch
import com.fintech.peday.GroupCTestSupport.messageOf
import com.fintech.peday.GroupCTestSupport.newCustomer
import com.fintech.peday.TestSupport.open
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.GroupCTestSupport.qrText
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.TestSupport.TICK
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.adapters.MyLoanProductAdapter
import com.fintech.peday.fragments.EmiPayQRCodeFrag
import com.fintech.peday.fragments.MyLoanEmiFrag
import com.fintech.peday.fragments.MyLoansFrag
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.open.open_web_sdk.ui.OpenWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.LenderServer
import java.util.concurrent.TimeUnit
import android.os.Parcel
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.fintech.peday.adapters.MyLoanEmiAdapter
import com.fintech.peday.adapters.ReceiptPagerAdapter
import java.time.Duration

/** Group C, issue 8: my loans, the EMI schedule, payments, receipts, comments and the agent's collection (J-F1..J-F8, J-G14, J-I7). */
@RunWith(RobolectricTestRunner::class)
class MyLoansTest {

    private lateinit var a: MainActivity
    private lateinit var loan: MyLoanModel.Data

    /** A customer (or that customer's agent) with an approved 3-EMI loan, on its EMI schedule. */
    private fun schedule(agent: Boolean = false, setUp: (List<MyLoanEmiModel.Data>) -> Unit = {}): MyLoanEmiFrag {
        val (id, phone) = newCustomer()
        loan = approvedLoan(id)
        setUp(emis(loan.id!!))
        a = launch(id, phone, "Test $phone", agent)
        val f = open(a, FragmentUtils._MY_LOAN_DETAIL_FRAG, Bundle().apply { putSerializable("data", loan) }) as MyLoanEmiFrag
        assertTrue(waitUntil(TICK) { row(f, 0) != null })
        return f
    }

    private fun row(f: MyLoanEmiFrag, i: Int): View? =
        f.requireView().findViewById<RecyclerView>(R.id.product_recycler).findViewHolderForAdapterPosition(i)?.itemView

    private fun text(v: View?, id: Int) = v!!.findViewById<TextView>(id).text.toString()

    /** The agent's collection recorded on the stand-in (digital, with a bank reference). */
    private fun collect(emi: MyLoanEmiModel.Data, amount: String, full: Boolean) =
        api.paymentCollectStatus(emi.id, if (full) "1" else "0", "Digital", "UTR9", amount, if (full) "0" else "1", "").execute()

    private fun emiData(amount: String, remain: String, vararg late: String) = MyLoanEmiModel.Data().apply {
        this.amount = amount; remainAmount = remain; paymentStatus = "0"; cashStatus = "0"
        lateCharge = late.map { MyLoanEmiModel.Data.LateCharge().apply { this.amount = it } }
    }

    /** Taps Pay on the first row, then Pay in the amount dialog: the payment-type choice opens. */
    private fun payChoice(f: MyLoanEmiFrag) {
        row(f, 0)!!.findViewById<View>(R.id.btnPay).performClick()
        (dialogWith(R.id.txtTotalAmount) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil(TICK) { dialogWith(R.id.imgOnline) != null })
    }

    /** Pays online up to the gateway page; returns the page (the SDK's web activity) as the system starts it. */
    private fun paymentPage(f: MyLoanEmiFrag): OpenWebViewActivity {
        payChoice(f)
        dialogWith(R.id.imgOnline)!!.findViewById<View>(R.id.imgOnline).performClick()
        assertTrue(waitUntil(TICK) { shadowOf(a).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(OpenWebViewActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
    }

    /** The gateway page reporting its result through the SDK's JavaScript bridge, as the page's script would. */
    private fun bridge(page: OpenWebViewActivity): Any =
        shadowOf(page.findViewById<WebView>(com.open.open_web_sdk.R.id.webView)).getJavascriptInterface("PaymentInterface")

    private fun call(target: Any, method: String, arg: String) = target.javaClass.getMethod(method, String::class.java).invoke(target, arg)

    @Test // J-F1
    fun myLoansNewestFirstWithStatus() {
        val (id, phone) = newCustomer()
        val approved = approvedLoan(id)
        api.applyLoan(id, "2", "ewi").execute()
        a = launch(id, phone)
        val list = open(a, FragmentUtils._MY_LOAN_PRODUCTS_FRAG).requireView().findViewById<RecyclerView>(R.id.product_recycler)
        assertTrue(waitUntil(TICK) { list.findViewHolderForAdapterPosition(0) != null })
        assertEquals(2, list.adapter!!.itemCount)
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(a.getString(R.string.pending), text(newest, R.id.txtLoanStatus))
        assertEquals("Salary 25K", text(newest, R.id.txtLoanName))
        newest.findViewById<View>(R.id.loanCard).performClick()
        assertEquals(a.getString(R.string.emi_available_toast), toast())
        list.scrollToPosition(1)
        assertTrue(waitUntil(TICK) { list.findViewHolderForAdapterPosition(1) != null })
        val older = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(a.getString(R.string.approved), text(older, R.id.txtLoanStatus))
        older.findViewById<View>(R.id.loanCard).performClick()
        assertTrue(waitUntil(TICK) { a.supportFragmentManager.findFragmentById(R.id.main_frame) is MyLoanEmiFrag })
        assertEquals(approved.id, (a.supportFragmentManager.findFragmentById(R.id.main_frame)!!.arguments!!.getSerializable("data") as MyLoanModel.Data).id)
    }

    @Test // J-F1 without an arguments bundle, and a loan with no creation date
    fun myLoansWithoutArgumentsAndUndatedLoan() {
        val (id, phone) = newCustomer()
        api.applyLoan(id, "2", "ewi").execute()
        a = launch(id, phone)
        val f = MyLoansFrag()
        a.supportFragmentManager.beginTransaction().replace(R.id.main_frame, f).commitNow()
        val list = f.requireView().findViewById<RecyclerView>(R.id.product_recycler)
        // The stored user's loans are loaded.
        assertTrue(waitUntil(TICK) { list.findViewHolderForAdapterPosition(0) != null })
        assertEquals("Salary 25K", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.txtLoanName))
        list.adapter = MyLoanProductAdapter(a, listOf(MyLoanModel.Data().apply { this.id = "77"; status = "0"; emiDue = false }))
        assertTrue(waitUntil(TICK) { list.findViewHolderForAdapterPosition(0)?.let { text(it.itemView, R.id.txtLoanId) } == "Loan Id: 77" })
        assertEquals("", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.txtDate))
    }

    @Test // J-F2: totals from the stand-in's EMIs, one collected
    fun scheduleTotalsPaidAndUnpaid() {
        val f = schedule { collect(it[0], it[0].amount!!, true) }
        val all = emis(loan.id!!)
        val total = all.sumOf { it.amount!!.toInt() }
        assertEquals("₹$total", text(f.view, R.id.txt_total))
        assertEquals("₹${all[0].amount}", text(f.view, R.id.txt_total_paid))
        assertEquals("₹${total - all[0].amount!!.toInt()}", text(f.view, R.id.txt_total_UNPaid))
        assertEquals(3, f.requireView().findViewById<RecyclerView>(R.id.product_recycler).adapter!!.itemCount)
    }

    @Test // J-F3: token from the gateway stand-in, the page opened; the gateway never captures, so the EMI stays unpaid
    fun onlinePaymentStaysUnpaidUntilTheGatewayCaptures() {
        val f = schedule()
        val page = paymentPage(f)
        val token = page.intent.getStringExtra("paymentToken")!!
        assertTrue(token.startsWith("tok_"))
        assertEquals(ConstUtils.getAccessKey(), page.intent.getStringExtra("accessKey"))
        // A capture can only be reported by a test, through the page's bridge; the stand-in still finds no money received.
        call(bridge(page), "onSuccess", """{"payment_id":"$token","payment_token_id":"$token","status":"captured"}""")
        assertTrue(waitUntil(TICK) { dialogWith(R.id.txtHeader) != null })
        assertEquals("Failed!", text(dialogWith(R.id.txtHeader)!!.window!!.decorView, R.id.txtHeader))
        assertEquals("0", emis(loan.id!!)[0].paymentStatus)
        // Once the gateway has captured a token (test code alone can make it), the page's report pays the EMI.
        dialogWith(R.id.txtHeader)!!.dismiss()
        val page2 = paymentPage(f)
        val token2 = page2.intent.getStringExtra("paymentToken")!!
        assertTrue(LenderServer.captureToken(token2))
        call(bridge(page2), "onSuccess", """{"payment_id":"$token2","payment_token_id":"$token2","status":"captured"}""")
        assertTrue(waitUntil(TICK) { dialogWith(R.id.txtHeader)?.let { text(it.window!!.decorView, R.id.txtHeader) } == f.getString(R.string.successfull) })
        assertEquals("1", emis(loan.id!!)[0].paymentStatus)
    }

    @Test // J-I7: the page's failure and cancel reach the app; nothing is paid
    fun paymentPageErrorAndCancel() {
        val f = schedule()
        val page = paymentPage(f)
        call(bridge(page), "onSuccess", """{"payment_id":"x","payment_token_id":"x","status":"failed"}""")
        assertTrue(waitUntil(TICK) { toast() == "Payment failed" })
        assertTrue(page.isFinishing)
        val page2 = paymentPage(f)
        page2.onBackPressed()
        val cancel = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to cancel this transaction.", messageOf(cancel))
        call(bridge(page2), "onError", "Transaction cancelled")
        assertTrue(waitUntil(TICK) { toast() == "Oops! Something went wrong." })
        assertEquals("0", emis(loan.id!!)[0].paymentStatus)
    }

    @Test // J-F4: pay by UPI QR; the bank reports the credit, the poll sees it and the EMI is paid
    fun qrPaymentIsPaidWhenTheBankReportsTheCredit() {
        val f = schedule()
        val vpa = api.createVANew(loan.customerId).execute().body()!!.data!!.vpa
        prefs.edit().putString(ConstUtils.USER_UPI, vpa).commit()
        payChoice(f)
        dialogWith(R.id.imgQR)!!.findViewById<View>(R.id.imgQR).performClick()
        assertTrue(waitUntil(TICK) { a.supportFragmentManager.findFragmentById(R.id.main_frame) is EmiPayQRCodeFrag })
        val qr = a.supportFragmentManager.findFragmentById(R.id.main_frame) as EmiPayQRCodeFrag
        assertEquals(vpa, text(qr.view, R.id.txtUpi))
        assertEquals("Rs. ${emis(loan.id!!)[0].amount!!.toInt() - 10}.00", text(qr.view, R.id.txtAmount))
        assertTrue(qrText(qr.requireView().findViewById(R.id.imgQrCode1)).startsWith("upi://pay?pa=$vpa&"))
        LenderServer.recordUpiCredit(qr.trxnId)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(waitUntil(TICK) { dialogWith(R.id.txtHeader) != null })
        assertEquals(a.getString(R.string.successfull), text(dialogWith(R.id.txtHeader)!!.window!!.decorView, R.id.txtHeader))
        assertEquals("1", emis(loan.id!!)[0].paymentStatus)
    }

    @Test // J-F5: receipt of an EMI paid late by UPI (its late charges less the 10 off), shared as an image
    fun receiptOfAPaidEmi() {
        var late = 0
        val f = schedule {
            LenderServer.backdateLoan(loan.id!!, 40)
            late = emis(loan.id!!)[0].lateCharge!!.sumOf { c -> c.amount!!.toInt() }
            LenderServer.recordUpiCredit("UPI${loan.id}")
            api.payEmi(it[0].id, loan.id, "UPI${loan.id}", "10", "1", "Digital").execute()
        }
        row(f, 0)!!.findViewById<View>(R.id.txtReceipt).performClick()
        assertTrue(waitUntil(TICK) { dialogWith(R.id.txtBillTo) != null })
        val receipt = dialogWith(R.id.txtBillTo)!!
        val billTo = text(receipt.window!!.decorView, R.id.txtBillTo)
        assertTrue(billTo.startsWith("Test ") && !billTo.contains("null"))
        assertEquals(loan.id, text(receipt.window!!.decorView, R.id.txtLoanId))
        assertEquals("₹ $late", text(receipt.window!!.decorView, R.id.txtLateAmount))
        assertEquals("₹ ${emis(loan.id!!)[0].amount!!.toInt() + late - 10}", text(receipt.window!!.decorView, R.id.txtTotalAmount))
        assertTrue(waitUntil(TICK) { receipt.findViewById<View>(R.id.receiptView).width > 0 })
        receipt.findViewById<View>(R.id.imgWhatsAppShare).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(a).nextStartedActivity?.action == android.content.Intent.ACTION_CHOOSER || toast() == "App not Installed")
    }

    @Test // J-F6: after a part payment of a late EMI the row shows what is still owed; the receipt lists the part payments
    fun receiptListsPartPayments() {
        val f = schedule { LenderServer.backdateLoan(loan.id!!, 40); collect(it[0], "1000", false) }
        val emi = emis(loan.id!!)[0]
        assertEquals("${emi.amount!!.toInt() + emi.lateCharge!!.sumOf { it.amount!!.toInt() } - 1000}", text(row(f, 0), R.id.txtAmount))
        row(f, 0)!!.findViewById<View>(R.id.txtReceipt).performClick()
        assertTrue(waitUntil(TICK) { dialogWith(R.id.partPaymentLayout) != null })
        val parts = dialogWith(R.id.partPaymentLayout)!!.findViewById<LinearLayout>(R.id.partPaymentLayout)
        assertEquals(View.VISIBLE, parts.visibility)
        assertEquals(1, parts.childCount)
        assertEquals("₹ 1000", text(parts.getChildAt(0), R.id.txtPartEmiAmount))
    }

    @Test // J-F7 and J-F8: the agent reads an EMI's comments and adds one
    fun agentReadsAndAddsComments() {
        val f = schedule(agent = true) { api.addEmiComment(it[0].id, "Will pay on Friday").execute() }
        row(f, 0)!!.findViewById<View>(R.id.btnComment).performClick()
        val list = ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing && it.listView != null } as AlertDialog
        assertEquals("Will pay on Friday", list.listView.adapter.getItem(0))
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil(TICK) { dialogWith(R.id.editComment) != null })
        val add = dialogWith(R.id.editComment) as AlertDialog
        add.findViewById<EditText>(R.id.editComment)!!.setText("Promised cash")
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil(TICK) { toast() == a.getString(R.string.comment_added) })
        assertEquals("Promised cash", emis(loan.id!!)[0].commentList!!.last().comment)
    }

    @Test // J-G14: the agent collects an EMI in cash; the schedule reloads
    fun agentCollectsCash() {
        val f = schedule(agent = true)
        row(f, 0)!!.findViewById<View>(R.id.btnCollect).performClick()
        val d = dialogWith(R.id.spinPayment)!!
        d.findViewById<Spinner>(R.id.spinPayment).setSelection(1)
        d.findViewById<View>(R.id.txtYes).performClick()
        assertTrue(waitUntil(TICK) { emis(loan.id!!)[0].cashStatus == "1" && text(row(f, 0), R.id.btnPay) == a.getString(R.string.paid) })
    }

    @Test // rule: the pay dialog's amount is what remains plus late fees less the 10 off
    fun payDialogAmountWithLateFeeAndDiscount() {
        val f = schedule()
        f.onPayClick(0, emiData("1000", "600", "50", "20"))
        val d = dialogWith(R.id.txtTotalAmount)!!.window!!.decorView
        assertEquals("₹ 600", text(d, R.id.txtAmount))
        assertEquals("₹ 70", text(d, R.id.txtLateAmount))
        assertEquals("10", text(d, R.id.txtDiscountAmount))
        assertEquals("₹ 660", text(d, R.id.txtTotalAmount))
    }

    @Test // rule: collect amounts with late fee, part payment and discount
    fun collectAmountsPartPaymentAndDiscount() {
        val f = schedule(agent = true)
        f.onCollectClick(0, emiData("1000", "600", "50"))
        var d = dialogWith(R.id.txtAmountAgent)!!
        assertEquals("₹ 600", text(d.window!!.decorView, R.id.txtAmountAgent))
        assertEquals("₹ 650", text(d.window!!.decorView, R.id.txtTotalAmountAgent))
        assertEquals("650", d.findViewById<EditText>(R.id.editAmount).text.toString())
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.checkDiscount).visibility)
        d.findViewById<RadioButton>(R.id.rBtnHalfPay).performClick()
        assertEquals(View.GONE, d.findViewById<View>(R.id.checkDiscount).visibility)
        d.findViewById<EditText>(R.id.editAmount).setText("700")
        d.findViewById<Spinner>(R.id.spinPayment).setSelection(1)
        d.findViewById<View>(R.id.txtYes).performClick()
        assertEquals("entered amount must not be greater than actual amount", toast())
        // A part payment with no amount typed is refused the same way.
        d.findViewById<EditText>(R.id.editAmount).setText("")
        d.findViewById<View>(R.id.txtYes).performClick()
        assertEquals("entered amount must not be empty", toast())
        d.dismiss()
        // A real EMI with a late fee of 40: full pay with a 30 discount sends the total less the discount.
        val emi = emis(loan.id!!)[0].apply { lateCharge = listOf(MyLoanEmiModel.Data.LateCharge().apply { amount = "40" }) }
        f.onCollectClick(0, emi)
        d = dialogWith(R.id.txtAmountAgent)!!
        d.findViewById<CheckBox>(R.id.checkDiscount).isChecked = true
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.discountIL).visibility)
        d.findViewById<EditText>(R.id.editDiscount).setText("30")
        d.findViewById<Spinner>(R.id.spinPayment).setSelection(2)
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.referenceIL).visibility)
        d.findViewById<EditText>(R.id.editReference).setText("UTR123")
        d.findViewById<View>(R.id.txtYes).performClick()
        assertTrue(waitUntil(TICK) { emis(loan.id!!)[0].paymentStatus == "1" })
        val paid = emis(loan.id!!)[0]
        assertEquals("30", paid.disscount)
        assertEquals("UTR123", paid.transactionId)
        assertEquals(api.getPartPayment(paid.id!!).execute().body()!!.data.last().amount, "${emi.amount!!.toInt() + 40 - 30}")
    }

    private fun progressShown() = ShadowDialog.getShownDialogs().any {
        it.isShowing && it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is ProgressBar
    }

    @Test // a gateway token that is not created ends the wait; a receipt whose part-payment answer has no list still opens
    fun tokenNotCreatedAndReceiptWithoutPartPaymentList() {
        val f = schedule()
        // 10 less the 10 off asks the gateway for 0.00, which it answers with status "failed".
        f.onPayClick(0, emiData("10", "0"))
        (dialogWith(R.id.txtTotalAmount) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil(TICK) { dialogWith(R.id.imgOnline) != null })
        dialogWith(R.id.imgOnline)!!.findViewById<View>(R.id.imgOnline).performClick()
        assertTrue(waitUntil(TICK) { toast() == "Oops! Something went wrong." })
        assertTrue(!progressShown())
        // The stand-in answers the part payments of an unknown EMI without a data list.
        f.onViewReceiptClick(0, emiData("1000", "1000").apply { id = "0" }, true)
        assertTrue(waitUntil(TICK) { dialogWith(R.id.txtBillTo) != null })
        assertEquals(View.VISIBLE, dialogWith(R.id.txtBillTo)!!.findViewById<View>(R.id.fullAmountLayout).visibility)
        assertTrue(!progressShown())
    }

    @Test // QR payment of an EMI with a comment: seen near the end of the countdown, no no-payment popup follows; the screen's state saves
    fun qrPaymentSeenLateStopsCountdownAndStateSaves() {
        val f = schedule { api.addEmiComment(it[0].id, "Will pay on Friday").execute() }
        prefs.edit().putString(ConstUtils.USER_UPI, api.createVANew(loan.customerId).execute().body()!!.data!!.vpa).commit()
        payChoice(f)
        dialogWith(R.id.imgQR)!!.findViewById<View>(R.id.imgQR).performClick()
        assertTrue(waitUntil(TICK) { a.supportFragmentManager.findFragmentById(R.id.main_frame) is EmiPayQRCodeFrag })
        val qr = a.supportFragmentManager.findFragmentById(R.id.main_frame) as EmiPayQRCodeFrag
        ShadowLooper.idleMainLooper(220, TimeUnit.SECONDS)
        LenderServer.recordUpiCredit(qr.trxnId)
        assertTrue(waitUntil(Duration.ofMillis(100)) { dialogWith(R.id.txtHeader) != null })
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && messageOf(it)?.startsWith("We have not received your payment") == true })
        // The system parcels the saved state when the app goes to the background.
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, state)
        Parcel.obtain().apply { writeBundle(state); recycle() }
    }

    @Test // rule: a customer's partly paid EMI opens the part-payment receipt; a pending EMI without a remaining amount shows no receipt
    fun emiRowReceiptsAndMissingRemainingAmount() {
        val opened = mutableListOf<Boolean>()
        val rows = listOf(emiData("1000", "600"), emiData("1000", ""), emiData("1000", "").apply { remainAmount = null })
        rows.forEach { it.dueDate = "2026-01-05 00:00:00" }
        val adapter = MyLoanEmiAdapter(TestSupport.app, rows, object : MyLoanEmiAdapter.PayEmiInterface {
            override fun onPayClick(position: Int, emiData: MyLoanEmiModel.Data) {}
            override fun onCommentClick(position: Int, emiData: MyLoanEmiModel.Data) {}
            override fun onCollectClick(position: Int, emiData: MyLoanEmiModel.Data) {}
            override fun onViewReceiptClick(position: Int, emiData: MyLoanEmiModel.Data, showFull: Boolean) { opened.add(showFull) }
        })
        for (customer in listOf(true, false)) {
            prefs.edit().putBoolean(ConstUtils.IS_USER_LOGIN, customer).commit()
            val h = adapter.onCreateViewHolder(FrameLayout(TestSupport.app), 0)
            adapter.onBindViewHolder(h, 0)
            h.itemView.findViewById<View>(R.id.txtReceipt).performClick()
            for (i in 1..2) {
                adapter.onBindViewHolder(h, i)
                assertEquals(View.GONE, h.itemView.findViewById<View>(R.id.txtReceipt).visibility)
                assertEquals("1000", text(h.itemView, R.id.txtAmount))
            }
        }
        assertEquals(listOf(false, false), opened)
    }

    @Test // rule: receipt pages leave the pager when scrolled past or removed from the list
    fun receiptPagerDestroysPages() {
        val pages = arrayListOf<View>(TextView(TestSupport.app), TextView(TestSupport.app), TextView(TestSupport.app), TextView(TestSupport.app))
        val (first, second, third) = pages
        val pager = ViewPager(TestSupport.app).apply { adapter = ReceiptPagerAdapter(TestSupport.app, pages) }
        // The pager builds its pages only once it is on a window.
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(pager)
        ShadowLooper.idleMainLooper()
        assertEquals(pager, second.parent)
        // One page is kept on each side of the current one, so the first page leaves at the third.
        pager.setCurrentItem(2, false)
        assertEquals(null, first.parent)
        pages.remove(second)
        pager.adapter!!.notifyDataSetChanged()
        assertEquals(null, second.parent)
        assertEquals(pager, third.parent)
    }
}
