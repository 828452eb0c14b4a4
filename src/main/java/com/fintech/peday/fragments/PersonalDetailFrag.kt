/*
 * Collects a user's personal, nominee and referral details in one form and uploads them in a
 * single request. When the view is created, the fixed spinners are filled from in-memory arrays
 * and a one-off location fix is taken if permission exists. Then the education list loads and,
 * once it answers, the KYC record loads; the record prefills the form and locks the fields the
 * server already has. Submit runs isValidData and then sends the form, using email and phone from
 * shared preferences or, when IS_USER_LOGIN is false, from the loaded KYC record. Spinner
 * positions index straight into the local arrays, while lat, lng and kycModel are shared state
 * that callbacks write and submit reads.
 */
package com.fintech.peday.fragments

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.fintech.peday.R
import com.fintech.peday.model.ExtraDataModel
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The back arrow, a failed education load and a successful upload all leave the screen by calling
 * popBackStack on FragmentUtils.fm; that call does nothing when fm is null.
 */
class PersonalDetailFrag : Fragment() {
    /**
     * Set once in onCreate. It is the Context for adapters, date dialogs, the progress indicator
     * and location services, including inside network callbacks.
     */
    lateinit var mActivity: Activity
    var isPanVerified = false
    var isAadhaarVerified = false
    /**
     * Holds the whole KYC response body, including its status. Its data fields supply the email
     * and phone that the agent path sends.
     */
    private lateinit var kycModel: KycDetailsModel
    /**
     * Opened in onCreate under the app name. It supplies USER_ID to both requests, USER_NAME for
     * the first name prefill, USER_EMAIL and USER_PHONE for the user upload, and the IS_USER_LOGIN
     * flag that picks the upload path.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var customProgress: CustomProgress

    private var locationManager: LocationManager? = null
    /**
     * Built in onCreate and passed to requestLocationUpdates in onViewCreated.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Created in onCreate. It removes itself after its first result, so it must be the same object
     * that was passed to requestLocationUpdates.
     */
    private lateinit var locationCallback: LocationCallback
    /**
     * Last fix delivered to locationCallback; it is only logged and used to read lat and lng.
     */
    private var currentLocation: Location? = null
    /**
     * Coordinates of the single fix. They stay 0.0 until a fix arrives, and both uploads send
     * whatever they hold, so a submit before the fix sends "0.0" for each.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0

    /**
     * Index 0 is a "Select" placeholder. isValidData rejects position 0, and the upload sends
     * maritalStatusArr[selectedItemPosition], so the spinner order must stay the same as this array.
     */
    val maritalStatusArr = arrayOf(
        "Select",
        "Single",
        "Married"
    )

    /**
     * Shared by the user gender and nominee gender spinners, with index 0 as the placeholder that
     * isValidData refuses. getKYCDetails matches the server's gender text against these entries
     * exactly, case included.
     */
    val genderArr = arrayOf(
        "Select",
        "Male",
        "Female",
        "Other"
    )

    /**
     * The upload sends nomineeRelationArr at the spinner position, and isValidData refuses
     * position 0, so only the four named relations can be submitted.
     */
    val nomineeRelationArr = arrayOf(
        "Select",
        "Husband",
        "Wife",
        "Father",
        "Mother"
    )

    /**
     * Builds everything that does not need the view: context, progress, preferences, and the
     * location request with its callback. onViewCreated relies on fusedLocationProviderClient,
     * locationRequest and locationCallback having been set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
        locationManager = mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity)
        // Asks for high-accuracy fixes every second. Because the callback unregisters after its
        // first result, this amounts to one quick fix.
        locationRequest = LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(1)
            fastestInterval = TimeUnit.SECONDS.toMillis(1)
            maxWaitTime = TimeUnit.SECONDS.toMillis(1)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // lastLocation is the newest fix in the batch. lat and lng are copied from it so
                // the upload can read plain doubles.
                currentLocation = locationResult.lastLocation
                Logger.printLog("TAG", "" + currentLocation)
                lat = currentLocation?.latitude!!
                lng = currentLocation?.longitude!!
                // A single fix is enough
                fusedLocationProviderClient.removeLocationUpdates(locationCallback)

            }
        }
    }

    /**
     * Only inflates the layout and binds ButterKnife. Every later lookup goes through requireView,
     * which is valid from onViewCreated onward.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.frag_personal_detail, container, false)
        ButterKnife.bind(this, v)
        return v
    }

    /**
     * Wires the spinners, the date pickers and the submit button, starts the one-off location
     * request when permitted, and begins the education-then-KYC load chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow pops the back stack without sending anything that was entered.
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener { FragmentUtils.fm?.popBackStack() }

        // Each spinner shows one of the arrays directly, so its selectedItemPosition is also the
        // index into that array at submit time.
        requireView().findViewById<Spinner>(R.id.spinMaritalStatus).adapter = activity?.let {
            ArrayAdapter(
                it, R.layout.li_textview,
                maritalStatusArr
            )
        }

        requireView().findViewById<Spinner>(R.id.spinGenderStatus).adapter = activity?.let {
            ArrayAdapter(
                it,
                R.layout.li_textview, genderArr
            )
        }
         requireView().findViewById<Spinner>(R.id.spinNomineeRelation).adapter = activity?.let {
            ArrayAdapter(
                it, R.layout.li_textview,
                nomineeRelationArr
            )
        }
        // The nominee gender spinner reuses genderArr, so both gender fields share the same
        // placeholder and entries.
        requireView().findViewById<Spinner>(R.id.spinNomineeGender).adapter = activity?.let {
            ArrayAdapter(
                it, R.layout.li_textview,
                 genderArr
            )
        }

     // Prefills the name from shared preferences. getKYCDetails overwrites it with first and last
     // name when the KYC response has status 1.
     requireView().findViewById<EditText>(R.id.editFullName).setText(sharedPreferences.getString(ConstUtils.USER_NAME, ""))


        // Keeps the spouse field in step with marital status, so the upload always sends whatever
        // text the field holds.
        requireView().findViewById<Spinner>(R.id.spinMaritalStatus)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // Position 0 is the placeholder: the field is cleared, locked and hidden, and
                    // isValidData's marital check is what stops a submit.
                    if (position==0){
                        requireView().findViewById<EditText>(R.id.editSpouseName).setText("")
                        requireView().findViewById<EditText>(R.id.editSpouseName).isEnabled=false
                        requireView().findViewById<TextInputLayout>(R.id.spouseTextInputLayout).visibility=View.GONE
                    }else if (position==1){
                        // Single sends "N/A" as the spouse name; the field is shown but cannot be
                        // edited.
                        requireView().findViewById<EditText>(R.id.editSpouseName).setText("N/A")
                        requireView().findViewById<EditText>(R.id.editSpouseName).isEnabled=false
                        requireView().findViewById<TextInputLayout>(R.id.spouseTextInputLayout).visibility=View.VISIBLE
                    }else{
                        // Married clears and unlocks the field for the user to type a name;
                        // isValidData has no check for this field.
                        requireView().findViewById<EditText>(R.id.editSpouseName).setText("")
                        requireView().findViewById<EditText>(R.id.editSpouseName).isEnabled=true
                        requireView().findViewById<TextInputLayout>(R.id.spouseTextInputLayout).visibility=View.VISIBLE
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // The submit button validates first. The progress is shown and an upload started only when
        // every check passes.
        requireView().findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (isValidData()){
                    customProgress.show()
                    // A missing IS_USER_LOGIN key reads as true, so the user path with preference
                    // email and phone is the default. Only a stored false selects the agent path.
                    if(sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN,true)) {
                        submitData()
                    }else{
                        submitDataAsAgent()
                    }
                }
            }

        })

        // If neither permission is granted, no request is made and none is asked for here, so lat
        // and lng stay 0.0 for the upload.
        if (ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Requested only when fine or coarse location permission is granted. Results arrive on
            // the main looper, so lat and lng are written on the UI thread.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }


        // Date pickers fill the fields as dd-MM-yyyy, the format getAge parses
        requireView().findViewById<TextView>(R.id.editDob).setOnClickListener {
            // Both pickers open on today's date. The picker's month is zero-based, hence month +
            // 1: day 5 of picker month 2 is written as 05-03 followed by the four-digit year.
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                mActivity,
                { _, year, month, dayOfMonth ->
                    requireView().findViewById<TextView>(R.id.editDob).text =
                        String.format("%02d-%02d-%d", dayOfMonth, month + 1, year)
                },
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
        // The nominee picker mirrors the birth date picker. Nothing else fills this field, because
        // getKYCDetails prefills only the user's own date.
        requireView().findViewById<TextView>(R.id.editNomineeDob).setOnClickListener {
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                mActivity,
                { _, year, month, dayOfMonth ->
                    requireView().findViewById<TextView>(R.id.editNomineeDob).text =
                        String.format("%02d-%02d-%d", dayOfMonth, month + 1, year)
                },
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
        // The adapter stays null until getEducationalDetail fills it, which is why the null branch
        // below hides the custom box.
        requireView().findViewById<Spinner>(R.id.spinEducation)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The last education entry lets the user type a custom value
                if (requireView().findViewById<Spinner>(R.id.spinEducation).adapter != null) {
                    // With a list of five entries, only position 4 shows educationOutBox.
                    // isValidData and both upload methods use the same last-position test to read
                    // editCustomEducation instead of the spinner item.
                    if (position == requireView().findViewById<Spinner>(R.id.spinEducation).adapter.count - 1) {
                        requireView().findViewById<TextInputLayout>(R.id.educationOutBox).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.educationOutBox).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.educationOutBox).visibility =
                        View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Starts the load chain after every listener is attached. getKYCDetails is called only
        // from this request's onResponse.
        getEducationalDetail()

    }

    /**
     * Loads the education list into spinEducation. A network failure shows an error and pops this
     * screen. Without the list (an HTTP error or no list in the body) isValidData refuses to submit.
     */
    private fun getEducationalDetail(){
        // The progress shown here is dismissed in either callback before getKYCDetails shows it
        // again.
        customProgress.show()
        RetrofitInstance.retrofitInstance.getEducationalArrays().enqueue(object : Callback<ExtraDataModel> {
            override fun onResponse(
                call: Call<ExtraDataModel>,
                response: Response<ExtraDataModel>
            ) {
                customProgress.dismiss()
                // Both callbacks dismiss the progress before this check, then return early when
                // FragmentUtils.isSafeFragment is false, so requireView is not reached in that
                // case.
                if (!FragmentUtils.isSafeFragment(this@PersonalDetailFrag)) return
                // An HTTP error, or a body without an education list, leaves the adapter null but
                // still moves on to the KYC load.
                if (response.isSuccessful && response.body()?.education != null){
                    val model = response.body()
                    requireView().findViewById<Spinner>(R.id.spinEducation).adapter =
                        ArrayAdapter(mActivity, R.layout.li_textview, model?.education!!)

                }
                // Reached after success and HTTP error alike, so the KYC prefill does not depend
                // on the education list.
                getKYCDetails()

            }

            // A transport failure, unlike an HTTP error, shows a popup and leaves the screen, so
            // the KYC request is never made.
            override fun onFailure(call: Call<ExtraDataModel>, t: Throwable) {
                customProgress.dismiss()
                if (!FragmentUtils.isSafeFragment(this@PersonalDetailFrag)) return
                Logger.showPopup(mActivity,"Something weng wrong!")
                FragmentUtils.fm?.popBackStack()
            }

        })
    }

    /**
     * Fetches the KYC record for USER_ID and prefills the form from it. Fields with a server value
     * are filled and disabled. Birth date and gender are explicitly re-enabled when empty, while
     * the full name is filled but left editable.
     */
    private fun getKYCDetails() {
        customProgress.show()
        // A missing USER_ID is sent as an empty string.
        RetrofitInstance.retrofitInstance.getKycDetails((sharedPreferences.getString(ConstUtils.USER_ID, "")))
            .enqueue(object : Callback<KycDetailsModel> {
                override fun onResponse(
                    call: Call<KycDetailsModel>,
                    response: Response<KycDetailsModel>
                ) {
                    customProgress.dismiss()
                    if (FragmentUtils.isSafeFragment(this@PersonalDetailFrag)) {
                        // Any successful HTTP response is stored, even when status is not 1. Only
                        // status 1 drives the prefill, yet the stored record still lets the agent
                        // path pass isValidData.
                        if (response.isSuccessful) {
                            // This is the only place kycModel is assigned. submitDataAsAgent reads
                            // it, so isValidData refuses the agent path until this response succeeded.
                            kycModel = response.body()!!
                            if (kycModel.status == 1) {
                                requireView().findViewById<EditText>(R.id.editFullName).setText(
                                    kycModel.data?.firstname + " " + kycModel.data?.lastname
                                )

                                // Father name, PAN and Aadhaar follow the same rule. A non-blank
                                // server value is shown and locked; a blank one leaves the field
                                // as it was.
                                if (!kycModel.data?.fatherName.isNullOrBlank()) {
                                    requireView().findViewById<EditText>(R.id.editFatherName).setText(
                                        kycModel.data?.fatherName
                                    )
                                    requireView().findViewById<EditText>(R.id.editFatherName).isEnabled =
                                        false
                                }

                                if (!kycModel.data?.panNumber.isNullOrBlank()) {
                                    requireView().findViewById<EditText>(R.id.editPanCard).setText(
                                        kycModel.data?.panNumber
                                    )
                                    requireView().findViewById<EditText>(R.id.editPanCard).isEnabled =
                                        false
                                }
                                if (!kycModel.data?.aadhaarNumber.isNullOrBlank()) {
                                    requireView().findViewById<EditText>(R.id.editAadharCard).setText(
                                        kycModel.data?.aadhaarNumber
                                    )
                                    requireView().findViewById<EditText>(R.id.editAadharCard).isEnabled =
                                        false
                                }
                                if (!kycModel.data?.birthDate.isNullOrBlank()) {
                                    // Keeps only the text before the first space. isValidData
                                    // later parses this field with getAge as dd-MM-yyyy, so the
                                    // kept part has to be in that form.
                                    requireView().findViewById<TextView>(R.id.editDob).setText(
                                        kycModel.data?.birthDate?.split(" ")!![0]
                                    )
                                    requireView().findViewById<TextView>(R.id.editDob).isEnabled =
                                        false
                                } else {
                                    requireView().findViewById<TextView>(R.id.editDob).isEnabled =
                                        true
                                }
                                // Selects the genderArr entry equal to the server text and locks
                                // the spinner. A value matching no entry changes nothing, so the
                                // spinner keeps its current state.
                                if (!kycModel.data?.gender.isNullOrBlank()) {
                                    for (i in genderArr.indices) {
                                        if (genderArr[i] == kycModel.data?.gender) {
                                            requireView().findViewById<Spinner>(R.id.spinGenderStatus)
                                                .setSelection(i)
                                            requireView().findViewById<Spinner>(R.id.spinGenderStatus).isEnabled =
                                                false
                                            requireView().findViewById<Spinner>(R.id.spinGenderStatus).isClickable =
                                                false
                                        }
                                    }

                                } else {
                                    // With no gender on record, the spinner is unlocked for the
                                    // user to choose.
                                    requireView().findViewById<Spinner>(R.id.spinGenderStatus).isEnabled =
                                        true
                                    requireView().findViewById<Spinner>(R.id.spinGenderStatus).isClickable =
                                        true
                                }
                            }
                        } else {
                            // An HTTP error leaves kycModel unset, so the agent path cannot
                            // submit; the user path still can.
                            Logger.showToastError()
                        }
                    }
                }

                // This callback reads no view. Like an HTTP error, a failure leaves kycModel
                // unset.
                override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }

            })
    }

    /**
     * Uploads the form for a user, with email and phone from shared preferences. All values are
     * read from the views at call time, after isValidData has ensured the education adapter is set
     * and no spinner is on its placeholder.
     */
    private fun submitData() {
        customProgress.show()

        // The last education entry stands for a custom value, so the text typed in
        // editCustomEducation is sent as typed. Otherwise the selected item's text is trimmed and
        // sent.
        val strEducation =
            if (requireView().findViewById<Spinner>(R.id.spinEducation).selectedItemPosition == requireView().findViewById<Spinner>(
                    R.id.spinEducation
                ).adapter.count - 1
            ) {
                requireView().findViewById<EditText>(R.id.editCustomEducation).text.toString()
            } else {
                requireView().findViewById<Spinner>(R.id.spinEducation).adapter
                    .getItem(requireView().findViewById<Spinner>(R.id.spinEducation).selectedItemPosition)
                    .toString()
                    .trim()
            }

        // Arguments are positional and must follow the parameter order of uploadPersonalDetail.
        // Spinner choices are sent as the array text at the selected index, not as positions.
        RetrofitInstance.retrofitInstance.uploadPersonalDetail(
            sharedPreferences.getString(ConstUtils.USER_ID, ""),
            requireView().findViewById<EditText>(R.id.editFullName).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editFatherName).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editMotherName).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.editDob) .text.toString().trim(),
            maritalStatusArr[requireView().findViewById<Spinner>(R.id.spinMaritalStatus).selectedItemPosition],
            genderArr[requireView().findViewById<Spinner>(R.id.spinGenderStatus).selectedItemPosition],
            requireView().findViewById<EditText>(R.id.editPanCard).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editPanMobile).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editAadharCard).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editAadhaarMobile).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editWhatsappNo).text.toString()
                .trim(),
            sharedPreferences.getString(ConstUtils.USER_EMAIL, "")!!,
            sharedPreferences.getString(ConstUtils.USER_PHONE, "")!!,
            requireView().findViewById<EditText>(R.id.editReferral1).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editReferralNo1).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editReferral2).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editReferralNo2).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editNomineeName).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editNomineeNo).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.editNomineeDob).text.toString().trim(),
            nomineeRelationArr[requireView().findViewById<Spinner>(R.id.spinNomineeRelation).selectedItemPosition],
            genderArr[requireView().findViewById<Spinner>(R.id.spinNomineeGender).selectedItemPosition],
            requireView().findViewById<EditText>(R.id.editSpouseName).text.toString().trim(),
            strEducation,
             requireView().findViewById<EditText>(R.id.editTotalDependant).text.toString().trim(),
            lat.toString(),
            lng.toString(),
        ).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(
                call: Call<SuccessModel>,
                response: Response<SuccessModel>
            ) {
                customProgress.dismiss()
                if (FragmentUtils.isSafeFragment(this@PersonalDetailFrag)) {
                    if (response.isSuccessful) {
                        val model = response.body()
                        // Any status other than 1 shows the server message and keeps the form
                        // open; a missing body also lands in this branch. Status 1 shows success
                        // and pops the screen.
                        if (model?.status!=1){
                            Logger.showToast(model?.message)
                        }else{
                            Logger.showToast(getString(R.string.Personal_Details_Updated_Successfully))
                            FragmentUtils.fm?.popBackStack()
                        }
                    }
                }
            }
            // A transport failure only dismisses the progress, leaving the form as entered for
            // another try.
            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                customProgress.dismiss()
            }

        })

    }

    /**
     * The same upload as submitData, except that email and phone come from kycModel.data.
     * isValidData only lets this path run once kycModel is loaded.
     */
    private fun submitDataAsAgent() {
        customProgress.show()
        val strEducation =
            if (requireView().findViewById<Spinner>(R.id.spinEducation).selectedItemPosition == requireView().findViewById<Spinner>(
                    R.id.spinEducation
                ).adapter.count - 1
            ) {
                requireView().findViewById<EditText>(R.id.editCustomEducation).text.toString()
            } else {
                requireView().findViewById<Spinner>(R.id.spinEducation).adapter
                    .getItem(requireView().findViewById<Spinner>(R.id.spinEducation).selectedItemPosition)
                    .toString()
                    .trim()
            }

        RetrofitInstance.retrofitInstance.uploadPersonalDetail(
            sharedPreferences.getString(ConstUtils.USER_ID, ""),
            requireView().findViewById<EditText>(R.id.editFullName).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editFatherName).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editMotherName).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.editDob) .text.toString().trim(),
            maritalStatusArr[requireView().findViewById<Spinner>(R.id.spinMaritalStatus).selectedItemPosition],
            genderArr[requireView().findViewById<Spinner>(R.id.spinGenderStatus).selectedItemPosition],
            requireView().findViewById<EditText>(R.id.editPanCard).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editPanMobile).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editAadharCard).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editAadhaarMobile).text.toString()
                .trim(),
            requireView().findViewById<EditText>(R.id.editWhatsappNo).text.toString()
                .trim(),
            if (kycModel.data?.email.isNullOrBlank()) ""+ kycModel.data?.email else kycModel.data?.email!!,
            if (kycModel.data?.phone.isNullOrBlank()) ""+ kycModel.data?.phone else kycModel.data?.phone!!,
            requireView().findViewById<EditText>(R.id.editReferral1).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editReferralNo1).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editReferral2).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editReferralNo2).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editNomineeName).text.toString().trim(),
            requireView().findViewById<EditText>(R.id.editNomineeNo).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.editNomineeDob).text.toString().trim(),
            nomineeRelationArr[requireView().findViewById<Spinner>(R.id.spinNomineeRelation).selectedItemPosition],
            genderArr[requireView().findViewById<Spinner>(R.id.spinNomineeGender).selectedItemPosition],
            requireView().findViewById<EditText>(R.id.editSpouseName).text.toString().trim(),
            strEducation,
             requireView().findViewById<EditText>(R.id.editTotalDependant).text.toString().trim(),
            lat.toString(),
            lng.toString(),
        ).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(
                call: Call<SuccessModel>,
                response: Response<SuccessModel>
            ) {
                customProgress.dismiss()
                if (FragmentUtils.isSafeFragment(this@PersonalDetailFrag)) {
                    if (response.isSuccessful) {
                        val model = response.body()
                        if (model?.status!=1){
                            Logger.showToast(model?.message)
                        }else{
                            Logger.showToast(getString(R.string.Personal_Details_Updated_Successfully))
                            FragmentUtils.fm?.popBackStack()
                        }
                    }
                }
            }
            // As in submitData, a transport failure only dismisses the progress and leaves the
            // form as entered.
            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                customProgress.dismiss()
            }

        })

    }
    override fun onResume() {
        super.onResume()
        // Marks this screen as current every time it resumes, not only on first display.
        FragmentUtils.currentScreen = FragmentUtils._PERSONAL_DETAIL_FRAG
    }

    // Expects a dd-MM-yyyy date
    private fun getAge(strDate: String): Int {
        // An empty string gives age 0, which fails both 18-year checks in isValidData.
        if (strDate.isEmpty()) {
            return 0
        } else {

            // "dd-MM-yyyy" splits into [dd, MM, yyyy].
            val dd = strDate.split("-")
            // Each part goes through toInt. Text that is not three dash-separated numbers throws
            // NumberFormatException or IndexOutOfBoundsException.
            val year = dd[2].toInt()
            val month = dd[1].toInt()
            val monthIndex = month - 1
            val dayOfMonth = dd[0].toInt()
            val dob = Calendar.getInstance()
            val today = Calendar.getInstance()
            // Sets year, zero-based month and day on a calendar that keeps the current time of
            // day; only its year and day of year are read afterwards.
            dob[year, monthIndex] = dayOfMonth
            // Age is the year difference, minus one when the birthday is still ahead by day of
            // year. For example, a birth 18 years before the current year, on a later day of year
            // than today, gives 18 - 1 = 17, which isValidData refuses.
            var age = today[Calendar.YEAR] - dob[Calendar.YEAR]
            if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
                age--
            }
            Logger.printLog("Age", age.toString())
            return age
        }
    }

    /**
     * Checks the form top to bottom, stops at the first problem with a toast, and returns true
     * only when every check passes. Spouse name, PAN and the PAN mobile number have no check here.
     */
    private fun isValidData(): Boolean {
            if (requireView().findViewById<EditText>(R.id.editFullName).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Full_Name))
                return false
            } else if (requireView().findViewById<EditText>(R.id.editFatherName).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Father_Name))
                return false
            } else if (requireView().findViewById<EditText>(R.id.editMotherName).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Mother_Name))
                return false
            } else if (requireView().findViewById<TextView>(R.id.editDob).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Select_Date_of_Birth))
                return false
            } else if (getAge(requireView().findViewById<TextView>(R.id.editDob).text.toString()) < 18) {
                Logger.showToast(getString(R.string.You_must_be_18))
                return false
            } else if (requireView().findViewById<Spinner>(R.id.spinEducation).adapter == null) {
                Logger.showToast("Enter Education")
                return false
            } else if (requireView().findViewById<Spinner>(R.id.spinEducation).selectedItemPosition == requireView().findViewById<Spinner>(
                    R.id.spinEducation
                ).adapter.count - 1 &&
                requireView().findViewById<EditText>(R.id.editCustomEducation).text.toString().trim()
                    .isBlank()
            ) {
                // Choosing the last entry with an empty custom box is refused. Because of the
                // trim, spaces alone count as empty.
                Logger.showToast("Enter Education")
                return false
            } else if (requireView().findViewById<Spinner>(R.id.spinMaritalStatus).selectedItemPosition == 0) {
                Logger.showToast(getString(R.string.Select_Marital_Status))
                return false
            } else if (requireView().findViewById<Spinner>(R.id.spinGenderStatus).selectedItemPosition == 0) {
                Logger.showToast(getString(R.string.Select_Gender))
                return false
            } else if (requireView().findViewById<EditText>(R.id.editTotalDependant).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.enter_no_of_dependant))
                return false
            } else if (requireView().findViewById<EditText>(R.id.editNomineeName).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Nominee_Name))
                return false
            } else if (requireView().findViewById<EditText>(R.id.editNomineeNo).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Nominee_Number))
                return false
            } else if (requireView().findViewById<EditText>(R.id.editNomineeNo).text.toString().trim().length != 10) {
                // Only the trimmed length is checked here and for the other 10-character number
                // fields below.
                Logger.showToast(getString(R.string.Enter_Valid_Nominee_Number))
                return false
            }else if (requireView().findViewById<Spinner>(R.id.spinNomineeRelation).selectedItemPosition == 0) {
                Logger.showToast(getString(R.string.select_nominee_relation))
                return false
            }else if (requireView().findViewById<TextView>(R.id.editNomineeDob).text.toString()
                    .isBlank() || getAge(requireView().findViewById<TextView>(R.id.editNomineeDob).text.toString()) < 18) {
                // A blank nominee date would also give age 0 in getAge, so both parts of the
                // condition lead to the same message.
                Logger.showToast(getString(R.string.nominee_must_be_18))
                return false
            }else if (requireView().findViewById<Spinner>(R.id.spinNomineeGender).selectedItemPosition == 0) {
                Logger.showToast(getString(R.string.select_nominee_gender))
                return false
            }else if (requireView().findViewById<EditText>(R.id.editAadharCard).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Aadhaar_Card))
                return false
            }else if (requireView().findViewById<EditText>(R.id.editAadharCard).text.toString().trim().length != 12) {
                // Aadhaar must be exactly 12 characters after trimming.
                Logger.showToast(getString(R.string.Enter_Valid_Aadhaar_Card))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editAadhaarMobile).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Mobile_Aadhaar_Card))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editAadhaarMobile).text.toString().trim().length != 10) {
                Logger.showToast(getString(R.string.Valid_Mobile_on_Aadhaar_Card))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editWhatsappNo).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_WhatsApp_No))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editWhatsappNo).text.toString().trim().length != 10
            ) {
                Logger.showToast(getString(R.string.Enter_Valid_WhatsApp_No))
                return false
            }else if (requireView().findViewById<EditText>(R.id.editReferral1).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Referral_Name_Neighbour))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editReferralNo1).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Referral_Number_Neighbour))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editReferralNo1).text.toString().trim().length != 10) {
                Logger.showToast(getString(R.string.Enter_Valid_Referral_Number_Neighbour))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editReferral2).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Referral_Name_Relative))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editReferralNo2).text.toString().trim().isBlank()) {
                Logger.showToast(getString(R.string.Enter_Referral_Number_Relative))
                return false
            }
            else if (requireView().findViewById<EditText>(R.id.editReferralNo2).text.toString().trim().length != 10
            ) {
                Logger.showToast(getString(R.string.Enter_Valid_Referral_Number_Relative))
                return false
            }
            else if (!requireView().findViewById<CheckBox>(R.id.check_terms).isChecked) {
                Logger.showToast(getString(R.string.Please_check_the_Checkbox_accept))
                return false
            } else if (!sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true) && !::kycModel.isInitialized) {
                // The agent path sends the email and phone of the KYC record, so it waits for it.
                Logger.showToastError()
                return false
            } else {
                return true
            }
        }
}
