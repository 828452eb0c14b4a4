/*
 * Shows the repayment schedule of one loan and runs the actions offered on each instalment:
 * comments, agent cash or digital collection, receipts and online payment. The loan passed in the
 * fragment arguments drives a `myEmi` request, whose list fills the running totals and a
 * `MyLoanEmiAdapter` that calls back into the `PayEmiInterface` methods here. Online payment runs
 * through a fixed chain: a pay dialog, a payment-mode dialog, a token request, the `OpenPayment`
 * checkout, and a `payEmi` call. The success dialog then reloads the schedule. The `data` field,
 * `customProgress` and `mActivity` are shared across these steps, so the `onCreate` and
 * `getEmiDetail` setup must run before any of them.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.fintech.peday.R
import com.fintech.peday.adapters.MyLoanEmiAdapter
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.model.PartPayment
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.model.TokenModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.open.open_web_sdk.OpenPayment
import com.open.open_web_sdk.listener.PaymentStatusListener
import com.open.open_web_sdk.model.TransactionDetails

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's click target, so each row action lands in one of the override methods
 * below with the row position and its `MyLoanEmiModel.Data`.
 */
class MyLoanEmiFrag : Fragment(), MyLoanEmiAdapter.PayEmiInterface {
    /**
     * Holds a single progress indicator that the network and payment steps show and dismiss.
     * During online payment it stays visible across several callbacks until one of them dismisses
     * it.
     */
    lateinit var customProgress: CustomProgress
    /**
     * Set once in `onCreate` and used as the context for every dialog and inflater, so the
     * fragment must be attached when `onCreate` runs.
     */
    lateinit var mActivity: Activity
    lateinit var model: MyLoanEmiModel
    /**
     * Holds the loan that was passed in. It is assigned in `getEmiDetail` and later read for
     * `customerId` in `onViewReceiptClick` and for `name` in `showReceiptDialog`, so both rely on
     * `getEmiDetail` having run first.
     */
    private lateinit var data: MyLoanModel.Data
    /**
     * Holds the app's private preferences file, named after `app_name`. `paymentInitiated` reads
     * the user's phone and email from it for the payment token.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var qrCodeDialog : Dialog
    private var isCancelled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the fragment is not yet attached to an activity.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // Any component that opens the same name in private mode shares this preferences file.
        sharedPreferences =
            activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.frag_loan_emis, container, false)
        // Binds this fragment to the inflated root before it is returned.
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back arrow simply delegates to the activity's back handling.
        requireView()
            .findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener { v: View? -> mActivity.onBackPressed() }

        // Loads the schedule as soon as the view exists, which is also what sets `data` for later
        // actions.
        getEmiDetail()
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the current one on every resume, including a return from the
        // payment checkout.
        FragmentUtils.currentScreen =
            FragmentUtils._MY_LOAN_DETAIL_FRAG
    }

    /**
     * Fetches the instalments of the loan in the arguments and renders totals and list. It is
     * called on view creation and again from the success dialog, so each call re-reads the
     * arguments and rebuilds the adapter from the fresh response.
     */
    fun getEmiDetail() {
        val requestObject = arguments
        // Requires the arguments to hold a serializable `MyLoanModel.Data` under `data`. A missing
        // or different value makes this cast throw.
        data = requestObject?.getSerializable("data") as MyLoanModel.Data


        // The indicator is dismissed in both callbacks before any other work.
        customProgress.show()
        RetrofitInstance.retrofitInstance
            .myEmi(data.id)
            .enqueue(object : Callback<MyLoanEmiModel> {
                override fun onResponse(
                    call: Call<MyLoanEmiModel>,
                    response: Response<MyLoanEmiModel>
                ) {
                    customProgress.dismiss()
                    // Skips all view work if the fragment is no longer in a usable state by the
                    // time the response arrives.
                    if (FragmentUtils.isSafeFragment(this@MyLoanEmiFrag)) {
                        if (response.isSuccessful) {
                            model = response.body()!!
                            // Only status 1 is treated as a valid schedule. Any other status, like
                            // an unsuccessful HTTP response, leaves the screen unchanged without a
                            // message.
                            if (model.status != null && model.status == 1) {
                                if (!model.data!!.isEmpty()) {
                                    // Totals are written before the adapter is attached. Both read
                                    // the same `model.data` list.
                                    calculatePaidUnpaid(model.data!!)
                                    requireView()
                                        .findViewById<RecyclerView>(
                                            R.id.product_recycler
                                        )
                                        .setLayoutManager(
                                            LinearLayoutManager(
                                                activity
                                            )
                                        )
                                    // The adapter receives the application context, the instalment
                                    // list and this fragment as its click interface.
                                    requireView()
                                        .findViewById<RecyclerView>(
                                            R.id.product_recycler
                                        )
                                        .setAdapter(
                                            MyLoanEmiAdapter(
                                                activity?.applicationContext!!,
                                                model.data,
                                                this@MyLoanEmiFrag
                                            )
                                        )
                                } else {
                                    Logger.showToast("No Loans Found")
                                }
                            }
                        }
                    }
                }

                // A network failure gets the same message as an empty list.
                override fun onFailure(call: Call<MyLoanEmiModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToast("No Loans Found")
                }
            })
    }

    /**
     * Sums each instalment's amount plus all its late charges into total, paid and unpaid, split
     * on `paymentStatus`. For example, an amount of "500" with late charges "50" and "20" counts
     * 570 toward the total, and toward unpaid when `paymentStatus` is "0".
     */
    private fun calculatePaidUnpaid(modelData: List<MyLoanEmiModel.Data>) {
        var paidAm = 0
        var unpaidAm = 0
        var totalAm = 0

        // Amounts arrive as strings and must parse as integers. A decimal or blank value makes
        // `toInt` throw.
        modelData.forEach { d->
            var am = d?.amount?.toInt()
            // `lateCharge` must be non-null for every item, even when it is empty.
            if(d.lateCharge!!.isNotEmpty()){
                d.lateCharge!!.forEach {
                    am = am?.plus(it.amount!!.toInt())
                }

            }

            // An item whose amount is null fails here.
            totalAm += am!!

            // Only the exact string "0" is unpaid. Any other value, including null, counts as
            // paid.
            if (d.paymentStatus == "0") {
                unpaidAm += am!!
            }else{
                paidAm += am!!
            }
        }


        // All three totals are shown as whole rupees with no separator. The example above gives
        // the text ₹570.
        requireView()
            .findViewById<TextView>(
                R.id.txt_total
            )
            .text = "₹" + totalAm

        requireView()
            .findViewById<TextView>(
                R.id.txt_total_UNPaid
            )
            .text = "₹" + unpaidAm

        requireView()
            .findViewById<TextView>(
                R.id.txt_total_paid
            )
            .text = "₹" + paidAm
    }

    /**
     * Lists an instalment's existing comments in a dialog whose positive button chains to
     * `showComment`. The same `emiData` and `position` are passed along.
     */
    override fun onCommentClick(position: Int, emiData: MyLoanEmiModel.Data) {
        val dialog: AlertDialog
        var builder: AlertDialog.Builder
        val arrayAdapter = ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1)
        // Requires `commentList` to be non-null. An empty list shows a single placeholder entry
        // instead.
        if (emiData.commentList!!.size > 0) {
            for (comment in emiData.commentList!!) {
                arrayAdapter.add(comment.comment!!)
            }
        } else {
            arrayAdapter.add("No Comments Found")
        }


        // Comments are shown as plain list rows using the platform's simple list item layout.
        builder = AlertDialog.Builder(mActivity)
        builder.setTitle(getString(R.string.comment))

        // Passes a listener that does nothing, so tapping a comment row triggers no action of its
        // own.
        builder.setAdapter(arrayAdapter, DialogInterface.OnClickListener { _, _ -> })

        // Dismisses this dialog before opening the add-comment dialog, so only one of the two is
        // visible.
        builder.setPositiveButton(
            getString(R.string.write_comment),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    dialogInterface.dismiss()
                    showComment(position, emiData)
                }
            })
        builder.setNegativeButton(
            getString(R.string.close),
            DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })

        // The dialog is built before it is shown so its list view can be styled. The list exists
        // once `create` has applied the adapter.
        dialog = builder.create()

        // Gray one-pixel dividers on a light grey background separate the comment rows.
        val listView = dialog.listView
        listView.divider = ColorDrawable(Color.GRAY)
        listView.dividerHeight = 1
        listView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.grey_light))

        dialog.show()
    }

    /**
     * Opens the add-comment form from `dialog_emi_comment`. Everything the Add button does is
     * delegated to `CommentClickListener`, which receives the fragment, the inflated layout and
     * the item.
     */
    private fun showComment(position: Int, emiData: MyLoanEmiModel.Data?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        val alertLayout: View = LayoutInflater.from(mActivity).inflate(R.layout.dialog_emi_comment, null, false)

        builder.setView(alertLayout)
        builder.setTitle(getString(R.string.add_comment))

        // The layout instance is passed so the listener works with the same views the user typed
        // into.
        builder.setPositiveButton(
            getString(R.string.add),
            CommentClickListener(this, alertLayout, emiData)
        )

        builder.setNegativeButton(
            getString(R.string.close),
            CommentDismissListener)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Builds the agent collection dialog. The amount due starts at the EMI amount, or the positive
     * remaining amount for an unpaid EMI, and all late charges are added. Entry and confirmation
     * are then handed to listener objects that share the amount and full/part flag through `Ref`
     * boxes. For example, amount 1000 with `remainAmount` "400", status "0" and one late charge of
     * 50 shows ₹ 400 and a total of ₹ 450.
     */
    override fun onCollectClick(position: Int, emiData: MyLoanEmiModel.Data) {
        var emiAmount = emiData?.amount?.toInt()
        var lateAmount = 0

        // The remaining amount replaces the full amount only for unpaid items with a non-blank,
        // positive value. A value of "0" keeps the full amount.
        if(emiData!= null && emiData.paymentStatus== "0"){
            if(emiData.remainAmount!= null && !emiData.remainAmount!!.isBlank() ){
                if(emiData.remainAmount!!.toInt()>0){
                    emiAmount  = emiData.remainAmount!!.toInt()
                }

            }

        }

        val layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_agent_emi_pay, null, false)

        // This line shows the base amount before late charges. The total line below includes them.
        layout.findViewById<TextView>(R.id.txtAmountAgent).text = "₹ $emiAmount"

        //Late Charge
        if (emiData?.lateCharge != null && emiData.lateCharge!!.isNotEmpty()) {
            // Late charges are summed separately so the late amount can be shown and also passed
            // to the payment-type listener.
            var lateSum = 0
            emiData.lateCharge?.forEach { it ->
                lateSum += it.amount!!.toInt()
            }
            lateAmount = lateSum

            // From here `emiAmount` means the total due, which is the value shared with the
            // listeners below.
            emiAmount = emiAmount?.plus(lateSum)
            layout.findViewById<LinearLayout>(R.id.lateAmountAgent).visibility = View.VISIBLE
            layout.findViewById<TextView>(R.id.txtLateAmountAgent).text = "₹ $lateSum"
            layout.findViewById<TextView>(R.id.txtTotalAmountAgent).text = "₹ $emiAmount"
        } else {
            layout.findViewById<LinearLayout>(R.id.lateAmountAgent).visibility = View.GONE
            layout.findViewById<TextView>(R.id.txtTotalAmountAgent).text ="₹ $emiAmount"
        }


        // The first entry is a prompt, so the selected index 0 means no mode has been chosen.
        val mode = arrayOf("Select Payment Mode", "Cash", "Digital")

        layout.findViewById<Spinner>(R.id.spinPayment).adapter =
            ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, mode)

        // `Ref` boxes give the listener objects mutable shared state. Changes made by
        // `PaymentTypeListener` are visible to `CollectClickListener`, which holds the same
        // `isFullPayment` and `emiAmountRef` instances.
        val isFullPayment = Ref.BooleanRef().apply { element = true }
        val emiAmountRef = Ref.ObjectRef<Int?>().apply { element = emiAmount }

        // The listener is registered before the default choice is checked, so it sees the initial
        // full-payment selection.
        layout.findViewById<RadioGroup>(R.id.rGroupPayment)
            .setOnCheckedChangeListener(PaymentTypeListener(layout, emiAmountRef, isFullPayment, Ref.IntRef().apply { element = lateAmount }))

        // Full payment is the default choice each time the dialog opens.
        layout.findViewById<RadioGroup>(R.id.rGroupPayment).check(R.id.rBtnFullPay)
        layout.findViewById<CheckBox>(R.id.checkDiscount)
            .setOnCheckedChangeListener(DiscountCheckListener(layout))

        layout.findViewById<Spinner>(R.id.spinPayment)
            .onItemSelectedListener = ReferenceSpinnerListener(layout)

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(mActivity)

        // The dialog is created without builder buttons. Confirm and cancel are the layout's own
        // text views, and the view is set on the dialog before it is shown.
        val cDialog: AlertDialog = builder.create()

        cDialog.setView(layout)

        // The confirm handler gets the dialog and the mode array along with the shared refs and
        // the item.
        layout.findViewById<TextView>(R.id.txtYes)
            .setOnClickListener(CollectClickListener(this, layout, emiAmountRef, isFullPayment, cDialog, emiData, mode))

        layout.findViewById<TextView>(R.id.txtNo)
            .setOnClickListener { v: View? -> cDialog.dismiss() }

        cDialog.show()
    }

    /**
     * Receipts need the customer's name, so the customer's KYC details are fetched first for the
     * current loan's `customerId`. The indicator is left for `ReceiptKycDetailsCallback` to
     * handle.
     */
    override fun onViewReceiptClick(
        position: Int,
        emiData: MyLoanEmiModel.Data,
        showFull: Boolean
    ) {
        customProgress.show()
        // Depends on `data` already being set by `getEmiDetail`.
        RetrofitInstance.retrofitInstance
            .getKycDetails(data.customerId)
            .enqueue(ReceiptKycDetailsCallback(this, emiData, position))

    }


    /**
     * Adds every late charge to the amount. For example, 1000 with charges 30 and 20 returns 1050.
     * An empty list returns the amount unchanged.
     */
    private fun getAmountWithLateFee(amount: Int, lateCharge: List<MyLoanEmiModel.Data.LateCharge>) : Int {
        var totalAmount = amount
        lateCharge.forEach { it ->
            totalAmount += it.amount!!.toInt()
        }
        return totalAmount
    }

    /**
     * Builds a receipt dialog for one instalment from the customer details and its part payments.
     * With no part payments it shows a single breakdown of amount, late charge, discount and
     * total. Otherwise it lists each part payment, adds a final "Full Payment" row for the
     * remainder when the EMI is marked paid, and offers sharing the receipt as an image.
     */
    fun showReceiptDialog(position: Int, modelUser : KycDetailsModel, emiData: MyLoanEmiModel.Data?, partArray : ArrayList<PartPayment>) {
        val builder  = AlertDialog.Builder(mActivity)
        val dialog = builder.create()
        val  layout =LayoutInflater.from(mActivity).inflate(
            R.layout.dialog_receipt, null, false)
        // Full layout is the default. The amounts section below switches it when part payments
        // exist.
        layout.findViewById<LinearLayout>(R.id.fullAmountLayout).visibility = View.VISIBLE
        layout.findViewById<LinearLayout>(R.id.partPaymentLayout).visibility = View.GONE


        //time format
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Server timestamps are parsed with the pattern above and shown as day-month-year only. A
        // string in another format makes `parse` throw.
        val oldFormat = SimpleDateFormat("dd-MM-yyyy")

        var oldFormatDue = SimpleDateFormat("dd-MM-yyyy")

        //Date of Payment
        if (emiData?.paymentDate != null && !emiData.paymentDate.isNullOrBlank()) {
            // The online payment date takes priority over the cash date. With neither, N/A is
            // shown.
            val dateP = simpleDateFormat.parse(emiData.paymentDate!!)
            layout.findViewById<TextView>(R.id.txtDate)
                .setText(oldFormat.format(dateP))
        } else if (emiData?.cashDate != null && !emiData.cashDate.isNullOrBlank()) {
            val dateP = simpleDateFormat.parse(emiData.cashDate!!)
            layout.findViewById<TextView>(R.id.txtDate)
                .setText(oldFormat.format(dateP))
        } else {
            layout.findViewById<TextView>(R.id.txtDate).setText("N/A")
        }

        //Date of Due
        if (emiData?.dueDate != null && !emiData.dueDate.isNullOrBlank()) {
            // The due date must use the same date-time pattern as the payment dates.
            val dueDate = simpleDateFormat.parse(emiData.dueDate)

            layout.findViewById<TextView>(R.id.txtDueDate)
                .setText(oldFormatDue.format(dueDate))
        } else {
            layout.findViewById<TextView>(R.id.txtDueDate).setText("N/A")
        }

        //Loan Name
        layout.findViewById<TextView>(R.id.txtLoanName).setText("${data.name}")

        //LoanID
        layout.findViewById<TextView>(R.id.txtLoanId).setText("${emiData?.loanId}")

        //ReceiptNo
        layout.findViewById<TextView>(R.id.txtReceiptNo).setText("#${position + 1}")


        //Bill To
        layout.findViewById<TextView>(R.id.txtBillTo)
            .setText("${modelUser.data?.firstname} ${modelUser.data?.lastname}")

        //Amounts
        if (partArray.size > 0) {
            // Part rows are added into `partPaymentLayout` one per entry, in list order.
            layout.findViewById<LinearLayout>(R.id.fullAmountLayout).visibility = View.GONE
            layout.findViewById<LinearLayout>(R.id.partPaymentLayout).visibility = View.VISIBLE
            var partAmount = 0

            // Every row except the last always shows its divider. The last one shows it only when
            // the remainder row will follow it.
            for ((index, d) in partArray.withIndex()) {
                val partPay = LayoutInflater.from(mActivity).inflate(
                    R.layout.li_part_payment_emi,
                    null, false
                )

                val payDay = simpleDateFormat.parse(d.addon)

                partPay.findViewById<TextView>(R.id.txtPartPayment)
                    .setText("Part Payment ${index + 1}")
                partPay.findViewById<TextView>(R.id.txtPartPaymentDate)
                    .setText(oldFormatDue.format(payDay))
                partPay.findViewById<TextView>(R.id.txtPartEmiAmount)
                    .setText("₹ ${d.amount}")
                // `partAmount` keeps a running sum of part amounts, and each must parse as an
                // integer.
                partAmount = partAmount.plus(d.amount.toInt())

                // The last-row condition matches the remainder check below. The divider appears
                // exactly when an extra "Full Payment" row is appended after it.
                if (index == partArray.size - 1){
                    if (emiData?.cashStatus == "1" || emiData?.paymentStatus == "1") {

                        if (partAmount < (getAmountWithLateFee(emiData!!.amount!!.toInt(), emiData.lateCharge!!))) {
                            partPay.findViewById<View>(R.id.partDivider).visibility = View.VISIBLE
                        } else {
                            partPay.findViewById<View>(R.id.partDivider).visibility = View.GONE
                        }
                    } else {
                        partPay.findViewById<View>(R.id.partDivider).visibility = View.GONE
                    }
                }else{
                    partPay.findViewById<View>(R.id.partDivider).visibility = View.VISIBLE
                }
                layout.findViewById<LinearLayout>(R.id.partPaymentLayout).addView(partPay)
            }

            // A remainder row is added only for an EMI marked paid in cash or online whose parts
            // fall short of amount plus late fees. For example, parts of 300 and 200 against 1000
            // plus a 50 late fee add a ₹ 550 row and a total of ₹ 1050.
            if (emiData?.cashStatus == "1" || emiData?.paymentStatus == "1") {

               // Needs `amount` and `lateCharge` to be non-null for a paid item.
               if (partAmount < (getAmountWithLateFee(emiData!!.amount!!.toInt(), emiData.lateCharge!!))) {

                // The remainder is what the final payment is taken to have covered.
                val remainAm = getAmountWithLateFee(emiData.amount!!.toInt(),emiData.lateCharge!!) - partAmount
                val partPay = LayoutInflater.from(mActivity).inflate(
                    R.layout.li_part_payment_emi,
                    null, false
                )


                partPay.findViewById<TextView>(R.id.txtPartPayment)
                    .setText("Full Payment")

                partPay.findViewById<TextView>(R.id.txtPartEmiAmount)
                    .setText("₹ $remainAm")

                   // The remainder row uses the online payment date, falling back to the cash date
                   // when that is blank. One of the two must then be present and parseable.
                   var paymentDate = Date()

                   if(emiData.paymentDate.isNullOrBlank()){
                       paymentDate = simpleDateFormat.parse(emiData.cashDate!!)
                   }else{
                       paymentDate = simpleDateFormat.parse(emiData.paymentDate!!)
                   }
                partPay.findViewById<TextView>(R.id.txtPartPaymentDate)
                    .setText(oldFormat.format(paymentDate))



                // The total line is shown only when a remainder row is added. After this step it
                // equals amount plus late fees.
                layout.findViewById<LinearLayout>(R.id.totalPartLayout).visibility = View.VISIBLE
                partAmount += remainAm
                layout.findViewById<TextView>(R.id.txtTotalPartAmount)
                    .setText("₹ $partAmount")

                layout.findViewById<LinearLayout>(R.id.partPaymentLayout).addView(partPay)

            }
           }
        }else {
            // Single-payment receipt: total equals amount plus late charges minus discount. For
            // example, 1000 + 50 − 100 shows ₹ 950.
            layout.findViewById<LinearLayout>(R.id.fullAmountLayout).visibility = View.VISIBLE
            layout.findViewById<LinearLayout>(R.id.partPaymentLayout).visibility = View.GONE
            layout.findViewById<TextView>(R.id.txtEmiAmount)
                .setText("₹ ${emiData?.amount}")
            // Holds the late-charge sum, or 0 when there are no charges.
            var totalEmiAmount = 0
            //Late Charge
            if (emiData?.lateCharge != null && emiData.lateCharge!!.isNotEmpty()) {
                var lateAmount = 0
                emiData.lateCharge?.forEach { it ->
                    lateAmount += it.amount!!.toInt()
                }

                layout.findViewById<TextView>(R.id.txtLateAmount)
                    .setText("₹ $lateAmount")
                totalEmiAmount = lateAmount

            } else {
                layout.findViewById<TextView>(R.id.txtLateAmount)
                    .setText("₹ 0")

            }
            //Discount Amount
            if (emiData?.disscount != null && !emiData.disscount.isNullOrBlank()) {
                // A present, non-blank discount must parse as an integer because it is subtracted
                // from the total.
                layout.findViewById<TextView>(R.id.txtDiscountAmount)
                    .setText("₹ ${emiData.disscount}")

                // The discount is displayed as given and subtracted only here.
                layout.findViewById<TextView>(R.id.txtTotalAmount)
                    .setText("₹ ${((emiData.amount)!!.toInt() + totalEmiAmount) - emiData.disscount!!.toInt()}")
            } else {
                layout.findViewById<TextView>(R.id.txtDiscountAmount)
                    .setText("₹ 0")
                layout.findViewById<TextView>(R.id.txtTotalAmount)
                    .setText("₹ ${emiData!!.amount!!.toInt() + totalEmiAmount}")
            }
        }


        //Agent
        layout.findViewById<TextView>(R.id.txtAgentId).setText("(Agent Code) " +  emiData?.agentCode)
        // Agent fields are printed with fixed prefixes and show "null" when absent.
        layout.findViewById<TextView>(R.id.txtAgentName).setText("(Agent Name) " +  emiData?.agentName)
        // The share button captures only `receiptView`, not the whole dialog, so only that part of
        // the receipt appears in the image.
        layout.findViewById<ImageView>(R.id.imgWhatsAppShare).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val rl: LinearLayout = layout.findViewById(R.id.receiptView) // parent layout

                // The view is already laid out because the dialog is visible when the button is
                // tapped.
                val bm: Bitmap = getScreenShot(rl)

                // Targets the package "com.whatsapp" explicitly.
                onClickApp("com.whatsapp", bm)

            }
        })
        dialog.setView(layout)
        dialog.show()
    }

    /**
     * Getting Bitmap of the Layout
     */
    private fun getScreenShot(view: View): Bitmap {
        // The view must have a non-zero width and height, since creating a zero-sized bitmap
        // throws. Painting white when there is no background keeps the image from having
        // transparent areas.
        val returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable: Drawable? = view.getBackground()
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Shares the bitmap as an image through the app with the given package name.
     */
    private fun onClickApp(pack: String, bitmap: Bitmap) {
        context!!.getPackageManager()
        try {

            val bytes = ByteArrayOutputStream()

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // The bitmap is saved into the shared image store, and the returned content URI string
            // is what gets shared.
            val path = MediaStore.Images.Media.insertImage(
                context!!.getContentResolver(),
                bitmap,
                "Title",
                null
            )
            val imageUri: Uri = Uri.parse(path)

            // A send intent with an image stream, restricted by `setPackage` so only that app can
            // handle it.
            val waIntent = Intent(Intent.ACTION_SEND)
            waIntent.setType("image/*")
            // If the package is absent no activity matches, and the resulting exception is caught
            // below.
            waIntent.setPackage(pack)
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri)

            context!!.startActivity(Intent.createChooser(waIntent, "Share with"))

        } catch (e: Exception) {
            // Any failure in saving or starting the share is logged and reported as the app not
            // being installed.
            Log.e("Error on sharing", "$e ")
            Toast.makeText(context, "App not Installed", Toast.LENGTH_SHORT)
                .show()
        }

    }

    fun store(bm: Bitmap, fileName: String?) {
        val dirPath = Environment.getExternalStorageDirectory().absolutePath + "/Screenshots/ExampleFinance"
        val dir = File(dirPath)
        if (!dir.exists()) dir.mkdirs()
        val file = File(dirPath, fileName)

        try {
            val fOut = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.PNG, 85, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows the online payment summary: the amount due, plus late charges and minus the fixed
     * `EMI_PAY_DISCOUNT`. The Pay button carries the late amount on to `showPaymentTypeDialog`,
     * and `paymentInitiated` later recomputes the same amount for the token.
     */
    override fun onPayClick(position: Int, emiData: MyLoanEmiModel.Data) {
        // Uses the same rule as `onCollectClick` and `paymentInitiated`. A positive remaining
        // amount on an unpaid EMI replaces the full amount, so the three amounts stay consistent.
        var emiAmount = emiData?.amount?.toInt()

        if(emiData!= null && emiData.paymentStatus== "0"){
            if(emiData.remainAmount!= null && !emiData.remainAmount!!.isBlank() ){
                if(emiData.remainAmount!!.toInt()>0){
                    emiAmount  = emiData.remainAmount!!.toInt()
                }

            }

        }

        // Stays 0 when there are no late charges, so the later steps add nothing for them.
        var late = 0

        val layout =
            LayoutInflater.from(mActivity).inflate(R.layout.dialog_emi_pay, null, false)
        layout.findViewById<TextView>(R.id.txtAmount).setText("₹ $emiAmount")

        //Late Charge
        if (emiData?.lateCharge != null && emiData.lateCharge!!.isNotEmpty()) {
            var lateAmount = 0
            emiData.lateCharge?.forEach { it ->
                lateAmount += it.amount!!.toInt()
            }
            late = lateAmount

            layout.findViewById<LinearLayout>(R.id.lateAmount).visibility = View.VISIBLE
            layout.findViewById<TextView>(R.id.txtLateAmount).setText("₹ $lateAmount")
            // With a 400 base, 50 late and a discount constant of 10, the total reads ₹ 440.
            layout.findViewById<TextView>(R.id.txtTotalAmount).setText("₹ ${(lateAmount + (emiAmount)!! - ConstUtils.EMI_PAY_DISCOUNT)}")
        } else {
            layout.findViewById<LinearLayout>(R.id.lateAmount).visibility = View.GONE
            layout.findViewById<TextView>(R.id.txtTotalAmount).setText("₹ ${(emiAmount)!! - ConstUtils.EMI_PAY_DISCOUNT}")
        }

        //Discount Amount
        layout.findViewById<TextView>(R.id.txtDiscountAmount)
            .setText(ConstUtils.EMI_PAY_DISCOUNT.toString())




        val builder =
            AlertDialog.Builder(
                mActivity
            )

        builder.setView(layout)

        // The builder's Pay button dismisses this dialog before the mode choice opens.
        builder.setPositiveButton(getString(R.string.pay), object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                dialogInterface.dismiss()
                showPaymentTypeDialog(position, emiData, late)
            }
        })
        builder.setNegativeButton(
            getString(R.string.cancel),
            PayDismissListener)
        val cDialog: AlertDialog = builder.create()

        cDialog.show()
    }

    /**
     * Offers online checkout or a QR route in a plain `Dialog`. Online dismisses the dialog and
     * starts `paymentInitiated`, while the QR choice is handed to `PaymentTypeClickListener` with
     * the dialog, item and late amount.
     */
    private fun showPaymentTypeDialog(position: Int, emiData: MyLoanEmiModel.Data?, late: Int) {
       val alertLayout =
            LayoutInflater.from(mActivity).inflate(R.layout.dialog_payment_mode, null, false)
        val dialog = Dialog(mActivity)
        dialog.setContentView(alertLayout)
        // Both lookups work because the content view is set first. One goes through the layout and
        // the other through the dialog.
        alertLayout.findViewById<LinearLayoutCompat>(R.id.imgOnline)
            .setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    paymentInitiated(position, emiData, late)
                }
            })



        dialog.findViewById<LinearLayoutCompat>(R.id.imgQR)
            .setOnClickListener(PaymentTypeClickListener(dialog, emiData, late))

        dialog.findViewById<TextView>(R.id.txtDismiss)
            .setOnClickListener { dialog.dismiss() }



        dialog.show()
    }

    private fun checkPaymentIsDone(){
    }

    /**
     * Requests a payment token for amount plus late charges minus `EMI_PAY_DISCOUNT`, then hands a
     * created token to `initiatePayment`. The progress indicator shown here stays up until an
     * error or the final `payEmi` response.
     */
    private fun paymentInitiated(position: Int, emiData: MyLoanEmiModel.Data?, lateAmount: Int) {
        customProgress.show()
        // Filled field by field below and sent as the token request body.
        val jsonData = PaymentTokenJson()
        var emiAmount = emiData?.amount?.toInt()

        if(emiData!= null && emiData.paymentStatus== "0"){
            if(emiData.remainAmount!= null && !emiData.remainAmount!!.isBlank() ){
                if(emiData.remainAmount!!.toInt()>0){
                    emiAmount  = emiData.remainAmount!!.toInt()
                }

            }

        }

        // The amount is formatted as a string with two decimals. An integer result such as 440 has
        // no point, so it becomes "440.00".
        val am = (emiAmount?.plus(lateAmount) ?.minus(ConstUtils.EMI_PAY_DISCOUNT)).toString()
        if(am.contains(".")){
            jsonData.amount = am
        }else{
            jsonData.amount = "${am}.00"
        }

        jsonData.contact_number = sharedPreferences.getString(ConstUtils.USER_PHONE, "")
        jsonData.email_id = sharedPreferences.getString(ConstUtils.USER_EMAIL, "")
        jsonData.currency = "INR"
        // The current time in milliseconds makes the merchant transaction id differ between
        // attempts.
        jsonData.mtx = "TXN_ID_" + System.currentTimeMillis()

        // The token call goes to the separate payment service instance with explicit accept and
        // content-type headers and the authorization from `ConstUtils`.
        RetrofitInstance
            .paymentInstance
            .generateToken(
                jsonData, "*/*",
                "application/json",
                ConstUtils.getPaymentAuthorization())
            .enqueue(object : Callback<TokenModel> {
                override fun onResponse(
                    call: Call<TokenModel>,
                    response: Response<TokenModel>
                ) {
                    // The indicator is not dismissed here on success, because the checkout that
                    // follows keeps using it.
                    if (FragmentUtils.isSafeFragment(this@MyLoanEmiFrag)) {
                        if (response.isSuccessful) {
                            val tokenModel = response.body()
                            // Only a token with status "created" proceeds. Any other status or a
                            // null body shows an error.
                            if (tokenModel?.status.equals("created")) {
                                initiatePayment(tokenModel, emiData, position)
                            } else {
                                customProgress.dismiss()
                                Logger.showToastError()
                            }
                        } else {
                            customProgress.dismiss()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<TokenModel>,
                    t: Throwable
                ) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

    /**
     * Launches the `OpenPayment` checkout with the token id, environment and access key from
     * `ConstUtils`. A "captured" result is reported to the server, while any other outcome just
     * dismisses the indicator and tells the user.
     */
    private fun initiatePayment(
        tokenModel: TokenModel?,
        emiData: MyLoanEmiModel.Data?, position: Int
    ) {
        // Requires a non-null token id, which `paymentInitiated` already checked through the
        // "created" status.
        OpenPayment.Builder()
            .with(mActivity)
            .setPaymentToken(tokenModel?.id!!)
            .setEnvironment(ConstUtils.getPaymentEnvironment())
            .setAccessKey(ConstUtils.getAccessKey())
            .build().apply {
                // The listener is attached before `startPayment` so that no result is missed.
                setPaymentStatusListener(object : PaymentStatusListener {
                    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
                        Logger.printLog("transactionDetails.status", transactionDetails.status)
                        // Other statuses are shown to the user word for word, for example "Payment
                        // failed".
                        if ((transactionDetails.status.equals("captured"))) {
                            callSuccessApi(transactionDetails, emiData)
                        } else {
                            customProgress.dismiss()
                            Logger.showToast("Payment ${transactionDetails.status}")
                        }

                    }

                    // Checkout errors end the flow without calling the server.
                    override fun onError(message: String) {
                        Logger.showToastError()
                        Logger.printLog("transactionDetails.status", "" + message)
                        customProgress.dismiss()
                    }
                })
            }.startPayment()
    }

    /**
     * Records a captured online payment with the server, sending the EMI and loan ids, the gateway
     * payment id, the discount used in the amount, "1" and "Digital". The result is shown in a
     * dialog that refreshes the schedule.
     */
    fun callSuccessApi(transactionDetails: TransactionDetails, emiData: MyLoanEmiModel.Data?) {
        // Any status other than 1 in a successful response is shown as a failed transaction, even
        // though the gateway reported it captured.
        RetrofitInstance.retrofitInstance
            .payEmi(
                emiData?.id,
                emiData?.loanId,
                transactionDetails.paymentId,
                ConstUtils.EMI_PAY_DISCOUNT.toString(),
                "1",
                "Digital"
            )
            .enqueue(object : Callback<SuccessModel> {
                override fun onResponse(
                    call: Call<SuccessModel>,
                    response: Response<SuccessModel>
                ) {
                    // This is where the indicator from `paymentInitiated` is finally dismissed.
                    customProgress.dismiss()
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A null body also takes the failure branch.
                        if (body?.status == 1) {
                            showSuccessDialog(getString(R.string.successfull), "Your emi has been paid successfully")
                        } else {
                            showSuccessDialog("Failed!", "The transaction has been failed. If amount deducted will be returned in a few days.")
                        }
                    } else {
                        Logger.showToastError()

                    }
                }

                override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }

            })
    }

    /**
     * Shows a result message that the user must acknowledge. OK is the only way out, and it
     * reloads the schedule.
     */
    private fun showSuccessDialog(title: String, msg: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        val dialog: AlertDialog = builder.create()

        val alertLayout: View =
            LayoutInflater.from(mActivity).inflate(R.layout.dialog_success, null, false)
        val txtHeader = alertLayout.findViewById<TextView>(R.id.txtHeader)
        val txtMessage = alertLayout.findViewById<TextView>(R.id.txtMessage)
        val btnOk = alertLayout.findViewById<AppCompatButton>(R.id.btnOk)

        txtHeader.text = title
        txtMessage.text = msg
        // Reloading after dismissal keeps the list and totals in step with the payment just
        // recorded.
        btnOk.setOnClickListener { v: View? ->
            dialog.dismiss()
            getEmiDetail()
        }

        dialog.setView(alertLayout)
        // Not cancelable, so back or an outside tap cannot skip the refresh.
        dialog.setCancelable(false)
        dialog.show()


    }


    /**
     * Request body for token generation. `amount` is kept as a two-decimal string, and `mtx` holds
     * the time-based transaction id built in `paymentInitiated`.
     */
    class PaymentTokenJson {
        var amount: String? = null
        var currency: String? = null
        var email_id: String? = null
        var contact_number: String? = null
        var mtx: String? = null
    }
}
