/*
 * Shows a UPI payment QR code for one EMI, then polls the server until a payment with this
 * screen's transaction id is reported. When that happens it records the payment with a second
 * request and shows the outcome in a dialog. A four-minute countdown runs alongside the polling,
 * and if it finishes first a popup leads the user back. The isRunning flag is shared between the
 * lifecycle callbacks and the polling loop, and onDetach clears it so that no further poll starts.
 * onCreate must run before onViewCreated, because it sets up the activity, the progress helper and
 * the preferences that the later code reads.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.caverock.androidsvg.SVGImageView
import com.fintech.peday.R
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmiPayQRCodeFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var countDownTimer: CountDownTimer
    lateinit var customProgress: CustomProgress
    lateinit var emiData: MyLoanEmiModel.Data
    /**
     * Polling continues only while this is true, and onDetach sets it to false.
     */
    var isRunning = true
    var initialLength = -1
    lateinit var trxnId: String
    private var isCancelled = false
    lateinit var qrCodeDialog: Dialog
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Code in onViewCreated and in the dialogs uses this activity, the progress helper and the
        // preferences, so all three are set up here first.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = activity?.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.frag_emi_pay_qr_code, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isRunning = true
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            showBackPopup()
        }
        // The root view has to be focusable and focused before the key listener below can receive
        // the back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                showBackPopup()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // The id is built from the current time, so a 13-digit millisecond value gives an
        // 18-character id. The same id goes into the QR code, the polling request and the payEmi
        // call.
        trxnId = "DHAN_" + System.currentTimeMillis().toString()
        Logger.printLog("Transaction Id", trxnId)
        Logger.printLog("Transaction Id Length", "" + trxnId.length)
        // The arguments must hold a MyLoanEmiModel.Data under the key "data", because the as cast
        // throws if the value is null or of another type.
        emiData = arguments?.getSerializable("data") as MyLoanEmiModel.Data
        // The amount is the argument minus ConstUtils.EMI_PAY_DISCOUNT, formatted to two decimals.
        // For example, 949.5 becomes "949.50", and this same string is shown to the user and
        // placed in the QR code.
        val amount =
            String.format("%.2f", arguments?.getString("amount", "0.00")?.toFloat()!! - ConstUtils.EMI_PAY_DISCOUNT)

        val rlLayout = requireView().findViewById<RelativeLayout>(R.id.rlLayout)
        // The layout stays hidden while the QR bitmap is built, and it is made visible again after
        // the bitmap is ready.
        rlLayout.visibility = View.INVISIBLE


        // The timer runs for 240000 ms and ticks every second. With 185000 ms left, the display
        // reads 3 minutes and 185 % 60 = 5 seconds, so it shows "03:05".
        countDownTimer = object : CountDownTimer((1000 * 60 * 4).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.txtTimer).text =
                    java.lang.String.format(
                        "%02d:%02d",
                        (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                        (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
                    )
            }

            override fun onFinish() {
                // When the timer ends, the no-payment popup opens. Payment detection and the Back
                // popup's Yes button both cancel the timer, and so does onDetach.
                showNoPaymentReceivedPopup()
            }
        }
        // The payee UPI id and name are read from preferences, with "" as the default. The same
        // two values are also displayed in the text views below.
        val qrCodeDetl = getUPIString(
            sharedPreferences.getString(ConstUtils.USER_UPI, "")!!,
            sharedPreferences.getString(ConstUtils.USER_NAME, "")!!, amount, trxnId
        )
        val qrCodeWriter = QRCodeWriter()
        var bitMatrix: BitMatrix? = null
        try {
            // ZXing encodes the UPI link into an 800 by 800 module matrix.
            bitMatrix = qrCodeWriter.encode(qrCodeDetl, BarcodeFormat.QR_CODE, 800, 800)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        val width = bitMatrix!!.width
        val height = bitMatrix.height
        // The matrix is copied pixel by pixel into the bitmap. Each pixel is black where the
        // module is set and white where it is not, so a colour depth of RGB_565 is enough.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        rlLayout.visibility = View.VISIBLE
        requireView().findViewById<SVGImageView>(R.id.imgQrCode1).setImageBitmap(bmp)

        requireView().findViewById<TextView>(R.id.txtName).text = sharedPreferences.getString(ConstUtils.USER_NAME, "")
        requireView().findViewById<TextView>(R.id.txtUpi).text = sharedPreferences.getString(ConstUtils.USER_UPI, "")

        requireView().findViewById<TextView>(R.id.txtAmount).text = "Rs. $amount"

        countDownTimer.start()

        checkPaymentDone()
    }

    override fun onDetach() {
        isRunning = false
        // Cancelling the timer here keeps onFinish from opening a popup once the fragment is no
        // longer attached.
        countDownTimer.cancel()
        super.onDetach()
    }

    private fun showBackPopup() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(R.string.warning)
        builder.setMessage("Your payment has not been received. Are you sure you want to cancel?")
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.yes) { dialog, _ ->
            dialog?.dismiss()
            // The timer is cancelled before popping the back stack so that the no-payment popup
            // cannot appear after the user has left.
            countDownTimer.cancel()
            FragmentUtils.fm?.popBackStack()
        }
        builder.setNegativeButton(R.string.no) { dialog, _ ->
            dialog?.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    private fun showNoPaymentReceivedPopup() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(R.string.warning)
        builder.setMessage("We have not received your payment. If Amount debited please contact our support?")
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.yes) { dialog, _ ->
            dialog?.dismiss()
            FragmentUtils.fm?.popBackStack()

        }

        val alert = builder.create()
        alert.show()
    }

    /**
     * Each call sends one request for trxnId. A status of 1 is taken to mean the payment has been
     * received, and any other result schedules the next call on the main looper. Once isRunning is
     * false, the chain stops at its next call.
     */
    internal fun checkPaymentDone() {
        if (isRunning) {
            RetrofitInstance.retrofitInstance.checkQREmiPaid(trxnId)
                .enqueue(object : Callback<SuccessModel> {
                    override fun onResponse(
                        call: Call<SuccessModel>,
                        response: Response<SuccessModel>
                    ) {
                        // Responses are handled only when FragmentUtils.isSafeFragment accepts
                        // this fragment. Otherwise the poll chain ends here.
                        if (FragmentUtils.isSafeFragment(this@EmiPayQRCodeFrag)) {
                            if (response.isSuccessful) {
                                val successModel = response.body()
                                if (successModel?.status != null && successModel.status == 1) {
                                    // Paid: the countdown must not end in the no-payment popup.
                                    countDownTimer.cancel()
                                    callSuccessApi(trxnId, emiData)
                                } else {
                                    // Poll again until the payment shows up
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        checkPaymentDone()
                                    }, 5000)
                                }
                            } else {
                                // A server error is polled again too, so a later payment is still seen
                                Handler(Looper.getMainLooper()).postDelayed({
                                    checkPaymentDone()
                                }, 5000)
                            }
                        }
                    }

                    override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                        // A network failure calls again right away, without the 5-second delay
                        // used for the other retries.
                        checkPaymentDone()
                    }
                })

        }


    }

    /**
     * Sends the EMI id and loan id, the transaction id as the payment id, the discount as text and
     * the fixed values "1" and "Digital". The progress indicator is dismissed on every path,
     * whether the call succeeds or fails.
     */
    fun callSuccessApi(paymentId: String, emiData: MyLoanEmiModel.Data?) {
        customProgress.show()
        RetrofitInstance.retrofitInstance
            .payEmi(
                emiData?.id,
                emiData?.loanId,
                paymentId,
                ConstUtils.EMI_PAY_DISCOUNT.toString(),
                "1",
                "Digital"
            )
            .enqueue(object : Callback<SuccessModel> {
                override fun onResponse(
                    call: Call<SuccessModel>,
                    response: Response<SuccessModel>
                ) {
                    customProgress.dismiss()
                    if (response.isSuccessful) {
                        val successModel = response.body()
                        // A status of 1 shows the success dialog. Any other status, including a
                        // null body, shows the failure dialog instead.
                        if (successModel?.status != null && successModel.status == 1) {
                            showSuccessDialog(
                                getString(R.string.successfull),
                                "Your emi has been paid successfully.\nWait for 10 minutes to make the next payment."
                            )
                        } else {
                            showSuccessDialog(
                                "Failed!",
                                "The transaction has been failed. If amount deducted will be returned in a few days."
                            )
                        }
                    } else {
                        // An HTTP error shows only a toast and leaves the user on the QR screen.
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
     * Builds the UPI deep link by joining the parameters, then replaces spaces with %20. For
     * example, a payee name containing a space is sent with %20 in place of that space, and the
     * note is already encoded as Emi%20Transaction.
     */
    private fun getUPIString(
        payeeAddress: String,
        payeeName: String,
        amount: String,
        tid: String
    ): String {
        // upi://pay?pa=<payee address>&pn=<payee name>&cu=INR&tn=<note>&am=<amount>&tr=<transaction id>
        val str =
            "upi://pay?pa=" + payeeAddress + "&pn=" + payeeName + "&cu=" + "INR" + "&tn=Emi%20Transaction" + "&am=" + amount + "&tr=" + tid
        val url = str.replace(" ", "%20")
        Logger.printLog("QR Code Url", "" + url)
        return url
    }

    private fun showSuccessDialog(title: String, msg: String) {

        val builder = AlertDialog.Builder(mActivity)
        // The dialog is created before its content view is built so that the OK handler can refer
        // to it and dismiss it.
        val alert = builder.create()
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_success, null, false)
        val txtHeader = view.findViewById<TextView>(R.id.txtHeader)
        val txtMessage = view.findViewById<TextView>(R.id.txtMessage)
        val btnOk = view.findViewById<AppCompatButton>(R.id.btnOk)
        txtHeader.text = title
        txtMessage.text = msg
        btnOk.setOnClickListener {
            alert.dismiss()
            // The OK button closes the dialog and leaves the QR screen. Because the dialog is not
            // cancelable, OK is its only way out.
            FragmentUtils.fm?.popBackStack()
        }
        alert.setView(view)
        alert.setCancelable(false)
        alert.show()
    }
}
