/*
 * Shows a staff member's dashboard: a customer list switched by a radio group of tabs, a "due
 * today" list with in-memory search, an attendance button that uses a location fix, and menu
 * actions for sharing, language, logout and changing the mobile number through an OTP. onCreate
 * builds the location request and callback, and onViewCreated wires the views and then asks for
 * the last known location and a fresh fix. Each location arrival calls getTodayAttendance. Its
 * response checks rbtnType1, and that fires the radio listener, which sets type and loads the
 * first customer list. The string field type decides which endpoint is called and which of model
 * or dueTodayModel holds the rows, and filterData, the close-search handler and the refresh
 * handler all read it. searchStr holds the active query so that every reload re-applies it.
 */
package com.fintech.peday.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.fintech.peday.BuildConfig
import com.fintech.peday.R
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.adapters.StaffCustomerAdapter
import com.fintech.peday.adapters.TodayDueAdapter
import com.fintech.peday.model.AttendanceModel
import com.fintech.peday.model.SendOtpModel
import com.fintech.peday.model.StaffCustomerModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.model.TodayDueModel
import com.fintech.peday.model.VerifyOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.service.MyLocationService
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.LanguageHelper
import com.fintech.peday.utility.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shares state across the network callbacks. type is the selected tab code: "0" is due today, and
 * "1" to "5" are customer-list filters. model and dueTodayModel are the last list responses, and
 * searchStr is the current query.
 */
class StaffDashboardFrag : Fragment() {

    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    /**
     * Stays null until the last-known-location task or locationCallback supplies a fix.
     * markMyAttendance sends whatever this holds at the moment of the click.
     */
    private var currentLocation: Location? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    lateinit var sharedPreferences: SharedPreferences
    lateinit var customProgress: CustomProgress
    /**
     * Besides feeding the adapter, a non-null value is what lets the search bar open.
     */
    var model: StaffCustomerModel? = null
    var dueTodayModel: TodayDueModel? = null
    /**
     * Starts empty, so on the first onResume no branch of its when matches and nothing loads from
     * there. The first load comes from the tab-1 check in getTodayAttendance.
     */
    var type: String = ""
    var searchStr: String = ""
    /**
     * Assigned only in showOtpDialog. The verifyOtp callbacks dismiss it, so they rely on that
     * dialog having been shown first.
     */
    lateinit var dialog: Dialog
    /**
     * Taken with activity!! in onCreate, so the fragment must already be attached there. Every
     * later callback uses this reference instead of requireActivity.
     */
    lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // One private preferences file, named by the app_name string, holds the agent id, referral
        // code, phone and app_lang used throughout this fragment.
        sharedPreferences = mActivity.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
        //-------initiate location using fused class
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity)
        // Asks for high-accuracy updates every second. The callback removes itself after its first
        // result, so in practice this yields one fresh fix per view creation.
        locationRequest = LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(1)
            fastestInterval = TimeUnit.SECONDS.toMillis(1)
            maxWaitTime = TimeUnit.SECONDS.toMillis(1)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Stores the newest fix and reloads the attendance state, so the button reflects a request
        // made after a location is known.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                currentLocation = locationResult.lastLocation
                getTodayAttendance()
                Logger.printLog("Staff Dash TAG", "$currentLocation")

                // A single fix is enough, so stop listening after the first result.
                try {
                    // Removing the callback from inside its own result handler stops further
                    // one-second updates. Any exception is only printed.
                    fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                } catch (unlikely: Exception) {
                    unlikely.printStackTrace()
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_staff_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mActivity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        setHasOptionsMenu(true)
        // Shows an empty string when no referral code is stored.
        view.findViewById<TextView>(R.id.txtReferralCode).text = sharedPreferences.getString(ConstUtils.STAFF_REFERRAL, "")
        // Starts MyLocationService only when it is not already running, so repeated view creation
        // does not start it again. logoutUser stops it.
        if (!MainActivity.isMyServiceRunning(mActivity, MyLocationService::class.java)) {
            mActivity.startService(Intent(mActivity, MyLocationService::class.java))
        }
        // Starting layout: the referral bar is visible and the search bar hidden. imgSearch and
        // imgClose swap the two.
        view.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.referalLayout).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.imgShare).setOnClickListener {
            try {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // The three %s slots take, in order, the app name, the store listing address built
                // from this package name, and the stored referral code.
                val shareMessage = String.format("Download this application and loan upto 50K in few minutes.\n\n%s\n%s.\n\nUse My Referral Code: %s",
                    getString(R.string.app_name),
                    "https://play.google.com/store/apps/details?id=" + mActivity.packageName,
                    sharedPreferences.getString(ConstUtils.STAFF_REFERRAL, ""))
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                sendIntent.type = "text/plain"
                // If no app handles ACTION_SEND, startActivity throws, and the catch below turns
                // that into a toast.
                startActivity(sendIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.showToast("No application found to handle this action")
            }
        }
        view.findViewById<RecyclerView>(R.id.customerRecycler).layoutManager = LinearLayoutManager(mActivity)
        //Pull Down to refresh layout resource
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            if (type == "0") {
                getDueTodayData()
            } else {
                getCustomerData(type)
            }
        }
        // Button ids and type codes do not match by number: rbtnType6 maps to "5", rbtnType5 to
        // "4" and rbtnType4 to "0". onResume maps them back the same way, so both places must
        // change together. The "0" branch skips customProgress.show() because getDueTodayData
        // shows it itself.
        view.findViewById<RadioGroup>(R.id.staffRadioGroup).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rbtnType6 -> {
                    type = "5"
                    customProgress.show()
                    getCustomerData(type)
                }
                R.id.rbtnType5 -> {
                    type = "4"
                    customProgress.show()
                    getCustomerData(type)
                }
                R.id.rbtnType1 -> {
                    type = "1"
                    customProgress.show()
                    getCustomerData(type)
                }
                R.id.rbtnType2 -> {
                    type = "2"
                    customProgress.show()
                    getCustomerData(type)
                }
                R.id.rbtnType3 -> {
                    type = "3"
                    customProgress.show()
                    getCustomerData(type)
                }
                R.id.rbtnType4 -> {
                    type = "0"
                    getDueTodayData()
                }
            }
        }
        view.findViewById<ImageView>(R.id.imgSearch).setOnClickListener {
            // This checks model whatever the current tab is, so the bar opens only after some
            // customer-list response has arrived.
            if (model != null) {
                view.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.referalLayout).visibility = View.GONE
            }

        }
        view.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            view.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.referalLayout).visibility = View.VISIBLE
            searchStr = ""
            view.findViewById<EditText>(R.id.editSearch).setText("")
            // Closing search clears the query and shows the unfiltered list of the current tab
            // (dueTodayModel for due-today, model for the others).
            view.findViewById<RecyclerView>(R.id.customerRecycler).adapter = if (type == "0") TodayDueAdapter(mActivity, dueTodayModel?.data) else StaffCustomerAdapter(mActivity, model?.data)
        }
        view.findViewById<TextView>(R.id.txtSearch).setOnClickListener {
            // Saving the query in searchStr makes later reloads, from refresh, a tab change or
            // onResume, filter the new data with it too.
            searchStr = view.findViewById<EditText>(R.id.editSearch).text.toString()
            filterData(searchStr)
        }
        // INVISIBLE keeps the button's layout space while it is hidden. A getTodayAttendance
        // response is what shows it and sets its state.
        view.findViewById<AppCompatTextView>(R.id.markAttendance).visibility = View.INVISIBLE
        view.findViewById<AppCompatTextView>(R.id.markAttendance).setOnClickListener {
            markMyAttendance()
        }
        // lastLocation and requestLocationUpdates throw SecurityException without location
        // permission. The catch then still fetches attendance, so the progress dialog shown here
        // is dismissed and tab 1 is loaded.
        try {

            // Dismissed by either getTodayAttendance callback once the last known location (null
            // when the device has none) has arrived, or at once when location permission is missing.
            customProgress.show()
            // The success listener is tied to mActivity, so Play services drops it when that
            // activity stops.
            val locationResult = fusedLocationProviderClient.lastLocation
            // location is null when the device has no cached fix. Attendance is still loaded in
            // that case, and currentLocation stays null.
            locationResult.addOnSuccessListener(mActivity) { location ->
                Logger.printLog("REQUEST LOCATION", "" + location?.latitude.toString() + "  --  " + location?.longitude.toString())
                currentLocation = location
                getTodayAttendance()
                Logger.printLog("Staff Dash TAG", "$currentLocation")
            }
            // A fresh fix also reloads the attendance through locationCallback.
            if (foregroundPermissionApproved()) fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (unlikely: SecurityException) {
            Log.e("TAG", "" + "Lost location permissions. Couldn't remove updates. $unlikely")
            getTodayAttendance()
        }
    }

    /**
     * Fetches today's attendance for the stored agent id and sets the markAttendance button from
     * it. Both callbacks dismiss the progress dialog and check rbtnType1, which fires the radio
     * listener to set type "1" and load that list. This method can run more than once per view:
     * after the last location and after the fresh fix.
     */
    private fun getTodayAttendance() {
        RetrofitInstance.retrofitInstance.getAttendance(sharedPreferences.getString(ConstUtils.AGENT_ID, "")!!).enqueue(object : Callback<AttendanceModel> {
            override fun onResponse(call: Call<AttendanceModel>, response: Response<AttendanceModel>) {
                customProgress.dismiss()
                // Runs before the success test, so the first list loads even when the attendance
                // reply is an error. RadioGroup.check does nothing for a button that is already
                // checked, so a repeat response reloads only if another tab was selected, and it
                // moves the selection back to tab 1.
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType1)
                if (response.isSuccessful) {
                    val model = response.body()
                    // Status 1 shows the button disabled and grey with the attendance_marked text.
                    // Any other status shows it enabled in the primary colour with the
                    // mark_attendance prompt.
                    if (model?.status!! == 1) {
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.visibility = View.VISIBLE
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.isEnabled = false
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.text = getString(R.string.attendance_marked)
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.setTextColor(ContextCompat.getColor(mActivity, R.color.dark_grey))
                    } else {
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.visibility = View.VISIBLE
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.isEnabled = true
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.text = getString(R.string.mark_attendance)
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
                    }
                }
            }

            // On failure the button stays invisible, but tab 1 is still selected and loaded.
            override fun onFailure(call: Call<AttendanceModel>, t: Throwable) {
                customProgress.dismiss()
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType1)
                Logger.printLog("Attendance filed", "" + t.message)
            }

        })
    }

    /**
     * Posts the agent id and coordinates. A reply with status 1 locks the button in the same
     * marked state that getTodayAttendance uses. Any other body only toasts the server message,
     * and a network failure only dismisses the progress dialog.
     */
    private fun markMyAttendance() {
        customProgress.show()
        // With currentLocation null, ?.latitude yields null and toString() on that null gives the
        // text "null", so both coordinates are sent as "null".
        RetrofitInstance.retrofitInstance.markAttendance(sharedPreferences.getString(ConstUtils.AGENT_ID, "")!!, currentLocation?.latitude.toString(), currentLocation?.longitude.toString()).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
                customProgress.dismiss()
                if (response.isSuccessful) {
                    val model = response.body()
                    if (model != null && model.status == 1) {
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.visibility = View.VISIBLE
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.isEnabled = false
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.setTextColor(ContextCompat.getColor(mActivity, R.color.dark_grey))
                        view?.findViewById<AppCompatTextView>(R.id.markAttendance)?.text = getString(R.string.attendance_marked)
                        Logger.showToast(model.message)
                    } else {
                        Logger.showToast(model?.message)
                    }
                }
            }

            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                customProgress.dismiss()
            }
        })
    }

    /**
     * Matches case-insensitively on the start of firstname or phone. For example, "ra" keeps a row
     * whose firstname is "Rahul", and "98" keeps one whose phone begins with 98. An empty query
     * keeps every row, because startsWith("") is true. Only the adapter gets the filtered list:
     * model and dueTodayModel stay whole, so closing search can restore them.
     */
    private fun filterData(str: String) {
        // The "due today" tab (type "0") holds its data in dueTodayModel, every other tab in model.
        if (type == "0") {
            val list: ArrayList<TodayDueModel.Datum> = ArrayList()
            // When the data is null or empty, only a No_Data_Found toast appears and the adapter
            // already shown stays in place.
            if (dueTodayModel?.data != null && dueTodayModel?.data!!.isNotEmpty()) {
                for (normalItem: TodayDueModel.Datum in dueTodayModel?.data!!) {
                    if (normalItem.firstname!!.startsWith(str, true) || normalItem.phone!!.startsWith(str, true))
                        list.add(normalItem)
                }
                view?.findViewById<RecyclerView>(R.id.customerRecycler)?.adapter = TodayDueAdapter(mActivity, list)
            } else {
                Logger.showToast(getString(R.string.No_Data_Found))
            }
        } else {
            // Same filter for the customer-list tabs, reading model instead of dueTodayModel.
            val list: ArrayList<StaffCustomerModel.Datum?> = ArrayList()
            if (model?.data != null && model?.data!!.isNotEmpty()) {
                for (normalItem: StaffCustomerModel.Datum? in model?.data!!) {
                    if (normalItem?.firstname!!.startsWith(str, true) || normalItem?.phone!!.startsWith(str, true))
                        list.add(normalItem)

                }
                view?.findViewById<RecyclerView>(R.id.customerRecycler)?.adapter = StaffCustomerAdapter(mActivity, list)
            } else {
                Logger.showToast(getString(R.string.No_Data_Found))
            }
        }
    }

    /**
     * Re-checks the radio button for the saved type and reloads that tab. This reload refreshes
     * the list on return even though check() on the already-checked button fires no listener.
     */
    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._STAFF_DASHBOARD_FRAG
        when (type) {
            "5" -> {
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType6)
                customProgress.show()
                getCustomerData(type)
            }
            "4" -> {
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType5)
                customProgress.show()
                getCustomerData(type)
            }
            "1" -> {
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType1)
                customProgress.show()
                getCustomerData(type)
            }
            "2" -> {
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType2)
                customProgress.show()
                getCustomerData(type)
            }
            "3" -> {
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType3)
                customProgress.show()
                getCustomerData(type)
            }
            "0" -> {
                view?.findViewById<RadioGroup>(R.id.staffRadioGroup)?.check(R.id.rbtnType4)
                getDueTodayData()
            }
        }
    }

    /**
     * The parameter type shadows the field. The request uses the parameter, but filterData, called
     * from the response, reads the field. The response touches views only when
     * FragmentUtils.isSafeFragment passes.
     */
    private fun getCustomerData(type: String) {
        RetrofitInstance.retrofitInstance.staffCustomerList(sharedPreferences.getString(ConstUtils.STAFF_REFERRAL, ""), type).enqueue(object : Callback<StaffCustomerModel> {
            override fun onResponse(call: Call<StaffCustomerModel>, response: Response<StaffCustomerModel>) {
                customProgress.dismiss()
                if (FragmentUtils.isSafeFragment(this@StaffDashboardFrag)) {
                    // Stops the pull-to-refresh spinner, whether this load came from a swipe or
                    // from a tab change.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
                    if (response.isSuccessful) {
                        // Replaces model even when the body is null. The StaffCustomerAdapter then
                        // receives null data.
                        model = response.body()
                        view?.findViewById<RecyclerView>(R.id.customerRecycler)?.visibility = View.VISIBLE
                        // With an active query, the fresh rows go through filterData, so the
                        // search survives a refresh.
                        if (searchStr.isBlank()) {
                            view?.findViewById<RecyclerView>(R.id.customerRecycler)?.adapter = StaffCustomerAdapter(mActivity, model?.data)
                        } else {
                            filterData(searchStr)
                        }
                    }
                }
            }

            // On failure the previous model and adapter stay as they were.
            override fun onFailure(call: Call<StaffCustomerModel>, t: Throwable) {
                customProgress.dismiss()
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
            }

        })
    }

    /**
     * Shows its own progress dialog and sends an empty string as the second argument. A body
     * without data hides the recycler instead of showing an empty list.
     */
    private fun getDueTodayData() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.emiDueToday(sharedPreferences.getString(ConstUtils.STAFF_REFERRAL, ""), "").enqueue(object : Callback<TodayDueModel> {
            override fun onResponse(call: Call<TodayDueModel>, response: Response<TodayDueModel>) {
                customProgress.dismiss()
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
                if (response.isSuccessful) {
                    // A null body also reaches the GONE branch below, because dueTodayModel?.data
                    // is then null.
                    dueTodayModel = response.body()
                    if (dueTodayModel?.data != null) {
                        view?.findViewById<RecyclerView>(R.id.customerRecycler)?.visibility = View.VISIBLE
                        if (searchStr.isBlank()) {
                            view?.findViewById<RecyclerView>(R.id.customerRecycler)?.adapter = TodayDueAdapter(mActivity, dueTodayModel?.data)
                        } else {
                            filterData(searchStr)
                        }
                    } else {
                        view?.findViewById<RecyclerView>(R.id.customerRecycler)?.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(call: Call<TodayDueModel>, t: Throwable) {
                customProgress.dismiss()
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
            }
        })
    }

    /**
     * rlLayout is looked up in the fragment view. If the view does not exist yet, or does not
     * contain that id, ?. leaves the notification shortcut without a click listener.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.staff_menu_options, menu)
        view?.findViewById<RelativeLayout>(R.id.rlLayout)?.setOnClickListener {
            FragmentUtils.openFragment(FragmentUtils._NOTIFICATION, Bundle())
        }
    }

    /**
     * The terms and privacy items open BASE_URL plus a path in a browser and fall through to the
     * final return. Every item id, known or not, returns true, so the event is reported as handled
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                R.id.menuTC -> {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.BASE_URL + "terms"))
                    startActivity(browserIntent)
                }
                R.id.menuPrivacy -> {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.BASE_URL + "privacy"))
                    startActivity(browserIntent)
                }
                R.id.menuShare -> {
                    shareApp()
                    return true
                }
                R.id.menuLanguage -> {
                    showLanguageDialog()
                    return true
                }
                R.id.menuAllCustomer -> {
                    FragmentUtils.openFragment(FragmentUtils._AGENT_ALL_CUSTOMERS, Bundle())
                    return true
                }
                R.id.menuLogout -> {
                    logoutUser()
                    return true
                }
                R.id.menuUpdateMob -> {
                    showUpdateMobile()
                    return true
                }
            }
        } catch (e: Exception) {
            // Any exception from these actions, such as no app able to open the browser intent,
            // ends in this one fixed message whatever its cause.
            Logger.showToast("First complete your profile to see My Profile Section")
        }
        return true
    }

    /**
     * The number is accepted when it is not blank, its toLong() value is not 0 and it is exactly
     * 10 characters long. For example, "0000000000" fails the zero test and "12345" fails the
     * length test. An accepted number closes this dialog before sendOtp runs.
     */
    private fun showUpdateMobile() {
        val mobileDialog = Dialog(mActivity)
        mobileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mobileDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        mobileDialog.setContentView(R.layout.dialog_update_main_mobile)
        mobileDialog.findViewById<TextView>(R.id.btnSubmit_1).setOnClickListener {
            if (mobileDialog.findViewById<EditText>(R.id.editMobile).text == null || mobileDialog.findViewById<EditText>(R.id.editMobile).text.isBlank()) {
                Logger.showToast(getString(R.string.enter_mobile_no))
            } else {
                if (mobileDialog.findViewById<EditText>(R.id.editMobile).text.toString().toLong() != 0L && mobileDialog.findViewById<EditText>(R.id.editMobile).text.toString().length == 10) {
                    mobileDialog.dismiss()
                    sendOtp(mobileDialog.findViewById<EditText>(R.id.editMobile).text.toString())
                } else {
                    Logger.showToast(getString(R.string.enter_valid_mobile_no))
                }
            }
        }
        mobileDialog.show()
    }

    /**
     * Opens the OTP dialog only for a reply with status 1. Any other status, or a network failure,
     * just dismisses the progress dialog without a message.
     */
    private fun sendOtp(mob: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.sendOtp(mob).enqueue(object : Callback<SendOtpModel> {
            override fun onResponse(call: Call<SendOtpModel>, response: Response<SendOtpModel>) {
                customProgress.dismiss()
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.status == 1) {
                            showOtpDialog(mob)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<SendOtpModel>, t: Throwable) {
                customProgress.dismiss()
            }

        })
    }

    /**
     * Sets the shared dialog field that verifyOtp later dismisses. The button accepts an entry of
     * exactly 6 characters; any other length shows enter_valid_otp.
     */
    private fun showOtpDialog(mob: String) {
        dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_otp)
        val etOtp = dialog.findViewById<EditText>(R.id.edit_otp)
        val btn = dialog.findViewById<AppCompatButton>(R.id.verifyOtp)
        btn.setOnClickListener {
            if (etOtp.length() == 6)
                verifyOtp(etOtp.text.toString(), mob)
            else
                Logger.showToast(getString(R.string.enter_valid_otp))
        }
        dialog.show()
    }

    /**
     * Chains two calls. A verified OTP leads to updateAgentMobile with the role "agent", and
     * USER_PHONE is stored only when that update returns status 1. The progress dialog stays up
     * across both calls and is dismissed by whichever callback ends the chain.
     */
    private fun verifyOtp(otp: String, mob: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.verifyOTP(mob, otp).enqueue(object : Callback<VerifyOtpModel?> {
            override fun onResponse(call: Call<VerifyOtpModel?>, response: Response<VerifyOtpModel?>) {
                if (response.isSuccessful) {
                    if (response.body()?.status == 1) {
                        // The OTP dialog closes as soon as verification passes, before the number
                        // update has answered.
                        dialog.dismiss()
                        RetrofitInstance.retrofitInstance.updateAgentMobile(sharedPreferences.getString(ConstUtils.AGENT_ID, "")!!, mob, "agent").enqueue(object : Callback<SuccessModel> {
                            override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
                                customProgress.dismiss()
                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        if (it.status == 1) {
                                            dialog.dismiss()
                                            // The locally stored phone changes only after the
                                            // server confirms the update.
                                            sharedPreferences.edit().putString(ConstUtils.USER_PHONE, mob).apply()
                                        }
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
                    } else {
                        // A wrong code leaves the OTP dialog open, so the user can enter it again.
                        customProgress.dismiss()
                        Logger.showToast(getString(R.string.otp_verification_failed))
                    }
                } else {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            }

            override fun onFailure(call: Call<VerifyOtpModel?>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

    /**
     * Item 0 saves "en" and any other item saves "hi" under app_lang. The language is applied,
     * then MainActivity is started again with no transition and the current activity is finished,
     * so the screens reload in the new language.
     */
    private fun showLanguageDialog() {
        val alertDialog: AlertDialog = AlertDialog.Builder(mActivity).create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val listView = ListView(mActivity)
        val items = arrayListOf<String>(getString(R.string.english), getString(R.string.hindi))
        val adapter: ArrayAdapter<String> = ArrayAdapter(mActivity, R.layout.li_language, items)
        listView.adapter = adapter
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                alertDialog.dismiss()
                val editor = sharedPreferences.edit()
                if (position == 0) {
                    editor.putString("app_lang", "en")
                } else {
                    editor.putString("app_lang", "hi")
                }
                editor.apply()
                try {
                    // Falls back to English if applying the stored code throws.
                    LanguageHelper.applyLanguage(mActivity, sharedPreferences.getString("app_lang", ""))
                } catch (e: Exception) {
                    LanguageHelper.applyLanguage(mActivity, "en")
                }
                val intent = Intent(mActivity, MainActivity::class.java)
                mActivity.startActivity(intent)
                mActivity.overridePendingTransition(0, 0)
                mActivity.finish()
            }
        alertDialog.setTitle(getString(R.string.select_language))
        alertDialog.setIcon(R.drawable.logo_1)
        alertDialog.setView(listView)
        alertDialog.show()
    }

    /**
     * On confirmation, clears every preference except app_lang, stops MyLocationService if it
     * runs, and opens the splash fragment.
     */
    private fun logoutUser() {
        val logOutBuilder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        logOutBuilder.setIcon(R.drawable.ic_launcher_splash)
        logOutBuilder.setMessage(getString(R.string.logout_msg))
        logOutBuilder.setTitle(getString(R.string.warning))
        logOutBuilder.setNegativeButton(getString(R.string.no)) { dialog, _ ->
            dialog.dismiss()
        }
        logOutBuilder.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
            dialog.dismiss()
            // The language is read before clear() and written back in the same editor.
            // SharedPreferences.Editor performs clear() first on apply, whatever the call order,
            // so the put survives.
            val current = sharedPreferences.getString("app_lang", "")
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.putString("app_lang", current)
            editor.apply()
            if (MainActivity.isMyServiceRunning(mActivity, MyLocationService::class.java)) {
                mActivity.stopService(Intent(mActivity, MyLocationService::class.java))
            }
            FragmentUtils.openFragment(FragmentUtils._SPLASH_FRAG, Bundle())
        }

        val alertDialog = logOutBuilder.create()
        alertDialog.setCancelable(false) // This blocks the 'BACK' button
        alertDialog.show()
    }

    /**
     * Sends the same share text as the referral button, minus the referral code.
     */
    private fun shareApp() {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            val shareMessage = String.format("Download this application and loan upto 50K in few minutes.\n\n%s\n%s",
                getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName())
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.showToast("No application found to handle this action")
        }
    }

    /**
     * Checks only fine location. A coarse-only grant returns false, so no fresh location updates
     * are requested.
     */
    private fun foregroundPermissionApproved(): Boolean {
        return ActivityCompat.checkSelfPermission(
            mActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
