/*
 * Shows the current user's profile details, or those of the user whose id arrives in the launch
 * intent, and lets them change their main mobile number through an OTP check. A radio group
 * switches between three sections, and every onResume reloads the KYC details for the chosen id.
 * Changing the mobile number runs in order: the number dialog, then sendOtp, then the OTP dialog,
 * then verifyOtp, then updateMobile, and finally the new number is saved in the shared
 * preferences. The bank-account flow works the same way, but it sends the OTP to the phone number
 * already saved in preferences. Both OTP dialogs are stored in the shared dialog field, so
 * callbacks that run later can close the one that is open.
 */
package com.fintech.peday.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fintech.peday.R
import com.fintech.peday.adapter.BankListAdapter
import com.fintech.peday.model.BankModel
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.SendOtpModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.model.VerifyOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyProfileDetails : MyBaseActivity() {

    /**
     * Holds the OTP dialog that is open now; showOtpDialog and showOtpDialogAccount replace it,
     * and verifyOtp dismisses it after a successful update, so it must be assigned before any
     * verify call runs.
     */
    lateinit var dialog: Dialog
    /**
     * One progress indicator shared by every network call here; each callback branch dismisses it,
     * including failures.
     */
    lateinit var customProgress: CustomProgress
    lateinit var mActivity: Activity
    /**
     * Preferences file named after the app; it supplies the user id, the login flag and the stored
     * phone number used by the OTP calls.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Must be assigned before the navigate button or addMobile reads it, because reading a
     * lateinit property too early throws.
     */
    lateinit var userModel: KycDetailsModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile_details)

        mActivity = this
        customProgress = CustomProgress(mActivity)
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }

        // All three sections start hidden and stay hidden until the user picks a radio button.
        findViewById<ScrollView>(R.id.layoutPersonal).visibility = View.GONE
        findViewById<ScrollView>(R.id.layoutProfessional).visibility = View.GONE
        findViewById<ScrollView>(R.id.layoutResidential).visibility = View.GONE
        // Exactly one section is made visible for the checked button; an id that matches no branch
        // changes nothing.
        findViewById<RadioGroup>(R.id.rGroup).setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rBtnPersonal -> {
                    findViewById<ScrollView>(R.id.layoutPersonal).visibility = View.VISIBLE
                    findViewById<ScrollView>(R.id.layoutProfessional).visibility = View.GONE
                    findViewById<ScrollView>(R.id.layoutResidential).visibility = View.GONE
                }
                R.id.rBtnProfessional -> {
                    findViewById<ScrollView>(R.id.layoutPersonal).visibility = View.GONE
                    findViewById<ScrollView>(R.id.layoutProfessional).visibility = View.VISIBLE
                    findViewById<ScrollView>(R.id.layoutResidential).visibility = View.GONE
                }
                R.id.rBtnResidential -> {
                    findViewById<ScrollView>(R.id.layoutPersonal).visibility = View.GONE
                    findViewById<ScrollView>(R.id.layoutProfessional).visibility = View.GONE
                    findViewById<ScrollView>(R.id.layoutResidential).visibility = View.VISIBLE
                }
            }
        }

        // The default is true, so a missing flag counts the same as logged in, and both extra
        // layouts are hidden.
        if (sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) {
            findViewById<LinearLayout>(R.id.moreAddressLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.moreMobileLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.moreAddressLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.moreMobileLayout).visibility = View.VISIBLE
        }

        findViewById<AppCompatButton>(R.id.btnNavigate).setOnClickListener {
            // Returns early until the KYC model has been assigned, so a tap before the details
            // arrive does nothing instead of throwing.
            if (!::userModel.isInitialized) return@setOnClickListener
            // Builds a driving-navigation URI from the stored coordinates; for example, lat 12.97
            // and lng 77.59 give "google.navigation:q=12.97,77.59&mode=d".
            val gmmIntentUri = Uri.parse("google.navigation:q=" + userModel.data?.lat + "," + userModel.data?.lng + "&mode=d")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Limits the intent to the Google Maps package, so no other map app can handle it.
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }

        findViewById<TextView>(R.id.txtBtnUpdateMob).setOnClickListener {
            showMobilePopup()
        }

        findViewById<AppCompatButton>(R.id.btnUpdateBankAccount).setOnClickListener {
            startActivity(Intent(mActivity,UpdateAccountActivity::class.java))
        }

    }

    @SuppressLint("InflateParams")
    private fun showUpdateAccountPopup() {
        customProgress.show()
        // The progress indicator is shown before the request is queued and dismissed first thing
        // in both callbacks.
        RetrofitInstance.retrofitInstance.bankList().enqueue(object : Callback<BankModel> {
            override fun onResponse(call: Call<BankModel?>, response: Response<BankModel>) {
                customProgress.dismiss()
                if (response.isSuccessful) {
                    val bankListModel = response.body()
                    if (bankListModel?.status == 1 && !bankListModel.data?.bank.isNullOrEmpty()) {
                        val dialog = Dialog(mActivity)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                        dialog.setContentView(R.layout.dialog_update_account)
                        val etAccName = dialog.findViewById<EditText>(R.id.editAcName)
                        val etAccNum = dialog.findViewById<EditText>(R.id.editAcNum)
                        val etConfirmAccNumber = dialog.findViewById<EditText>(R.id.editConfirmAcNum)
                        val etIfsc = dialog.findViewById<EditText>(R.id.editIfsc)
                        val etUpiId = dialog.findViewById<EditText>(R.id.editUpiId)

                        val spinnerBankName = dialog.findViewById<Spinner>(R.id.bankSpinner)
                        val adapterBankName = BankListAdapter(
                            mActivity,
                            R.layout.spinner_designation_to_show,
                            bankListModel.data?.bank!!
                        )
                        spinnerBankName.adapter = adapterBankName
                        // Hides the keyboard when the spinner is touched and returns false, so the
                        // spinner still handles the touch and opens its list.
                        spinnerBankName.setOnTouchListener { _, _ ->
                            ConstUtils.hideKeyboard(spinnerBankName)
                            false
                        }

                        dialog.findViewById<TextView>(R.id.btnSubmit2)
                            .setOnClickListener {
                                // Position 0 counts as "nothing chosen", so the first adapter
                                // entry is never accepted as a bank.
                                if (spinnerBankName.selectedItemPosition == 0) {
                                    Toast.makeText(
                                        this@MyProfileDetails,
                                        getString(R.string.plz_select_bank_name),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else if (etAccName.text == null || etAccName.text.toString().isEmpty()
                                ) {
                                    Toast.makeText(
                                        this@MyProfileDetails,
                                        getString(R.string.enter_account_name),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else if (etAccNum.text == null || etAccNum.text.toString().isEmpty()
                                ) {
                                    Toast.makeText(
                                        this@MyProfileDetails,
                                        getString(R.string.enter_account_no),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else if (etConfirmAccNumber.text == null || etConfirmAccNumber.text.toString().isEmpty()
                                ) {
                                    // Checks run in order and stop at the first failure; the
                                    // mismatch test is reached only after both account fields are
                                    // non-empty.
                                    Logger.showToast(getString(R.string.plz_enter_re_enter_account_number))
                                }else if (etAccNum.text.toString() != etConfirmAccNumber.text.toString()){
                                    Logger.showToast(getString(R.string.account_number_mismatch))
                                } else if (etIfsc.text == null || etIfsc.text.toString().isEmpty()
                                ) {
                                    Logger.showToast(getString(R.string.enter_ifsc_code))
                                } else if (etUpiId.text == null || etUpiId.text.toString().isEmpty()
                                ) {
                                    Logger.showToast(getString(R.string.enter_upi_id))
                                } else {
                                    // The form dialog is closed before the OTP request, so only
                                    // the OTP dialog remains once the code arrives.
                                    dialog.dismiss()
                                    // The bank name comes from the selected item's toString(), and
                                    // the confirm field is used only for the match check.
                                    sendOtpAccount(spinnerBankName.selectedItem.toString(),
                                        etAccNum.text.toString(), etIfsc.text.toString(),
                                        etUpiId.text.toString())
                                }
                            }
                        dialog.show()
                    } else {
                        Toast.makeText(
                            this@MyProfileDetails,
                            getString(R.string.no_bank_list_found),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@MyProfileDetails,
                        getString(R.string.no_bank_list_found),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BankModel?>, t: Throwable) {
                customProgress.dismiss()
                Toast.makeText(
                    this@MyProfileDetails,
                    getString(R.string.no_bank_list_found),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun showMobilePopup() {

        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setContentView(R.layout.dialog_update_main_mobile)
        dialog.findViewById<TextView>(R.id.btnSubmit_1).setOnClickListener {

            // Blank input, including input made only of spaces, is rejected before the numeric
            // checks.
            if (dialog.findViewById<TextView>(R.id.editMobile).text == null || dialog.findViewById<TextView>(
                    R.id.editMobile).text.isBlank()
            ) {
                Logger.showToast(getString(R.string.enter_mobile_no))
            } else if ((dialog.findViewById<TextView>(R.id.editMobile).text.toString()
                    .toLongOrNull() ?: 0L) == 0L || dialog.findViewById<TextView>(R.id.editMobile).text.toString().length != 10
            ) {
                Logger.showToast(getString(R.string.enter_valid_mobile_no))
            } else {
                dialog.dismiss()
                // The view is looked up again after dismiss; a dismissed dialog keeps its content
                // view, so the typed text can still be read.
                sendOtp(dialog.findViewById<TextView>(R.id.editMobile).text.toString())
            }
        }
        dialog.show()
    }

    /**
     * Requests an OTP for the given number and opens the OTP dialog only when the HTTP call
     * succeeds with status 1; any other outcome just removes the progress indicator.
     */
    private fun sendOtp(mob: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.sendOtp(mob).enqueue(object : Callback<SendOtpModel> {
            override fun onResponse(call: Call<SendOtpModel>, response: Response<SendOtpModel>) {
                customProgress.dismiss()
                if (response.isSuccessful && response.body()?.status == 1) {
                    showOtpDialog(mob)
                }
            }

            override fun onFailure(call: Call<SendOtpModel?>, t: Throwable) {
                customProgress.dismiss()
            }
        })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun showOtpDialog(mob: String) {
        // Stored in the field rather than a local, because verifyOtp's nested callback dismisses
        // this dialog after the update succeeds.
        dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_otp)
        val etOtp = dialog.findViewById<EditText>(R.id.edit_otp)
        val btn = dialog.findViewById<AppCompatButton>(R.id.verifyOtp)
        btn.setOnClickListener {
            // The button accepts only exactly six characters; shorter or longer input shows the
            // invalid-OTP toast without any request.
            if (etOtp.length() == 6) {
                verifyOtp(etOtp.text.toString(), mob)
            } else {
                Logger.showToast(getString(R.string.enter_valid_otp))
            }
        }
        dialog.show()
    }

    /**
     * Chains two requests: first the OTP is verified for the number, then, on status 1,
     * updateMobile is sent with the stored user id. The progress indicator stays visible across
     * both calls and is dismissed in whichever branch ends the chain.
     */
    private fun verifyOtp(otp: String, mob: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.verifyOTP(mob, otp).enqueue(object : Callback<VerifyOtpModel> {
            override fun onResponse(call: Call<VerifyOtpModel>, response: Response<VerifyOtpModel>) {
                if (response.isSuccessful) {
                    val apiData = response.body()
                    if (apiData?.status == 1) {
                        // Sends an empty string as the user id when no id is stored, because "" is
                        // the default for a missing key.
                        RetrofitInstance.retrofitInstance
                            .updateMobile(
                                sharedPreferences.getString(
                                    ConstUtils.USER_ID,
                                    ""
                                ), mob
                            ).enqueue(object : Callback<SuccessModel> {
                                override fun onResponse(
                                    call: Call<SuccessModel>,
                                    response: Response<SuccessModel>
                                ) {
                                    customProgress.dismiss()
                                    if (response.isSuccessful && response.body()?.status == 1) {
                                        Logger.showToast("Mobile Number Updated Successfully")
                                        // The new number is written to preferences only after the
                                        // server confirms, so sendOtpAccount later sends OTPs to
                                        // the updated phone.
                                        val editor = sharedPreferences.edit()
                                        editor.putString(ConstUtils.USER_PHONE, mob)
                                        editor.apply()
                                        // Closes the OTP dialog only on success; on any other
                                        // response the dialog stays open so the user can try
                                        // again.
                                        dialog.dismiss()
                                    }
                                }

                                override fun onFailure(
                                    call: Call<SuccessModel>,
                                    t: Throwable
                                ) {
                                    customProgress.dismiss()
                                    Toast.makeText(
                                        mActivity,
                                        getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })
                    } else {
                        // Status other than 1 is treated as a wrong code; the progress indicator
                        // is dismissed here because the inner call never started.
                        customProgress.dismiss()
                        Logger.showToast(getString(R.string.enter_valid_otp))
                    }
                } else {
                    customProgress.dismiss()
                    Toast.makeText(
                        mActivity,
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<VerifyOtpModel?>, t: Throwable) {
                customProgress.dismiss()
                Toast.makeText(mActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends an OTP to the phone number stored in preferences, not to any number typed in the form,
     * and keeps the bank details only as arguments for the OTP dialog.
     */
    fun sendOtpAccount(
        bank: String,
        account: String,
        ifsc: String,
        upi: String
    ) {
        customProgress.show()
        RetrofitInstance.retrofitInstance
            .sendOtp(sharedPreferences.getString(ConstUtils.USER_PHONE, "")!!)
            .enqueue(object : Callback<SendOtpModel> {
                override fun onResponse(
                    call: Call<SendOtpModel>,
                    response: Response<SendOtpModel>
                ) {
                    customProgress.dismiss()
                    // Both a non-success response and status other than 1 lead to the generic
                    // error toast.
                    if (response.isSuccessful && response.body()?.status == 1) {
                        showOtpDialogAccount(bank, account, ifsc, upi)
                    }else {
                        Logger.showToastError()
                    }
                }

                override fun onFailure(call: Call<SendOtpModel?>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun showOtpDialogAccount(bank: String, account: String, ifsc: String, upi: String) {

        // Replaces the shared dialog field in the same way showOtpDialog does.
        dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_otp)
        val etOtp = dialog.findViewById<EditText>(R.id.edit_otp)
        val btn = dialog.findViewById<AppCompatButton>(R.id.verifyOtp)
        btn.setOnClickListener {
            // Uses the same six-character rule as showOtpDialog before any request is sent.
            if (etOtp.length() == 6) {
                verifyOtpAccount(etOtp.text.toString(), bank, account, ifsc, upi)
            } else {
                Logger.showToast(getString(R.string.enter_valid_otp))
            }
        }
        dialog.show()
    }

    /**
     * Verifies the entered OTP against the stored phone number, using the same endpoint as
     * verifyOtp.
     */
    private fun verifyOtpAccount(
        otp: String,
        bank: String,
        account: String,
        ifsc: String,
        upi: String
    ) {
        customProgress.show()
        RetrofitInstance.retrofitInstance
            .verifyOTP(sharedPreferences.getString(ConstUtils.USER_PHONE, "")!!, otp)
            .enqueue(object : Callback<VerifyOtpModel> {
                override fun onResponse(
                    call: Call<VerifyOtpModel>,
                    response: Response<VerifyOtpModel>
                ) {
                    // A successful HTTP response only dismisses the progress indicator; the
                    // response body is not read here.
                    if (response.isSuccessful) {
                        customProgress.dismiss()
                    } else {
                        customProgress.dismiss()
                        Logger.showToastError()
                    }
                }

                // Network failures and non-success responses both end with the generic error
                // toast.
                override fun onFailure(call: Call<VerifyOtpModel?>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

    /**
     * Reloads on every resume, so the details refresh after returning from UpdateAccountActivity
     * or another screen.
     */
    override fun onResume() {
        super.onResume()
        getKYCDetails()
    }

    fun getKYCDetails() {
        // The progress indicator is shown here and is never dismissed in this method; the callback
        // passed below holds this activity.
        customProgress.show()
        // Use the id passed with the intent, otherwise the logged-in user's id
        val id: String = if (intent.extras != null && intent.extras?.containsKey("id")!!) {
            intent.extras?.getString("id", sharedPreferences.getString(ConstUtils.USER_ID, "")).toString()
        } else {
            sharedPreferences.getString(ConstUtils.USER_ID, "").toString()
        }
        // The reply goes to KycDetailsCallback, which is given this activity rather than an inline
        // callback.
        RetrofitInstance.retrofitInstance.getKycDetails(id).enqueue(KycDetailsCallback(this))
    }

    /**
     * Adds an extra mobile for the intent's user id, or the stored user id if there is none, and
     * sends the first name from userModel, which must already be assigned or the call throws.
     */
    fun addMobile(mobile: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance
            .addAdditionalMobile(
                intent.extras?.getString("id") ?: sharedPreferences.getString(ConstUtils.USER_ID, ""),
                mobile,
                userModel.data?.firstname
            )
            .enqueue(object : Callback<SuccessModel> {
                override fun onResponse(
                    call: Call<SuccessModel>,
                    response: Response<SuccessModel>
                ) {
                    customProgress.dismiss()
                    // On status 1 the KYC details are fetched again, so the new number appears
                    // without leaving the screen; other responses and failures only remove the
                    // progress indicator.
                    if (response.isSuccessful && response.body()?.status == 1) {
                        getKYCDetails()
                        Logger.showToast("Phone Number Added Successfully")
                    }
                }

                override fun onFailure(
                    call: Call<SuccessModel>,
                    t: Throwable
                ) {
                    customProgress.dismiss()
                }
            })
    }

}
