/*
 * Collects a user's residential address for KYC and uploads it. Once the view exists it loads the
 * KYC record, which prefills and locks the complete address and branch, then requests the state
 * list. The state, city and area lookups are chained: each list response becomes a spinner
 * adapter, each spinner's selection starts the next request, and the area choice fills the pin
 * code. The downloaded lists are kept in stateModel, cityModel and areaModel so spinner positions
 * can be mapped back to ids and names. Submit runs isValidData first and then submitData, which
 * reads every field and pops the back stack when the server reports status 1.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.fintech.peday.R
import com.fintech.peday.model.AreaModel
import com.fintech.peday.model.CityModel
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.StateModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResidentialFrag : Fragment() {

    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set only by getStateList. The state spinner's listener reads it, and that spinner's adapter
     * is built from this same model, so the lateinit is set before any selection uses it.
     */
    lateinit var stateModel: StateModel
    /**
     * Null until the first successful city response, then replaced by each successful one whatever
     * its status. isValidData and submitData therefore see the latest response.
     */
    var cityModel: CityModel? = null
    /**
     * Like cityModel, but assigned from response.body() without a null assertion, so a successful
     * response with no body leaves it null.
     */
    var areaModel: AreaModel? = null
    /**
     * Filled by getKYCDetails on a successful response. isValidData checks isInitialized before
     * submitData reads branchId from it.
     */
    lateinit var customerModel: KycDetailsModel

    /**
     * Index 0 is a placeholder that isValidData rejects. submitData sends the label at the
     * selected index, so position 4 sends "Rented".
     */
    val residenceTypeArr = arrayOf(
        "Select", "Owned", "Parental", "Spouse Owned", "Rented",
        "Bachelor Accommodation", "PG", "Hostel", "Other"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached. The reference is kept for adapters,
        // the dialog and the progress view.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // The preferences file is named after the app name string; this fragment reads only
        // USER_ID from it.
        sharedPreferences = activity!!.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_residential_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener { FragmentUtils.fm?.popBackStack() }

        requireView().findViewById<Spinner>(R.id.spin_residence_type).adapter =
            ArrayAdapter(mActivity, R.layout.li_textview, residenceTypeArr)

        requireView().findViewById<Spinner>(R.id.spin_state)
            .onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // The position indexes stateModel.data directly because that list is the
                    // adapter. The id is sent as a string, so a missing id becomes "null".
                    getCityList(stateModel.data?.get(position)?.id.toString())
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        requireView().findViewById<Spinner>(R.id.spin_city)
            .onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Positions line up with cityModel.data only while the real city list is the
                    // adapter. The "Select" fallback adapter holds one item that is not in that
                    // list, so an empty list gives no city id, as a null one does.
                    getAreaList(cityModel?.data?.getOrNull(position)?.id.toString())
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        requireView().findViewById<Spinner>(R.id.spin_area)
            .onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // With no area data, as under the "Select" fallback, the pin field stays
                    // editable for manual entry. When the chosen area has a pincode, the field is
                    // filled and locked so the pin matches the area.
                    if (!areaModel?.data.isNullOrEmpty() &&
                        !areaModel?.data!![position]?.pincode.isNullOrBlank()
                    ) {
                        requireView().findViewById<EditText>(R.id.edit_pin_code).setText(areaModel?.data!![position]?.pincode)
                        requireView().findViewById<EditText>(R.id.edit_pin_code).isEnabled = false
                    } else {
                        requireView().findViewById<EditText>(R.id.edit_pin_code).isEnabled = true
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        requireView().findViewById<AppCompatButton>(R.id.btnSubmit)
            .setOnClickListener {
                if (isValidData()) {
                    submitData()
                }
            }

        // The year field is written only by showYearPicker here, so its text is either blank or a
        // year, which the picker's parse relies on.
        requireView().findViewById<TextView>(R.id.edit_living_since).setOnClickListener {
            showYearPicker()
        }

        // Starts the request chain; the state, city and area lists load only after this call
        // answers.
        getKYCDetails()
    }

    /**
     * Builds a new dialog on each tap, with a range from 1900 to the current year.
     */
    private fun showYearPicker() {
        val dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_number_picker)

        val cal = Calendar.getInstance()

        dialog.findViewById<NumberPicker>(R.id.yearPicker).minValue = 1900
        dialog.findViewById<NumberPicker>(R.id.yearPicker).maxValue = cal.get(Calendar.YEAR)
        // Opens on the saved year when one is set, so "2015" starts the picker at 2015; a blank
        // field starts on the current year.
        dialog.findViewById<NumberPicker>(R.id.yearPicker).value =
            if (requireView().findViewById<TextView>(R.id.edit_living_since).text.isNullOrBlank()
            ) cal.get(Calendar.YEAR)
            else requireView().findViewById<TextView>(R.id.edit_living_since).text.toString().toInt()

        // The field changes only on confirm; txtNo closes the dialog without writing.
        dialog.findViewById<TextView>(R.id.txtYes).setOnClickListener {
            dialog.dismiss()
            requireView().findViewById<TextView>(R.id.edit_living_since).text =
                dialog.findViewById<NumberPicker>(R.id.yearPicker).value.toString()
        }

        dialog.findViewById<TextView>(R.id.txtNo).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun getKYCDetails() {
        customProgress.show()
        // A missing USER_ID is sent as an empty string.
        RetrofitInstance.retrofitInstance.getKycDetails(
            sharedPreferences.getString(ConstUtils.USER_ID, "")
        ).enqueue(object : Callback<KycDetailsModel> {
            override fun onResponse(
                call: Call<KycDetailsModel>,
                response: Response<KycDetailsModel>
            ) {
                // The progress is dismissed before the attachment check, so it is not left up when
                // the fragment has gone.
                customProgress.dismiss()

                if (!FragmentUtils.isSafeFragment(this@ResidentialFrag)) return
                // The state list is requested on any response while the fragment is attached,
                // successful or not, so address entry works even without a KYC prefill. onFailure
                // does not request it.
                getStateList()

                if (response.isSuccessful) {
                    // body()!! throws if a successful response has no body.
                    customerModel = response.body()!!
                    when (customerModel.status) {
                        1 -> {
                            // Prefilled values are locked so the submitted address matches the KYC
                            // record; blank ones stay editable.
                            if (!customerModel.data?.completeAddress.isNullOrBlank()) {
                                requireView().findViewById<EditText>(R.id.edit_complete_address).setText(customerModel.data?.completeAddress)
                                requireView().findViewById<EditText>(R.id.edit_complete_address).isEnabled = false
                            }

                            // A record without a branch leaves the field editable. isValidData
                            // refuses to submit without branchId, which submitData sends.
                            if (!customerModel.data?.branchId.isNullOrBlank()) {
                                requireView().findViewById<EditText>(R.id.edit_branch).setText(customerModel.data?.branchName)
                                requireView().findViewById<EditText>(R.id.edit_branch).isEnabled = false
                            }
                        }
                    }
                } else {
                    Logger.showToastError()
                }
            }

            override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

    /**
     * Relies on isValidData having passed. The city and area lists are then non-empty and
     * customerModel has a branchId, which the !! operators below depend on.
     */
    private fun submitData() {
        customProgress.show()

        // Sent in this order: user id, door number, street, residence label, state id, city name
        // (not its id), pin code, a fixed "99", district, area id, branch id, year, the address
        // flag from getChecked, and the complete address.
        RetrofitInstance.retrofitInstance.uploadResidentialDetail(
            sharedPreferences.getString(ConstUtils.USER_ID, "")!!,
            requireView().findViewById<EditText>(R.id.edit_door_no).text.toString(),
            requireView().findViewById<EditText>(R.id.edit_street_locality).text.toString(),
            residenceTypeArr[requireView().findViewById<Spinner>(R.id.spin_residence_type).selectedItemPosition],
            stateModel.data?.get(requireView().findViewById<Spinner>(R.id.spin_state).selectedItemPosition)?.id.toString(),
            cityModel?.data?.get(
                requireView().findViewById<Spinner>(R.id.spin_city).selectedItemPosition
            )?.name!!,
            requireView().findViewById<EditText>(R.id.edit_pin_code).text.toString(),
            "99",
            requireView().findViewById<EditText>(R.id.edit_district).text.toString(),
            areaModel?.data?.get(
                requireView().findViewById<Spinner>(R.id.spin_area).selectedItemPosition
            )?.areaId.toString(),
            customerModel.data?.branchId!!,
            requireView().findViewById<TextView>(R.id.edit_living_since).text.toString(),
            getChecked(),
            requireView().findViewById<EditText>(R.id.edit_complete_address).text.toString()
        ).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(
                call: Call<SuccessModel>,
                response: Response<SuccessModel>
            ) {
                customProgress.dismiss()
                // Only status 1 shows the success toast and leaves the screen. Any other status,
                // or an unsuccessful response, just dismisses the progress and keeps the form.
                if (FragmentUtils.isSafeFragment(this@ResidentialFrag) && response.isSuccessful) {
                    when (response.body()?.status) {
                        1 -> {
                            Logger.showToast(getString(R.string.Residentials_Details_submitted_successfully))
                            FragmentUtils.fm?.popBackStack()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

    /**
     * Encodes the check_address box as "1" when checked and "0" otherwise, for the upload.
     */
    private fun getChecked(): String {
        return if (requireView().findViewById<CheckBox>(R.id.check_address).isChecked)
            "1"
        else
            "0"
    }

    /**
     * Checks run top to bottom and only the first failure is reported, with its toast. Returns
     * true only when every check passes.
     */
    private fun isValidData(): Boolean {
        when {

            requireView().findViewById<EditText>(R.id.edit_door_no).text.toString().isBlank() -> {
                Logger.showToast(getString(R.string.Enter_Door_No))
                return false
            }

            requireView().findViewById<EditText>(R.id.edit_street_locality)
                .text.toString().isBlank() -> {
                Logger.showToast(getString(R.string.Enter_Street_of_Locality))
                return false
            }

            requireView().findViewById<Spinner>(R.id.spin_residence_type).selectedItemPosition == 0 -> {
                Logger.showToast(getString(R.string.Enter_Residence_type))
                return false
            }

            // Empty city or area data means that spinner shows the "Select" fallback and has no
            // real entry to submit, so the user is asked to pick another state or city.
            cityModel?.data.isNullOrEmpty() -> {
                Logger.showToast(getString(R.string.Choose_Another_State_to_Select_City))
                return false
            }

            areaModel?.data.isNullOrEmpty() -> {
                Logger.showToast(getString(R.string.Choose_Another_City_to_Select_Area))
                return false
            }

            requireView().findViewById<EditText>(R.id.edit_pin_code).text.toString().isBlank() -> {
                Logger.showToast(getString(R.string.Enter_Pin_Code))
                return false
            }

            // Checks length only, not digits. "56001" fails here, while any six characters pass.
            requireView().findViewById<EditText>(R.id.edit_pin_code).text.toString().length != 6 -> {
                Logger.showToast(getString(R.string.Enter_Valid_Pin_Code))
                return false
            }

            requireView().findViewById<EditText>(R.id.edit_complete_address)
                .text.toString().isBlank() -> {
                Logger.showToast(getString(R.string.Enter_Complete_Address))
                return false
            }

            requireView().findViewById<EditText>(R.id.edit_district).text.toString()
                .isBlank() -> {
            Logger.showToast("Enter District Name")
            return false
        }

            requireView().findViewById<TextView>(R.id.edit_living_since).text.toString()
                .isBlank() -> {
                Logger.showToast("Select Year of Living")
                return false
            }

            // submitData sends the branch of the KYC record, which a failed KYC load leaves unset.
            !::customerModel.isInitialized || customerModel.data?.branchId == null -> {
                Logger.showToastError()
                return false
            }

            else -> return true
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the current one each time it resumes.
        FragmentUtils.currentScreen =
            FragmentUtils._RESIDENTIAL_DETAIL_FRAG
    }

    /**
     * On success this stores the list and sets the state spinner adapter but leaves the progress
     * showing. Only the unsuccessful and failure paths dismiss it here.
     */
    private fun getStateList() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.stateList("99")
            .enqueue(object : Callback<StateModel> {
                override fun onResponse(call: Call<StateModel>, response: Response<StateModel>) {
                    if (FragmentUtils.isSafeFragment(this@ResidentialFrag)) {
                        if (response.isSuccessful) {
                            stateModel = response.body()!!
                            requireView().findViewById<Spinner>(R.id.spin_state).adapter =
                                ArrayAdapter(mActivity, R.layout.li_textview, stateModel.data!!)
                        } else {
                            customProgress.dismiss()
                        }
                    }
                }

                override fun onFailure(call: Call<StateModel>, t: Throwable) {
                    customProgress.dismiss()
                }
            })
    }

    /**
     * With status 1 and a list, that list becomes the city adapter. A null list or any other
     * status shows No_City_Found and a one-item "Select" adapter. An empty list still passes the
     * let and becomes an empty adapter.
     */
    fun getCityList(stateId: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.cityList(stateId)
            .enqueue(object : Callback<CityModel> {
                override fun onResponse(call: Call<CityModel>, response: Response<CityModel>) {
                    customProgress.dismiss()
                    if (FragmentUtils.isSafeFragment(this@ResidentialFrag) && response.isSuccessful) {
                        cityModel = response.body()!!
                        when (cityModel?.status) {
                            1 -> {
                                cityModel?.data?.let {
                                    requireView().findViewById<Spinner>(R.id.spin_city).adapter =
                                        ArrayAdapter(mActivity, R.layout.li_textview, it)
                                } ?: run {
                                    Logger.showToast(getString(R.string.No_City_Found))
                                    requireView().findViewById<Spinner>(R.id.spin_city).adapter =
                                        ArrayAdapter(
                                            mActivity,
                                            R.layout.li_textview,
                                            arrayListOf("Select")
                                        )
                                }
                            }

                            else -> {
                                Logger.showToast(getString(R.string.No_City_Found))
                                requireView().findViewById<Spinner>(R.id.spin_city).adapter =
                                    ArrayAdapter(
                                        mActivity,
                                        R.layout.li_textview,
                                        arrayListOf("Select")
                                    )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<CityModel>, t: Throwable) {
                    customProgress.dismiss()
                }
            })
    }

    /**
     * Follows the same pattern as getCityList, but an empty list also counts as not found and gets
     * the "Select" fallback. A bodiless success leaves areaModel null and takes the else branch.
     */
    private fun getAreaList(cityId: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.areaList(cityId)
            .enqueue(object : Callback<AreaModel> {
                override fun onResponse(call: Call<AreaModel>, response: Response<AreaModel>) {
                    customProgress.dismiss()
                    if (FragmentUtils.isSafeFragment(this@ResidentialFrag) && response.isSuccessful) {
                        areaModel = response.body()
                        when (areaModel?.status) {
                            1 -> {
                                if (!areaModel?.data.isNullOrEmpty()) {
                                    requireView().findViewById<Spinner>(R.id.spin_area).adapter =
                                        ArrayAdapter(
                                            mActivity,
                                            R.layout.li_textview,
                                            areaModel?.data!!
                                        )
                                } else {
                                    Logger.showToast(getString(R.string.No_Area_Found))
                                    requireView().findViewById<Spinner>(R.id.spin_area).adapter =
                                        ArrayAdapter(
                                            mActivity,
                                            R.layout.li_textview,
                                            arrayListOf("Select")
                                        )
                                }
                            }

                            else -> {
                                Logger.showToast(getString(R.string.No_Area_Found))
                                requireView().findViewById<Spinner>(R.id.spin_area).adapter =
                                    ArrayAdapter(
                                        mActivity,
                                        R.layout.li_textview,
                                        arrayListOf("Select")
                                    )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<AreaModel>, t: Throwable) {
                    customProgress.dismiss()
                }
            })
    }
}
