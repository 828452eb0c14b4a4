/*
 * Collects an extra address for a user through a chain of dropdowns: states for country "99" are
 * loaded first, then the cities of the chosen state, then the areas of the chosen city. Each
 * Retrofit callback replaces its model field (stateModel, cityModel, areaModel) and rebuilds the
 * next spinner from that model's list, so spinner positions line up with list indexes. Selecting a
 * state calls getCityList, and selecting a city calls getAreaList. Submit runs isValidData, then
 * reads each spinner position back into the same models and posts the fields through
 * addMoreAddress. A response with status 1 closes the screen.
 */
package com.fintech.peday.activity

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatButton

import com.fintech.peday.R
import com.fintech.peday.model.AreaModel
import com.fintech.peday.model.CityModel
import com.fintech.peday.model.StateModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoreAddressActivty : MyBaseActivity() {

    /**
     * Residence type labels. Index 0, "Select", is a placeholder that isValidData rejects.
     * submitData sends the label text itself, so position 4 sends "Rented".
     */
    val arr: Array<String> = arrayOf(
        "Select",
        "Owned",
        "Parental",
        "Spouse Owned",
        "Rented",
        "Bachelor Accommodation",
        "PG",
        "Hostel",
        "Other"
    )
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    /**
     * Assigned only in getStateList's successful response. The state listener and submitData index
     * into it, so they depend on that response having arrived.
     */
    lateinit var stateModel: StateModel
    /**
     * Null until the first city response arrives, then replaced by every successful city response,
     * including one whose status is not 1.
     */
    var cityModel: CityModel? = null
    var areaModel: AreaModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_address)
        mActivity = this
        customProgress = CustomProgress(mActivity)
        // Same preferences file, named after app_name, that MyBaseActivity reads the language
        // from. Here it supplies USER_ID.
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<Spinner>(R.id.spinResidenceType).adapter =
            ArrayAdapter(mActivity, R.layout.li_textview, arr)

        findViewById<Spinner>(R.id.spinState).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // p2 is a position in the adapter built from stateModel.data, so the same index
                // gives that state's id, which is passed on as a string.
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    getCityList(
                        stateModel.data?.get(p2)?.id.toString()
                    )
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
        findViewById<Spinner>(R.id.spinCity).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // The position indexes cityModel.data, matching the adapter that getCityList built
                // from that list.
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    getAreaList(
                        cityModel?.data?.get(p2)?.id.toString()
                    )
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        // Nothing is sent unless every check in isValidData passes.
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            if (isValidData()) {
                submitData()
            }
        }
        // Starts the chain. Once the state adapter is set, the spinner selects position 0, which
        // fires the state listener and loads cities.
        getStateList()

    }

    private fun submitData() {
        customProgress.show()
        val apiIns = RetrofitInstance.retrofitInstance
        // Uses the launching intent's "id" extra when it is present, otherwise the stored user id,
        // so without the extra both id and userId carry the same value.
        val id = (intent?.extras?.getString("id") ?: sharedPreferences.getString(ConstUtils.USER_ID, "")).toString()
        val userId = sharedPreferences.getString(ConstUtils.USER_ID, "")!!
        val doorWingBuildingNo = findViewById<EditText>(R.id.editDoorNo).text.toString()
        val streetLocality = findViewById<EditText>(R.id.editStreetLocality).text.toString()
        val residenceDetails =
            arr[findViewById<Spinner>(R.id.spinResidenceType).selectedItemPosition]
        // The state is sent by id, taken from the same index the spinner shows.
        val state =
            stateModel.data?.get(findViewById<Spinner>(R.id.spinState).selectedItemPosition)?.id.toString()
        // The city is sent by name rather than by id, unlike state and area.
        val city =
            cityModel?.data?.get(findViewById<Spinner>(R.id.spinCity).selectedItemPosition)?.name!!
        val pinCode = findViewById<EditText>(R.id.editPinCode).text.toString()
        val areaId = areaModel?.data?.get(findViewById<Spinner>(R.id.spinArea).selectedItemPosition)?.areaId
        // Same country code that getStateList passes to stateList.
        val country = "99"


        apiIns.addMoreAddress(
            id,
            userId,
            doorWingBuildingNo,
            streetLocality,
            residenceDetails,
            state,
            city,
            pinCode,
            country,areaId.toString()
        ).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(
                call: Call<SuccessModel>,
                response: Response<SuccessModel>
            ) {
                customProgress.dismiss()
                if (response.isSuccessful) {

                    val successModel = response.body()
                    // Only status 1 shows the confirmation and closes the activity. Other statuses
                    // and unsuccessful HTTP responses leave the form open with the progress dialog
                    // dismissed.
                    if (successModel?.status == 1) {
                        Logger.showToast(getString(R.string.address_submitted))
                        mActivity.finish()
                    }
                }
            }

            // Reached on network or conversion errors. The user gets a generic error toast and can
            // submit again.
            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }

        })
    }

    /**
     * Maps the address checkbox to "1" when checked and "0" otherwise.
     */
    private fun getChecked(): String {
        return when (findViewById<CheckBox>(R.id.check_address).isChecked) {
            true -> "1"
            else -> "0"
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Blank door or
     * street fields, the placeholder residence type, and a null or empty city or area list are all
     * rejected.
     */
    private fun isValidData(): Boolean {
        if (findViewById<EditText>(R.id.editDoorNo).text.toString().isBlank()) {
            Logger.showToast(
                "Enter Door No. Wing No or Building No"
            )
            return false
        }
        if (findViewById<EditText>(R.id.editStreetLocality).text.toString().isBlank()) {
            Logger.showToast("Enter Street of Locality")
            return false
        }
        if (findViewById<Spinner>(R.id.spinResidenceType).selectedItemPosition == 0) {
            Logger.showToast("Enter Residence type")
            return false
        }
        if (cityModel?.data.isNullOrEmpty()) {
            Logger.showToast("Choose Another State to Select City")
            return false
        }
        if (areaModel?.data.isNullOrEmpty()) {
            Logger.showToast("Choose Another City to Select Area")
            return false
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // Updates the shared screen marker on every resume, including on return from another
        // screen.
        FragmentUtils.currentScreen = FragmentUtils._RESIDENTIAL_DETAIL_FRAG

    }

    private fun getStateList() {
        customProgress.show()

        RetrofitInstance.retrofitInstance.stateList("99")
            .enqueue(object : Callback<StateModel> {
                override fun onResponse(
                    call: Call<StateModel>,
                    response: Response<StateModel>
                ) {
                    if (response.isSuccessful) {
                        stateModel = response.body()!!
                        // Replacing the adapter makes the spinner select position 0 again, which
                        // triggers a fresh city request for the first state.
                        findViewById<Spinner>(R.id.spinState).adapter =
                            ArrayAdapter(
                                mActivity,
                                R.layout.li_textview, stateModel.data!!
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


    fun getCityList(stateId: String) {
        customProgress.show()

        RetrofitInstance.retrofitInstance.cityList(stateId).enqueue(object : Callback<CityModel> {
            override fun onResponse(
                call: Call<CityModel>,
                response: Response<CityModel>
            ) {
                customProgress.dismiss()
                if (response.isSuccessful) {
                    // The !! throws if a successful response has no body.
                    cityModel = response.body()!!

                    // Needs status 1 and a non-null list. Otherwise the spinner falls back to a
                    // single "Select" item while cityModel keeps this response, and isValidData
                    // blocks submission if its list is null or empty.
                    if (cityModel?.status == 1 && cityModel?.data != null) {
                        findViewById<Spinner>(R.id.spinCity).adapter =
                            ArrayAdapter(
                                mActivity,
                                R.layout.li_textview,
                                cityModel?.data!!
                            )
                    } else {
                        Logger.showToast("No City Found")
                        findViewById<Spinner>(R.id.spinCity).adapter =
                            ArrayAdapter(mActivity, R.layout.li_textview, arrayListOf("Select"))
                    }
                }
            }

            override fun onFailure(call: Call<CityModel>, t: Throwable) {
                customProgress.dismiss()
            }
        })

    }


    /**
     * Mirrors getCityList for areas, but it stores the body without !!, so areaModel can become
     * null, which isValidData treats as having no areas.
     */
    private fun getAreaList(cityId: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.areaList(cityId)
            .enqueue(object : Callback<AreaModel> {
                override fun onResponse(
                    call: Call<AreaModel>,
                    response: Response<AreaModel>
                ) {
                    customProgress.dismiss()

                    if (response.isSuccessful) {
                        areaModel = response.body()

                        // The area list must also be non-empty here, whereas the city branch only
                        // requires a non-null list.
                        if (areaModel?.status == 1 && !areaModel?.data.isNullOrEmpty()) {
                            findViewById<Spinner>(R.id.spinArea).adapter =
                                ArrayAdapter(
                                    mActivity,
                                    R.layout.li_textview,
                                    areaModel?.data!!
                                )
                        } else {
                            Logger.showToast("No Area Found")
                            findViewById<Spinner>(R.id.spinArea).adapter =
                                ArrayAdapter(
                                    mActivity,
                                    R.layout.li_textview,
                                    arrayListOf("Select")
                                )
                        }
                    }
                }

                override fun onFailure(call: Call<AreaModel>, t: Throwable) {
                    customProgress.dismiss()
                }
            })

    }
}
