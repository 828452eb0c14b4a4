/*
 * Collects the user's job, salary, office and bank details in a form and uploads them as a
 * multipart request. Opening the view starts a chain of calls. getEducationalDetail fills the
 * loan-related spinners and then calls getBankList. A successful bank list leads to getStateList,
 * and its response starts getKYCDetails, which prefills saved bank fields. Setting the state
 * adapter also loads the first state's cities. The lateinit models filled by these callbacks are
 * the same lists that back the spinners, so submitProfessionalData can index them by spinner
 * position once isValidData has passed.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.fintech.peday.R
import com.fintech.peday.model.BankModel
import com.fintech.peday.model.CityModel
import com.fintech.peday.model.CompanyModel
import com.fintech.peday.model.ExtraDataModel
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.StateModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfessionalDetailFrag : Fragment() {

    /**
     * Opened in onCreate under the app name in private mode. Only USER_ID is read from it, for the
     * KYC lookup and for the upload.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set by getCityList on each successful city response. submitProfessionalData indexes its data
     * with the city spinner's position. Reading it before the first assignment throws, which is
     * why isValidData first checks ::cityModel.isInitialized.
     */
    lateinit var cityModel: CityModel
    /**
     * Set by getStateList. Its data list is also the state spinner's adapter, so a spinner
     * position picks the same entry here, both for getCityList and for the state name and id sent
     * on submit.
     */
    lateinit var stateModel: StateModel
    /**
     * Replaced by every successful company search response, so it holds only the latest result.
     */
    lateinit var companyModel: CompanyModel
    /**
     * Set by getBankList before getStateList runs. getKYCDetails matches saved bank names against
     * it, and submit sends the name at the bank spinner's position.
     */
    lateinit var bankModel: BankModel
    lateinit var mActivity: Activity
    /**
     * One dialog shared by all network calls. Some steps show it and leave a later step in the
     * chain to dismiss it.
     */
    lateinit var customProgress: CustomProgress
    private var chequeSelected: Boolean = false
    /**
     * Filled in onCreate to 32 entries: a prompt at index 0, then "k of every month" at index k,
     * so position 5 reads "5 of every month".
     */
    var salaryDateList = java.util.ArrayList<String>()
    /**
     * Index 0 is a prompt that isValidData rejects. The chosen text itself, such as "Cheque" at
     * position 2, is what gets uploaded.
     */
    val salaryByArr = arrayOf("Select", "Cash", "Cheque", "Bank Credit")
    /**
     * "Select" sits at index 0 and is rejected by isValidData. The chosen label is sent as text.
     */
    val employmentType = arrayListOf("Select", "Self Employed", "Salaried")
    /**
     * Position 1, "Yes", is the one that shows the live loan count field and makes it required.
     */
    val anyLiveLoan = arrayListOf("Select", "Yes", "No")
    private var mPhotoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is attached by onCreate, so activity is present here. Later callbacks use
        // this reference instead of reading activity again.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences =
            activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
        // Days 1 to 31 are appended first and the prompt is inserted at index 0 afterwards, which
        // moves each day to the index equal to its number.
        for (i in 1..31) {
            salaryDateList.add("$i of every month")
        }
        salaryDateList.add(0, getString(R.string.Select_Salary_Date))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_professional_detail, container, false)
        ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load chain: educational arrays, then banks, then states, then KYC details and
        // the first state's cities.
        getEducationalDetail()
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }
        // This adapter uses local data, so it is set at once, unlike the spinners that wait for
        // server lists.
        requireView().findViewById<Spinner>(R.id.spin_salary_date).adapter =
            ArrayAdapter(requireActivity(), R.layout.li_textview, salaryDateList)
        requireView().findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            // Validation stops at the first failing rule with a single toast. The upload is sent
            // only when every rule passes.
            if (isValidData())
                submitProfessionalData()
        }
        requireView().findViewById<Spinner>(R.id.spin_salary_by).adapter =
            activity?.let { ArrayAdapter(it, R.layout.li_textview, salaryByArr) }
        // Attached here but fires only once getStateList sets an adapter. Android then reports the
        // initial selection, position 0, so the first state's cities load without any user action.
        requireView().findViewById<Spinner>(R.id.spin_state).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes stateModel.data directly because that list is the
                    // spinner's adapter. The id is turned into text for the city request.
                    getCityList(stateModel.data?.get(position)?.id.toString())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        requireView().findViewById<AutoCompleteTextView>(R.id.edit_company_name)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                }

                // Each change that leaves text in the field sends its own company search. Clearing
                // the field swaps in an empty adapter so the old suggestions go away.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (p0!!.length > 0)
                        getCompanyList(p0.toString())
                    else
                        requireView().findViewById<AutoCompleteTextView>(R.id.edit_company_name)
                            .setAdapter(
                                ArrayAdapter(
                                    mActivity,
                                    R.layout.li_textview,
                                    ArrayList<String>()
                                )
                            )
                }

            })
        // Set before getEducationalDetail's callback gives this spinner its adapter. The selection
        // reported at that point, position 0, hides the count field.
        requireView().findViewById<Spinner>(R.id.spin_any_live_loan).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 1 maps to "Yes" in anyLiveLoan. "Select" and "No" both hide the
                    // field, but its text stays and is still sent on submit.
                    if (position == 1) {
                        requireView().findViewById<TextInputLayout>(R.id.live_loan_text_input).visibility =
                            View.VISIBLE
                    } else
                        requireView().findViewById<TextInputLayout>(R.id.live_loan_text_input).visibility =
                            View.GONE
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
    }

    /**
     * Fills the purpose, employment, business and live loan spinners. A failed call shows a popup
     * and leaves the screen. Every response that passes the fragment check goes on to getBankList.
     */
    private fun getEducationalDetail() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.getEducationalArrays()
            .enqueue(object : Callback<ExtraDataModel> {
                override fun onFailure(call: Call<ExtraDataModel>, t: Throwable) {
                    // The dialog is closed before the fragment check, so it does not stay on
                    // screen after the view is gone.
                    customProgress.dismiss()
                    // Returning here keeps requireView, which throws when there is no view, from
                    // running once FragmentUtils.isSafeFragment refuses the fragment.
                    if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                    Logger.showPopup(mActivity, "Something went wrong!")
                    FragmentUtils.fm?.popBackStack()
                }

                override fun onResponse(
                    call: Call<ExtraDataModel>,
                    response: Response<ExtraDataModel>
                ) {
                    customProgress.dismiss()
                    if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                    // Only purpose_of_loan is null-checked, which is what makes the !! below hold.
                    // All four adapters are set together inside this branch.
                    if (response.isSuccessful && response.body()?.purpose_of_loan != null) {
                        val model = response.body()
                        requireView().findViewById<Spinner>(R.id.spin_purpose_of_loan).adapter =
                            ArrayAdapter(
                                mActivity,
                                R.layout.li_textview,
                                model?.purpose_of_loan!!
                            )

                        requireView().findViewById<Spinner>(R.id.spin_employment_type).adapter =
                            ArrayAdapter(mActivity, R.layout.li_textview, employmentType)
                        requireView().findViewById<Spinner>(R.id.spin_business_type).adapter =
                            ArrayAdapter(
                                mActivity,
                                R.layout.li_textview,
                                model.business_type
                            )
                        requireView().findViewById<Spinner>(R.id.spin_any_live_loan).adapter =
                            ArrayAdapter(mActivity, R.layout.li_textview, anyLiveLoan)

                    }
                    // This call sits outside the isSuccessful check, so banks load even when the
                    // educational arrays did not. isValidData then refuses the spinners left
                    // without an adapter.
                    getBankList()
                }

            })
    }

    /**
     * Prefills bank details from the user's saved KYC record. It runs from getStateList's
     * callback, after bankModel has been set, because the bank name match reads that list.
     */
    private fun getKYCDetails() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.getKycDetails(
            sharedPreferences.getString(
                ConstUtils.USER_ID,
                ""
            )
        )
            .enqueue(object : Callback<KycDetailsModel> {
                override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }

                override fun onResponse(
                    call: Call<KycDetailsModel>,
                    response: Response<KycDetailsModel>
                ) {
                    customProgress.dismiss()
                    if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                    if (response.isSuccessful) {
                        // Only status 1 with a non-empty professionalDetail list changes the form.
                        // Any other status leaves the fields as they are.
                        val model: KycDetailsModel = response.body()!!
                        if (model.status == 1) {
                            if (model.data?.professionalDetail.isNullOrEmpty().not()) {


                                // For Bank A/C Number
                                if (model.data?.professionalDetail?.size!! > 0) {
                                    // Each prefilled value comes from the last entry of
                                    // professionalDetail, so with three entries index 2 is used.
                                    if (model.data?.professionalDetail!![model.data?.professionalDetail?.size!! - 1].accountNumber.isNullOrBlank()
                                            .not()
                                    ) {
                                        requireView().findViewById<EditText>(R.id.edit_account_no).setText(
                                            model.data?.professionalDetail!![model.data?.professionalDetail?.size!! - 1].accountNumber
                                        )
                                        // The same number also goes into the re-entry field, so
                                        // the match check in isValidData passes for a prefilled
                                        // account.
                                        requireView().findViewById<EditText>(R.id.edit_re_account_number)
                                            .setText(
                                                model.data?.professionalDetail!![model.data?.professionalDetail?.size!! - 1].accountNumber
                                            )
                                    }
                                }

                                // For IFSC Code
                                if (model.data?.professionalDetail!![model.data?.professionalDetail?.size!! - 1].ifscCode.isNullOrBlank()
                                        .not()
                                ) {
                                    requireView().findViewById<EditText>(R.id.edit_i_f_s_c).setText(
                                        model.data?.professionalDetail!![model.data?.professionalDetail?.size!! - 1].ifscCode
                                    )
                                }

                                // For Bank Name
                                for (i in bankModel.data?.bank!!.indices) {

                                    // The saved name is compared case-insensitively with each bank
                                    // name in list order. The first match selects that spinner
                                    // position and ends the loop. With no match, the bank spinner
                                    // keeps its current choice.
                                    if (model.data?.professionalDetail!![model.data?.professionalDetail?.size!! - 1].bankName.isNullOrBlank()
                                            .not()
                                    ) {
                                        if (model.data?.professionalDetail!![model.data?.professionalDetail?.size!! - 1].bankName!!.equals(
                                                bankModel.data?.bank?.get(i)?.name,
                                                true
                                            )
                                        ) {
                                            requireView().findViewById<Spinner>(R.id.spin_bank).setSelection(
                                                i
                                            )
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Logger.showToastError()
                    }
                }

            })
    }

    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val dir = File(mActivity.getExternalFilesDir(null), "dhanrashi")
        var image: File? = null
        try {
            dir.mkdirs()
            image = File.createTempFile(imageFileName, ".jpg", dir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Logger.printLog("test", "*****" + image!!.absolutePath)
        return image
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Sends the form as text parts passed by position, so their order must follow the parameter
     * order of uploadProfessionalDetail. State, city and bank values are read with !! from the
     * lists behind their spinners, so isValidData must pass before this runs.
     */
    private fun submitProfessionalData() {
        customProgress.show()
        // The first part and the second-to-last part are empty text, and the last argument is
        // null. Every other part carries one field of the form.
        RetrofitInstance.retrofitInstance.uploadProfessionalDetail(
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                ""
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                sharedPreferences.getString(ConstUtils.USER_ID, "").toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<AutoCompleteTextView>(
                    R.id.edit_company_name
                ).text.toString().trim()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_designation
                ).text.toString().trim()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_monthly_salary
                ).text.toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                salaryByArr[requireView().findViewById<Spinner>(
                    R.id.spin_salary_by
                ).selectedItemPosition]
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                salaryDateList[requireView().findViewById<Spinner>(
                    R.id.spin_salary_date
                ).selectedItemPosition]
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_office_addrs
                ).text.toString().trim()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_official_email_id
                ).text.toString().trim()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                stateModel.data!![requireView().findViewById<Spinner>(R.id.spin_state).selectedItemPosition]?.name!!
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                stateModel.data!![requireView().findViewById<Spinner>(R.id.spin_state).selectedItemPosition]?.id!!
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                cityModel.data!![requireView().findViewById<Spinner>(R.id.spin_city).selectedItemPosition]?.name!!
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_pin_code
                ).text.toString().trim()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bankModel.data?.bank!![requireView().findViewById<Spinner>(R.id.spin_bank).selectedItemPosition]?.name!!
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_account_no
                ).text.toString().trim()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_i_f_s_c
                ).text.toString().trim().uppercase(Locale.getDefault())
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_u_p_i_id
                ).text.toString().trim()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_total_experience
                ).text.toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<Spinner>(R.id.spin_purpose_of_loan).adapter.getItem(
                    requireView().findViewById<Spinner>(R.id.spin_purpose_of_loan).selectedItemPosition
                ).toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<Spinner>(R.id.spin_employment_type).adapter.getItem(
                    requireView().findViewById<Spinner>(R.id.spin_employment_type).selectedItemPosition
                ).toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<Spinner>(R.id.spin_business_type).adapter.getItem(
                    requireView().findViewById<Spinner>(R.id.spin_business_type).selectedItemPosition
                ).toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<Spinner>(R.id.spin_any_live_loan).adapter.getItem(
                    requireView().findViewById<Spinner>(R.id.spin_any_live_loan).selectedItemPosition
                ).toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requireView().findViewById<EditText>(
                    R.id.edit_live_loan_count
                ).text.toString()
            ),
            RequestBody.create(MediaType.parse("multipart/form-data"), ""),
            null
        )
            .enqueue(object : Callback<SuccessModel> {
                override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }

                // Status 1 shows a success toast and pops the screen. Any other status shows the
                // server's message. An unsuccessful HTTP response only closes the dialog.
                override fun onResponse(
                    call: Call<SuccessModel>,
                    response: Response<SuccessModel>
                ) {
                    customProgress.dismiss()
                    if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                    if (response.isSuccessful) {
                        val model = response.body()
                        if (model?.status == 1) {
                            Logger.showToast(getString(R.string.Professional_Details_submitted_successfully))
                            FragmentUtils.fm?.popBackStack()
                        } else {
                            Logger.showToast(model?.message)
                        }
                    }
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // Marks this screen as current in FragmentUtils each time it comes to the front.
        FragmentUtils.currentScreen = FragmentUtils._PROFESSIONAL_DETAIL_FRAG
    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure, after one toast
     * naming it. A true result means submitProfessionalData can read every value it needs.
     */
    private fun isValidData(): Boolean {
        if (requireView().findViewById<AutoCompleteTextView>(
                R.id.edit_company_name
            ).text.toString().trim().isBlank()
        ) {
            Logger.showToast(getString(R.string.Enter_Company_Name))
            return false
        }
        if (requireView().findViewById<EditText>(
                R.id.edit_designation
            ).text.toString().trim().isBlank()
        ) {
            Logger.showToast(getString(R.string.EnterDesignation))
            return false
        }
        if (requireView().findViewById<EditText>(R.id.edit_total_experience).text.toString()
                .trim().isBlank()
        ) {
            Logger.showToast(getString(R.string.enter_total_exp))
            return false
        }
        if (requireView().findViewById<EditText>(R.id.edit_monthly_salary)
                .text.toString().trim().isBlank()
        ) {
            Logger.showToast(getString(R.string.Enter_Monthly_Salary))
            return false
        }
        // Position 0 in these spinners is the prompt row.
        if (requireView().findViewById<Spinner>(R.id.spin_salary_by).selectedItemPosition == 0) {
            Logger.showToast(getString(R.string.Select_Salary_Credited_By))
            return false
        }
        if (requireView().findViewById<Spinner>(R.id.spin_salary_date).selectedItemPosition == 0) {
            Logger.showToast(getString(R.string.Select_Salary_Date))
            return false
        }
        // -1 means the educational arrays did not load, so this spinner and the other ones filled
        // with them have no adapter.
        if (requireView().findViewById<Spinner>(R.id.spin_employment_type).selectedItemPosition <= 0) {
            Logger.showToast(getString(R.string.select_empoyment_type))
            return false
        }
        if (requireView().findViewById<Spinner>(R.id.spin_any_live_loan).selectedItemPosition == 0) {
            Logger.showToast(getString(R.string.select_any_live_loan))
            return false
        }
        // "Yes" at position 1 requires a count, and any text that is not blank passes.
        if (requireView().findViewById<Spinner>(R.id.spin_any_live_loan).selectedItemPosition == 1) {
            if (requireView().findViewById<EditText>(R.id.edit_live_loan_count).text.isNullOrBlank()) {
                Logger.showToast("Enter how many live loans you have.")
                return false
            }
        }
        if (requireView().findViewById<EditText>(
                R.id.edit_office_addrs
            ).text.toString().trim().isBlank()
        ) {
            Logger.showToast(getString(R.string.Enter_Office_Address))
            return false
        }
        if (requireView().findViewById<EditText>(
                R.id.edit_official_email_id
            ).text.toString().trim().isBlank()
        ) {
            Logger.showToast(getString(R.string.Enter_Official_Email_Address))
            return false
        }
        // Runs only on text that already passed the blank check above, trimmed the same way.
        if (Patterns.EMAIL_ADDRESS.matcher(
                requireView().findViewById<EditText>(
                    R.id.edit_official_email_id
                ).text.toString().trim()
            ).matches().not()
        ) {
            Logger.showToast(getString(R.string.Enter_Valid_Official_Email_Address))
            return false
        }
        // Null or empty city data means the chosen state returned no cities, and getCityList then
        // leaves only "Select" in the spinner. So the user is asked to choose another state rather
        // than a city. cityModel is not set while the bank, state or city list has not loaded.
        if (!::cityModel.isInitialized || cityModel.data.isNullOrEmpty()) {
            Logger.showToast(getString(R.string.Choose_Another_State_to_Select_City))
            return false
        } else {
            // The pin code checks run only when a city list exists. The pin must be exactly 6
            // characters after trimming; its characters are not checked here.
            if (requireView().findViewById<EditText>(
                    R.id.edit_pin_code
                ).text.toString().trim().isBlank()
            ) {
                Logger.showToast(getString(R.string.Enter_Office_Pin_Code))
                return false
            }
            if (requireView().findViewById<EditText>(
                    R.id.edit_pin_code
                ).text.toString().trim().length != 6
            ) {
                Logger.showToast(getString(R.string.Enter_Valid_Office_Pin_Code))
                return false
            }
        }
        if (requireView().findViewById<EditText>(R.id.edit_account_no).text.toString().trim()
                .isBlank()
        ) {
            Logger.showToast(getString(R.string.Enter_Account_No))
            return false
        }
        if (requireView().findViewById<EditText>(R.id.edit_re_account_number).text.toString()
                .trim()
                .isBlank()
        ) {
            Logger.showToast(getString(R.string.Enter_Re_Account_No))
            return false
        }
        // The re-entry must equal the account number, and getKYCDetails fills both fields with the
        // same value.
        if (requireView().findViewById<EditText>(R.id.edit_re_account_number).text.toString()
                .trim() != requireView().findViewById<EditText>(R.id.edit_account_no).text.toString()
        ) {
            Logger.showToast(getString(R.string.Account_No_Does_Not_Match))
            return false
        }
        // The UPI id is optional. It is matched against ConstUtils.UPI_ID_REGEX only when filled.
        if (requireView().findViewById<EditText>(
                R.id.edit_u_p_i_id
            ).text.toString().trim().isBlank().not()
        ) {
            if (ConstUtils.UPI_ID_REGEX.matcher(requireView().findViewById<EditText>(R.id.edit_u_p_i_id).text.toString())
                    .matches().not()
            ) {
                Logger.showToast(getString(R.string.Enter_Valid_UPI_Id))
                return false
            }
        }
        // The terms box is checked last, so its toast appears only after every field is valid.
        if (requireView().findViewById<CheckBox>(R.id.check_terms).isChecked.not()) {
            Logger.showToast(getString(R.string.Please_check_the_Checkbox_accept))
            return false
        }
        return true
    }

    /**
     * Looks up companies for the typed text. On status 1 it shows the returned names as
     * suggestions, or an empty list when none come back. It never shows the dialog, though its
     * error paths dismiss it.
     */
    fun getCompanyList(query: String) {
        RetrofitInstance.retrofitInstance.companyList(query)
            .enqueue(object : Callback<CompanyModel> {
                override fun onResponse(
                    call: Call<CompanyModel>,
                    response: Response<CompanyModel>
                ) {
                    if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                    if (response.isSuccessful) {
                        companyModel = response.body()!!
                        // Any other status keeps the current suggestions.
                        if (companyModel.status == 1) {
                            if (companyModel.data?.companies.isNullOrEmpty().not()) {
                                requireView().findViewById<AutoCompleteTextView>(
                                    R.id.edit_company_name
                                ).setAdapter(
                                    ArrayAdapter(
                                        mActivity,
                                        R.layout.li_textview,
                                        companyModel.data?.companies!!
                                    )
                                )
                            } else {
                                requireView().findViewById<AutoCompleteTextView>(
                                    R.id.edit_company_name
                                ).setAdapter(
                                    ArrayAdapter(
                                        mActivity,
                                        R.layout.li_textview,
                                        ArrayList<String>()
                                    )
                                )
                            }
                        }
                    } else {
                        customProgress.dismiss()
                    }
                }

                override fun onFailure(call: Call<CompanyModel>, t: Throwable) {
                    customProgress.dismiss()
                }

            })
    }

    /**
     * Fills the bank spinner and, only on success, moves on to getStateList while the dialog stays
     * up. A failure or an unsuccessful response closes the dialog and ends the chain.
     */
    private fun getBankList() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.bankList().enqueue(object : Callback<BankModel> {
            override fun onResponse(call: Call<BankModel>, response: Response<BankModel>) {
                if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                if (response.isSuccessful) {
                    // Assigned before getStateList is called, so getKYCDetails can read it.
                    bankModel = response.body()!!
                    requireView().findViewById<Spinner>(R.id.spin_bank).adapter =
                        ArrayAdapter(mActivity, R.layout.li_textview, bankModel.data?.bank!!)
                    getStateList()
                } else {
                    customProgress.dismiss()
                }
            }

            override fun onFailure(call: Call<BankModel>, t: Throwable) {
                customProgress.dismiss()
            }
        })
    }

    /**
     * Fills the state spinner and starts getKYCDetails. Setting the adapter also triggers the
     * first city request through the state listener.
     */
    fun getStateList() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.stateList("99")
            .enqueue(object : Callback<StateModel> {

                override fun onResponse(call: Call<StateModel>, response: Response<StateModel>) {
                    if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                    // Called before the success check, so prefilling runs even when the state list
                    // fails.
                    getKYCDetails()
                    if (response.isSuccessful) {
                        stateModel = response.body()!!
                        requireView().findViewById<Spinner>(R.id.spin_state).adapter =
                            ArrayAdapter(
                                mActivity,
                                R.layout.li_textview,
                                stateModel.data!!
                            )
                    } else {
                        customProgress.dismiss()
                    }
                }

                override fun onFailure(call: Call<StateModel>, t: Throwable) {
                    customProgress.dismiss()
                }

            })
    }

    /**
     * Loads the cities of one state into the city spinner. With null data or a status other than
     * 1, the spinner shows a lone "Select" and a toast appears. With status 1 and an empty list,
     * the spinner is empty. isValidData refuses both null and empty data.
     */
    fun getCityList(stateId: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.cityList(stateId).enqueue(object : Callback<CityModel> {
            override fun onResponse(call: Call<CityModel>, response: Response<CityModel>) {
                customProgress.dismiss()
                if (!FragmentUtils.isSafeFragment(this@ProfessionalDetailFrag)) return
                if (response.isSuccessful) {
                    // Stored even when the status is a failure, so cityModel always holds the last
                    // answered state's reply.
                    cityModel = response.body()!!
                    if (cityModel.status != 1 || cityModel.data == null) {
                        Logger.showToast(getString(R.string.No_Cities_Found))
                        requireView().findViewById<Spinner>(R.id.spin_city).adapter =
                            ArrayAdapter(
                                mActivity,
                                R.layout.li_textview,
                                arrayListOf("Select")
                            )
                    } else {
                        requireView().findViewById<Spinner>(R.id.spin_city).adapter =
                            ArrayAdapter(
                                mActivity,
                                R.layout.li_textview,
                                cityModel.data!!
                            )
                    }
                }
            }

            // A failed city request leaves the previous cityModel and city spinner in place.
            override fun onFailure(call: Call<CityModel>, t: Throwable) {
                customProgress.dismiss()
            }
        })
    }
}
