/*
 * Shows one loan product's charges and repayment options, then runs the loan application as a
 * chain of asynchronous Retrofit calls. The product arrives as the serializable "data" argument.
 * onViewCreated fills the summary and the five repayment radio buttons, then starts getMyLoans,
 * whose response triggers getKYCDetails to load modelUser. The apply button validates the choice;
 * if the KYC data lacks education, it detours through an extra-details dialog whose save reloads
 * KYC. Otherwise it runs sendOtp, the OTP dialog, verifyOtp, checkCreditScore and applyLoan, and
 * applyLoan ends in a success dialog. Each step starts from the previous step's success callback,
 * while the shared progress indicator, the apply button's enabled state and the lateinit dialogs
 * carry state between steps.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.fintech.peday.R
import com.fintech.peday.model.CreateVirtualModel
import com.fintech.peday.model.ExtraDataModel
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.model.ProductType
import com.fintech.peday.model.SendOtpModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.model.VerifyOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoanDetailFrag : Fragment() {

    /**
     * Body of the last successful myLoans response; it is null until getMyLoans succeeds.
     */
    var model: MyLoanModel? = null
    /**
     * KYC response loaded by getKYCDetails; the apply button reads its education field and
     * checkCreditScore reads its personal fields, so both depend on that request having finished.
     */
    var modelUser: KycDetailsModel? = null
    /**
     * Set from the "data" argument in onViewCreated; applyLoan later sends its id.
     */
    lateinit var products: ProductType
    lateinit var sharedPreferences: SharedPreferences
    lateinit var customProgress: CustomProgress
    lateinit var mActivity: Activity
    /**
     * OTP dialog; showOtpDialog assigns it and verifyOtp dismisses it, so verifyOtp must only run
     * after showOtpDialog.
     */
    lateinit var dialog: Dialog
    /**
     * Extra-details dialog; showYearPicker and updateDetails read its views, so they only work
     * after showUpdateDialog has assigned it.
     */
    lateinit var dialogUpdateDetail: Dialog
    /**
     * Index 0 of this list and of anyLiveLoan is a placeholder, and the details dialog rejects a
     * selection left at position 0.
     */
    val employmentType = arrayListOf("Select", "Self Employed", "Salaried")
    val anyLiveLoan = arrayListOf("Select", "Yes", "No")
    /**
     * Elapsed-realtime of the last accepted apply tap, used to drop repeated taps within one
     * second.
     */
    private var mLastClickTime: Long = 0

    /**
     * Activity, progress indicator and preferences are set here so every later callback can use
     * them; the preferences file is named after the app_name string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)

        sharedPreferences =
            requireActivity().getSharedPreferences(
                getString(R.string.app_name),
                Context.MODE_PRIVATE
            )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =
            inflater.inflate(R.layout.frag_loan_detail, container, false)
        // Binds any ButterKnife-annotated members to the inflated view; the rest of the class
        // looks views up with findViewById.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(BackClickListener)

        // A missing or differently typed argument makes this cast throw, because it is not the
        // safe-cast form.
        products = arguments?.getSerializable("data") as ProductType

        requireView().findViewById<TextView>(R.id.txt_name).text = products.product_type
        // Amounts are shown as the raw strings from the product, prefixed with "Rs. ".
        requireView().findViewById<TextView>(R.id.txt_amount).text = "Rs. " + products.amount
        requireView().findViewById<TextView>(R.id.txt_days).text = products.group_name

        requireView().findViewById<TextView>(R.id.txt_daily_emi).text =
            "Rs. " + products.edi

        requireView().findViewById<TextView>(R.id.txt_weekly_emi).text =
            "Rs. " + products.ewi

        requireView().findViewById<TextView>(R.id.txt_fny_emi).text =
            "Rs. " + products.fni

        requireView().findViewById<TextView>(R.id.txt_monthly_emi).text =
            "Rs. " + products.emi

        requireView().findViewById<TextView>(R.id.txt_yearly_emi).text =
            "Rs. " + products.yearly

        requireView().findViewById<TextView>(R.id.txt_roi).text = products.roi + "%"
        requireView().findViewById<TextView>(R.id.txt_processing_fee).text =
            "Rs. " + products.processing_fee
        requireView().findViewById<TextView>(R.id.txt_insurance).text =
            "Rs. " + products.insurance
        requireView().findViewById<TextView>(R.id.txt_verification_charges).text =
            "Rs. " + products.verification_charges
        requireView().findViewById<TextView>(R.id.txt_up_front)
            .text = "Rs. " + products.up_front
        requireView().findViewById<TextView>(R.id.txt_interest).text =
            "Rs. " + products.intrest_income
        // A null or blank fee string is shown as "Rs. 0" instead of empty or "null" text; for
        // example, a null collection_fee displays "Rs. 0".
        requireView().findViewById<TextView>(R.id.txt_collection_fee).text =
            "Rs. " + (if (products.collection_fee.isNullOrBlank()) "0" else products.collection_fee)
        requireView().findViewById<TextView>(R.id.txt_platform_fee).text =
            "Rs. " + (if (products.platform_fee.isNullOrBlank()) "0" else products.platform_fee)
        requireView().findViewById<TextView>(R.id.txt_convenience_fee).text =
            "Rs. " + (if (products.convenience_fee.isNullOrBlank()) "0" else products.convenience_fee)

        requireView().findViewById<TextView>(R.id.txt_total_amount).text =
            "Rs. " + products.total_income

        // Each repayment row is shown only when its amount parses to a nonzero number, so an edi
        // of "0" or "0.00" hides the daily row. A blank custom name falls back to the default
        // string resource.
        if (products.edi.toDouble() == 0.0) {
            requireView().findViewById<LinearLayout>(R.id.edi_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.edi_layout).visibility = View.VISIBLE

            if (products.edi_name.isNullOrBlank())
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).setText(R.string.daily_emi)
            else
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).text = products.edi_name
        }

        if (products.ewi.toDouble() == 0.0) {
            requireView().findViewById<LinearLayout>(R.id.ewi_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ewi_layout).visibility = View.VISIBLE

            if (products.ewi_name.isNullOrBlank())
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).setText(R.string.weekly_emi)
            else
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).text = products.ewi_name
        }

        if (products.emi.toDouble() == 0.0) {
            requireView().findViewById<LinearLayout>(R.id.emi_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.emi_layout).visibility = View.VISIBLE

            if (products.emi_name.isNullOrBlank())
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).setText(R.string.monthly_emi)
            else
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).text = products.emi_name
        }

        if (products.fni.toDouble() == 0.0) {
            requireView().findViewById<LinearLayout>(R.id.fni_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.fni_layout).visibility = View.VISIBLE

            if (products.fni_name.isNullOrBlank())
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).setText(R.string.fouth_night_emi)
            else
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).text = products.fni_name
        }

        if (products.yearly.toDouble() == 0.0) {
            requireView().findViewById<LinearLayout>(R.id.yearly_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.yearly_layout).visibility = View.VISIBLE

            if (products.yearly_name.isNullOrBlank())
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).setText(R.string.yearly_emi)
            else
                requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).text = products.yearly_name
        }

        // Each of the five listeners checks its own button and clears the other four, so at most
        // one option stays selected; getLoanType relies on this.
        requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).setOnClickListener {
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).isChecked = true
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).isChecked = false
        }

        requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).setOnClickListener {
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).isChecked = true
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).isChecked = false
        }

        requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).setOnClickListener {
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).isChecked = true
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).isChecked = false
        }

        requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).setOnClickListener {
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).isChecked = true
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).isChecked = false
        }

        requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).setOnClickListener {
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).isChecked = true
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_apply_loan).setOnClickListener {
            // Taps within 1000 ms of the last accepted tap are ignored. For example, with the last
            // tap at 5000 ms and a new tap at 5600 ms, the difference is 600 and the listener
            // returns. The time is updated only for accepted taps.
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()

            // Checks run in a fixed order: a repayment option, then the charges checkbox, then the
            // education field of the loaded KYC data. The OTP step starts only when all of them
            // pass.
            if (!requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).isChecked &&
                !requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).isChecked &&
                !requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).isChecked &&
                !requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).isChecked &&
                !requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).isChecked
            ) {
                Logger.showToast("Select EMI Type")
            } else if (!requireView().findViewById<AppCompatCheckBox>(R.id.check_accept).isChecked) {
                Logger.showToast("PLease check, I agree to pay all the charges")
            } else if (modelUser != null && modelUser?.data != null && modelUser?.data?.education.isNullOrBlank()) {
                getEducationalDetail()
            } else {
                // The button stays disabled until the OTP request returns, which blocks a second
                // submission while the chain of requests runs.
                requireView().findViewById<AppCompatButton>(R.id.btn_apply_loan).isEnabled = false
                sendOtp()
            }
        }

        // Loads the loans and, through that response, the KYC data the apply button later reads.
        getMyLoans()
    }

    /**
     * Fetches the option lists for the extra-details dialog; an unsuccessful response or a failure
     * only hides the progress, so the user stays on this screen with no message.
     */
    fun getEducationalDetail() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.getEducationalArrays()
            .enqueue(object : Callback<ExtraDataModel> {
                override fun onResponse(call: Call<ExtraDataModel>, response: Response<ExtraDataModel>) {
                    customProgress.dismiss()
                    if (response.isSuccessful) {
                        val model = response.body()
                        showUpdateDialog(model)
                    }
                }

                override fun onFailure(call: Call<ExtraDataModel>, t: Throwable) {
                    customProgress.dismiss()
                }
            })
    }

    /**
     * Builds a new dialog on each call and replaces dialogUpdateDetail. The response must carry
     * non-null education and purpose_of_loan lists, or the !! throws.
     */
    fun showUpdateDialog(model: ExtraDataModel?) {
        dialogUpdateDetail = Dialog(mActivity)
        dialogUpdateDetail.setContentView(R.layout.dialog_extra_data)

        // The living-since field is filled only through the year picker, not by typing.
        dialogUpdateDetail.findViewById<TextView>(R.id.editLivingSince).setOnClickListener {
            showYearPicker()
        }

        dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).adapter =
            ArrayAdapter(
                mActivity,
                R.layout.li_textview,
                model?.education!!
            )
        dialogUpdateDetail.findViewById<Spinner>(R.id.spinPurposeOfLoan).adapter =
            ArrayAdapter(
                mActivity,
                R.layout.li_textview,
                model?.purpose_of_loan!!
            )
        dialogUpdateDetail.findViewById<Spinner>(R.id.spinEmploymentType).adapter =
            ArrayAdapter(
                mActivity,
                R.layout.li_textview,
                employmentType
            )
        dialogUpdateDetail.findViewById<Spinner>(R.id.spinBusinessType).adapter =
            ArrayAdapter(
                mActivity,
                R.layout.li_textview,
                model.business_type
            )
        dialogUpdateDetail.findViewById<Spinner>(R.id.spinAnyLiveLoan).adapter =
            ArrayAdapter(
                mActivity,
                R.layout.li_textview,
                anyLiveLoan
            )

        // The last education entry lets the user type a custom value
        dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // The last position, count - 1, reveals the custom education box and any other
                // position hides it. For example, with 6 entries, position 5 shows it.
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    if (dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).adapter != null && p2 == (dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).adapter.count - 1)
                    ) {
                        dialogUpdateDetail.findViewById<TextInputLayout>(R.id.educationOutBox).visibility = View.VISIBLE
                    } else {
                        dialogUpdateDetail.findViewById<TextInputLayout>(R.id.educationOutBox).visibility = View.GONE
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }

        dialogUpdateDetail.findViewById<TextView>(R.id.txtYes).setOnClickListener {

            // Only employment type and live loan are checked for the position-0 placeholder;
            // education is checked only for custom text when its last entry is chosen.
            if (dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).selectedItemPosition == (dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).adapter.count - 1) &&
                dialogUpdateDetail.findViewById<EditText>(R.id.editCustomEducation).text.toString().trim().isBlank()
            ) {
                Logger.showToast("Enter Education")

            } else if (dialogUpdateDetail.findViewById<EditText>(R.id.editTotalDependant).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.enter_no_of_dependant))

            } else if (dialogUpdateDetail.findViewById<EditText>(R.id.editTotalExperience).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.enter_total_exp))

            } else if (dialogUpdateDetail.findViewById<Spinner>(R.id.spinEmploymentType).selectedItemPosition == 0) {
                Logger.showToast(getString(R.string.select_empoyment_type))

            } else if (dialogUpdateDetail.findViewById<Spinner>(R.id.spinAnyLiveLoan).selectedItemPosition == 0) {
                Logger.showToast(getString(R.string.select_any_live_loan))

            } else if (dialogUpdateDetail.findViewById<TextView>(R.id.editLivingSince).text.toString().isBlank()) {
                Logger.showToast("Select Year of Living")

            } else {
                // Validation passed, so the answers are sent; the dialog stays open until the
                // server reports status 1.
                updateDetails()
            }
        }

        dialogUpdateDetail.findViewById<TextView>(R.id.txtNo).setOnClickListener {
            dialogUpdateDetail.dismiss()
        }

        dialogUpdateDetail.show()
    }

    /**
     * Shows a year picker limited to 1900 through the current calendar year and writes the chosen
     * year into editLivingSince on confirm.
     */
    private fun showYearPicker() {
        val dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_number_picker)

        val cal = Calendar.getInstance()

        dialog.findViewById<NumberPicker>(R.id.yearPicker).minValue = 1900
        dialog.findViewById<NumberPicker>(R.id.yearPicker).maxValue = cal.get(Calendar.YEAR)
        // Starts at the year already in the field, or at the current year when the field is empty.
        dialog.findViewById<NumberPicker>(R.id.yearPicker).value =
            if (dialogUpdateDetail.findViewById<TextView>(R.id.editLivingSince).text.isNullOrBlank())
                cal.get(Calendar.YEAR)
            else
                dialogUpdateDetail.findViewById<TextView>(R.id.editLivingSince).text.toString().toInt()

        dialog.findViewById<TextView>(R.id.txtYes).setOnClickListener {
            dialog.dismiss()
            dialogUpdateDetail.findViewById<TextView>(R.id.editLivingSince).text =
                dialog.findViewById<NumberPicker>(R.id.yearPicker).value.toString()
        }

        dialog.findViewById<TextView>(R.id.txtNo).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Sends the dialog's answers in the order updateExtraInfo declares them. The user id comes
     * from the "id" argument and falls back to the stored USER_ID when the argument is absent.
     */
    fun updateDetails() {
        customProgress.show()

        RetrofitInstance.retrofitInstance.updateExtraInfo(
            arguments?.getString("id", sharedPreferences.getString(ConstUtils.USER_ID, "")),

            if (dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).selectedItemPosition == (dialogUpdateDetail.findViewById<Spinner>(
                    R.id.spinEducation
                ).adapter.count - 1)
            ) {
                dialogUpdateDetail.findViewById<EditText>(R.id.editCustomEducation).text.toString()
            } else {
                dialogUpdateDetail.findViewById<Spinner>(R.id.spinEducation).adapter.getItem(
                    dialogUpdateDetail.findViewById<Spinner>(
                        R.id.spinEducation
                    ).selectedItemPosition
                ).toString().trim()
            },

            dialogUpdateDetail.findViewById<EditText>(R.id.editTotalDependant).text.toString().trim(),
            dialogUpdateDetail.findViewById<EditText>(R.id.editTotalExperience).text.toString(),
            dialogUpdateDetail.findViewById<Spinner>(R.id.spinPurposeOfLoan).adapter.getItem(
                dialogUpdateDetail.findViewById<Spinner>(
                    R.id.spinPurposeOfLoan
                ).selectedItemPosition
            ).toString(),
            dialogUpdateDetail.findViewById<Spinner>(R.id.spinEmploymentType).adapter.getItem(
                dialogUpdateDetail.findViewById<Spinner>(
                    R.id.spinEmploymentType
                ).selectedItemPosition
            ).toString(),
            dialogUpdateDetail.findViewById<Spinner>(R.id.spinBusinessType).adapter.getItem(
                dialogUpdateDetail.findViewById<Spinner>(
                    R.id.spinBusinessType
                ).selectedItemPosition
            ).toString(),
            dialogUpdateDetail.findViewById<Spinner>(R.id.spinAnyLiveLoan).adapter.getItem(
                dialogUpdateDetail.findViewById<Spinner>(
                    R.id.spinAnyLiveLoan
                ).selectedItemPosition
            ).toString(),
            dialogUpdateDetail.findViewById<TextView>(R.id.editLivingSince).text.toString()
        ).enqueue(object : Callback<SuccessModel> {

            override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
                customProgress.dismiss()
                if (response.isSuccessful) {
                    val model = response.body()
                    // Only status 1 closes the dialog; other statuses and failures leave it open
                    // for another try. getKYCDetails then reloads modelUser so the next apply tap
                    // sees the new education.
                    if (model?.status == 1) {

                        if (dialogUpdateDetail.isShowing)
                            dialogUpdateDetail.dismiss()

                        Logger.showPopup(mActivity, "Details Updated Successfully.\nNow you can apply the loan.")
                        getKYCDetails()
                    }
                }
            }

            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                customProgress.dismiss()

            }
        })
    }

    /**
     * Retrieves the user's loans using the "id" argument or the stored USER_ID; a network failure
     * shows a toast.
     */
    private fun getMyLoans() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.myLoans(
            arguments?.getString("id", sharedPreferences.getString(ConstUtils.USER_ID, ""))
        ).enqueue(object : Callback<MyLoanModel> {
            override fun onResponse(call: Call<MyLoanModel>, response: Response<MyLoanModel>) {
                customProgress.dismiss()
                // The KYC request is enqueued before model is set, but both happen inside this
                // main-thread callback, so the KYC response cannot be handled before the
                // assignment.
                if (FragmentUtils.isSafeFragment(this@LoanDetailFrag) && response.isSuccessful) {

                    getKYCDetails()

                    // A successful response with no body throws here.
                    model = response.body()!!
                }
            }

            override fun onFailure(call: Call<MyLoanModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToast("No Loans Found")
            }
        })
    }

    /**
     * Requests an OTP for the phone stored under USER_PHONE; the OTP dialog opens only for status
     * 1.
     */
    private fun sendOtp() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.sendOtp(
            sharedPreferences.getString(ConstUtils.USER_PHONE, "")!!
        ).enqueue(object : Callback<SendOtpModel> {
            override fun onResponse(call: Call<SendOtpModel>, response: Response<SendOtpModel>) {
                customProgress.dismiss()
                // If the fragment fails isSafeFragment, the callback stops after hiding the
                // progress and leaves the button disabled.
                if (!FragmentUtils.isSafeFragment(this@LoanDetailFrag)) return

                requireView().findViewById<AppCompatButton>(R.id.btn_apply_loan).isEnabled = true

                if (response.isSuccessful) {
                    val model = response.body()
                    if (model?.status == 1) {
                        showOtpDialog()
                    }
                } else {
                    Logger.showToastError()
                }
            }

            override fun onFailure(call: Call<SendOtpModel>, t: Throwable) {
                customProgress.dismiss()
                if (!FragmentUtils.isSafeFragment(this@LoanDetailFrag)) return
                requireView().findViewById<AppCompatButton>(R.id.btn_apply_loan).isEnabled = true

                Logger.showToastError()
            }
        })
    }

    /**
     * Creates the OTP dialog. Submitting accepts exactly six characters; a 5-digit entry, for
     * example, shows the invalid-OTP toast and sends nothing.
     */
    private fun showOtpDialog() {
        dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_otp)

        val etOtp = dialog.findViewById<EditText>(R.id.edit_otp)
        val btn = dialog.findViewById<AppCompatButton>(R.id.verifyOtp)
        btn.setOnClickListener {
            if (etOtp.length() == 6) {
                verifyOtp(etOtp.text.toString())
            } else {
                Logger.showToast(getString(R.string.enter_valid_otp))
            }
        }
        dialog.show()
    }

    /**
     * Verifies the entered code against the same stored phone. On status 1, it closes the OTP
     * dialog and moves to the credit-score step without hiding the progress, which that step shows
     * again.
     */
    private fun verifyOtp(otp: String) {

        customProgress.show()

        RetrofitInstance.retrofitInstance
            .verifyOTP(sharedPreferences.getString(ConstUtils.USER_PHONE, "")!!, otp)
            .enqueue(object : Callback<VerifyOtpModel> {
                override fun onResponse(call: Call<VerifyOtpModel>, response: Response<VerifyOtpModel>) {
                    // The progress is hidden before returning so it does not stay visible after
                    // the fragment is gone.
                    if (!FragmentUtils.isSafeFragment(this@LoanDetailFrag)) {
                        customProgress.dismiss()
                        return
                    }
                    if (response.isSuccessful) {
                        val model = response.body()
                        if (model?.status != 1) {
                            customProgress.dismiss()
                            Logger.showToast(getString(R.string.otp_verification_failed))
                        } else {
                            dialog.dismiss()
                            checkCreditScore()
                        }
                    } else {
                        customProgress.dismiss()
                        Logger.showToastError()
                    }
                }

                override fun onFailure(call: Call<VerifyOtpModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

    /**
     * Loads KYC details for the stored USER_ID rather than the "id" argument that getMyLoans
     * prefers, and replaces modelUser on each successful response.
     */
    private fun getKYCDetails() {
        customProgress.show()

        RetrofitInstance.retrofitInstance.getKycDetails(
            sharedPreferences.getString(ConstUtils.USER_ID, "")
        ).enqueue(object : Callback<KycDetailsModel> {
            override fun onResponse(call: Call<KycDetailsModel>, response: Response<KycDetailsModel>) {
                customProgress.dismiss()

                if (FragmentUtils.isSafeFragment(this@LoanDetailFrag)) {
                    if (response.isSuccessful) {
                        // A successful response with no body throws here.
                        modelUser = response.body()!!

                        // A virtual account is requested only when the stored login flag is false
                        // and KYC returned no virtualAccount: a null data or virtualAccount counts
                        // as none.
                        if (!sharedPreferences.getBoolean(
                                ConstUtils.IS_USER_LOGIN,
                                false
                            ) && modelUser?.data?.virtualAccount.isNullOrEmpty()
                        ) {
                            createVirtualAccount()
                        }
                    } else {
                        Logger.showToastError()
                    }
                }
            }

            override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

    /**
     * Asks the server to create a virtual account; any response only hides the progress, and only
     * a network failure shows a message.
     */
    private fun createVirtualAccount() {

        customProgress.show()
        RetrofitInstance.retrofitInstance
            .createVANew(sharedPreferences.getString(ConstUtils.USER_ID, ""))
            .enqueue(object : Callback<CreateVirtualModel> {
                override fun onResponse(call: Call<CreateVirtualModel>, response: Response<CreateVirtualModel>) {

                    customProgress.dismiss()
                }

                override fun onFailure(call: Call<CreateVirtualModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToast("Virtual Account not created")
                }
            })
    }

    /**
     * Any exception while building the request, including the !! on birthDate, lands in the catch,
     * which shows the credit-score-not-found toast and hides the progress.
     */
    private fun checkCreditScore() {
        try {
            customProgress.show()
            if ("https://lending.example/lms/api/v2/".contains(".org")) {
                applyLoan()
            } else {
                // Only the part of birthDate before the first space is sent, so "1990-04-12
                // 00:00:00" becomes "1990-04-12". The response goes to CreditScoreCallback, which
                // receives this fragment.
                RetrofitInstance.retrofitInstance.creditScore(
                    sharedPreferences.getString(ConstUtils.USER_ID, ""), modelUser?.data?.firstname,
                    modelUser?.data?.birthDate!!.split(" ")[0], modelUser?.data?.completeAddress, modelUser?.data?.stateCode, modelUser?.data?.zip, modelUser?.data?.panMobile, modelUser?.data?.panNumber, modelUser?.data?.fatherName
                ).enqueue(CreditScoreCallback(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.showToast(getString(R.string.Credit_Score_detail_not_found))
            customProgress.dismiss()
        }
    }

    /**
     * Kept internal under a fixed JVM name so other code in the module, such as the credit-score
     * path, can submit the product id with the selected repayment type.
     */
    @JvmName("applyLoan")
    internal fun applyLoan() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.applyLoan(
            sharedPreferences.getString(ConstUtils.USER_ID, ""),
            products.id, getLoanType()
        ).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
                customProgress.dismiss()
                if (!FragmentUtils.isSafeFragment(this@LoanDetailFrag)) return

                // The apply button is enabled again once the application call returns, whatever
                // the result.
                requireView().findViewById<AppCompatButton>(R.id.btn_apply_loan).isEnabled = true

                // The success dialog appears only for status 1; other statuses end silently after
                // the button is enabled again.
                if (FragmentUtils.isSafeFragment(this@LoanDetailFrag) && response.isSuccessful) {
                    val model = response.body()
                    if (model?.status == 1) {
                        showSuccessDialog()
                    }
                }
            }

            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                customProgress.dismiss()
                if (!FragmentUtils.isSafeFragment(this@LoanDetailFrag)) return

                requireView().findViewById<AppCompatButton>(R.id.btn_apply_loan).isEnabled = true

                Logger.showToastError()
            }

        })
    }

    /**
     * Treats any score string that parses to a non-negative Int as found. For example, "720" and
     * "0" give true and "-1" gives false, while "NA" or "" fail toInt and also give false.
     */
    @JvmName("isCreditScoreFound")
    internal fun isCreditScoreFound(score: String): Boolean {
        return try {
            score.toInt() >= 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it; closing
     * depends on the OK button's DashboardClickListener, which receives the dialog.
     */
    private fun showSuccessDialog() {
        val builder = AlertDialog.Builder(mActivity)
        val dialog = builder.create()

        val inflater = LayoutInflater.from(mActivity)
        val view = inflater.inflate(R.layout.dialog_success, null, false)

        view.findViewById<AppCompatButton>(R.id.btnOk)
            .setOnClickListener(DashboardClickListener(dialog))

        dialog.setView(view)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Maps the checked button to the code applyLoan sends. The checks run in a fixed order, and an
     * empty string results when none is checked, a case the apply button's validation rules out
     * before this runs.
     */
    private fun getLoanType(): String {
        if (requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEdi).isChecked)
            return "edi"
        else if (requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEwi).isChecked)
            return "ewi"
        else if (requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnFni).isChecked)
            return "fni"
        else if (requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).isChecked)
            return "emi"
        else if (requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnYearly).isChecked)
            return "yearly"

        return ""
    }
}
