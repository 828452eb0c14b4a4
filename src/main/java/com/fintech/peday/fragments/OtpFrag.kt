/*
 * Drives the one-time-code step of sign-in. It shows the number passed in the "mobile" argument,
 * takes a six-digit code from a Pinview, checks it with the server and then signs in, opening a
 * customer, staff or sign-up screen depending on the reply. onCreate builds a high-accuracy
 * location request, and its callback keeps the fix in currentLocation and then unsubscribes;
 * onViewCreated starts that request and a 60-second resend countdown. The calls run as a chain:
 * verifyOtp, then login only when the server returns status 1, with the progress dialog shown in
 * verifyOtp and dismissed by whichever callback ends the chain. login sends the stored push token
 * and device id, a device label and the coordinates, and on success writes the session fields to
 * SharedPreferences.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.fintech.peday.R
import com.fintech.peday.model.LoginModel
import com.fintech.peday.model.SendOtpModel
import com.fintech.peday.model.VerifyOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.goodiebag.pinview.Pinview
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpFrag : Fragment() {

    /**
     * Phone number read from the fragment arguments in onViewCreated; it is empty until then and
     * is used by sendOtp, verifyOtp and login.
     */
    private var mobile: String = ""
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    /**
     * Replaced by each otpTimer call; login cancels it on a successful reply, and onDestroy
     * cancels it too.
     */
    private lateinit var countDownTimer: CountDownTimer
    lateinit var customProgress: CustomProgress
    /**
     * Null until the callback gets a result; login then sends the text "null" for both
     * coordinates, because toString on a null Double? gives "null".
     */
    private var currentLocation: Location? = null
    private lateinit var locationCallback: LocationCallback
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
        // The preferences file is named by the app_name string resource; login reads FCM_TOKEN and
        // DEVICE_ID from it and writes the session keys back to the same file.
        sharedPreferences =
            activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!

        // Fetch current location
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(mActivity)

        // Interval, fastest interval and maximum wait are all one second, so updates are asked for
        // every second with no batching delay; the callback unsubscribes after its first result.
        locationRequest = LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(1)
            fastestInterval = TimeUnit.SECONDS.toMillis(1)
            maxWaitTime = TimeUnit.SECONDS.toMillis(1)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Kept for login; if another result is delivered before the removal takes effect,
                // it overwrites this one.
                currentLocation = locationResult.lastLocation
                Logger.printLog("TAG", "" + currentLocation)
                try {
                    // Remove the location update
                    fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // These calls only log the device label and OS name here; login calls both again when it
        // builds its device string.
        Logger.printLog("Device Name", "" + getDeviceName())
        androidVersionName()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs arguments to be set, or the !! throws; when the "mobile" key is absent, the
        // default empty string is used.
        mobile = arguments?.getString("mobile", "")!!
        // The "+91-" prefix is only displayed; the bare number is what is sent to the server.
        view.findViewById<TextView>(R.id.txt_mobile).text = "+91-" + mobile

        requireView().findViewById<Pinview>(R.id.pinview)
            .setPinViewEventListener(object : Pinview.PinViewEventListener {
                override fun onDataEntered(pinview: Pinview?, fromUser: Boolean) {

                    Logger.printLog("OTP", "entered")

                    // Hides the keyboard once every pin box is filled; verification still waits
                    // for the button.
                    ConstUtils.hideKeyboard(pinview!!)
                }

            })

        requireView().findViewById<AppCompatButton>(R.id.verifyBtn).setOnClickListener {
            // Only a code of exactly six characters passes, and the isBlank check also rejects six
            // spaces. For example, "12345" shows the toast and "123456" calls verifyOtp.
            if (requireView()
                    .findViewById<Pinview>(R.id.pinview).value.toString().isBlank() || requireView()
                    .findViewById<Pinview>(R.id.pinview).value.toString().length != 6
            ) {
                Logger.showToast(getString(R.string.enter_valid_otp))
            } else {
                verifyOtp()
            }
        }

        // Request location updates
        try {
            // Results are delivered on the main looper. The catch covers a revoked permission: the
            // screen and timer still start, and login then sends "null" coordinates.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (unlikely: SecurityException) {
            Log.e("TAG", "Lost location permissions. Couldn't remove updates. $unlikely")
        }


        // Starts the first countdown as soon as the screen appears.
        otpTimer()
    }

    override fun onResume() {
        super.onResume()
        // Records this screen in a shared FragmentUtils field each time the fragment resumes.
        FragmentUtils.currentScreen = FragmentUtils._OTP_FRAG
    }

    fun otpTimer() {
        // A 60-second countdown that ticks every second. onTick divides the remaining milliseconds
        // by 1000, so 59870 ms shows "59 sec". When it finishes, the label becomes a resend link.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(p0: Long) {

                Logger.printLog("Resent Timer", "${p0 / 1000} sec")
                requireView().findViewById<TextView>(R.id.txt_resent_timer).text = "${p0 / 1000} sec"
            }

            override fun onFinish() {

                requireView().findViewById<TextView>(R.id.txt_resent_timer).text = "RESEND OTP"
                requireView().findViewById<TextView>(R.id.txt_resent_timer).setOnClickListener {
                    // sendOtp restarts this timer only when the server replies with status 1.
                    sendOtp()
                }
            }
        }
        // The label resends only after the countdown ends, so a tap while it runs sends no
        // second code and starts no second timer.
        requireView().findViewById<TextView>(R.id.txt_resent_timer).setOnClickListener(null)
        countDownTimer.start()
    }

    /**
     * Updates requested in onViewCreated end with the view, even when no fix has arrived.
     */
    override fun onDestroyView() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops pending ticks, which look up the label through requireView.
        countDownTimer.cancel()
        super.onDestroy()
    }

    fun sendOtp() {
        // The dialog stays up until a callback dismisses it. A successful reply with any status
        // other than 1 only dismisses it, and the label stays a resend link.
        customProgress.show()
        RetrofitInstance.retrofitInstance.sendOtp(mobile).enqueue(object : Callback<SendOtpModel> {
            override fun onResponse(call: Call<SendOtpModel>, response: Response<SendOtpModel>) {
                customProgress.dismiss()
                if (response.isSuccessful){

                    val body = response.body()
                    if (body?.status == 1){
                        otpTimer()
                    }
                }else{
                    Logger.showToastError()
                }
            }

            override fun onFailure(call: Call<SendOtpModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }

        })
    }

    /**
     * The code is read again from the Pinview when the request is built, so it is the value the
     * click listener checked. On status 1 the dialog stays up for login to dismiss; every other
     * outcome dismisses it here.
     */
    private fun verifyOtp() {
        customProgress.show()
        RetrofitInstance.retrofitInstance
            .verifyOTP(mobile, requireView().findViewById<Pinview>(R.id.pinview).value.toString())
            .enqueue(object : Callback<VerifyOtpModel?> {
                override fun onResponse(
                    call: Call<VerifyOtpModel?>,
                    response: Response<VerifyOtpModel?>
                ) {

                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body?.status == 1) {

                            login()
                        } else {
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
     * Sends the mobile number, the platform string "android", the stored push token and device id
     * (empty strings if never saved), the device name with the version-field name in parentheses,
     * and the two coordinates as text.
     */
    private fun login() {
        RetrofitInstance.retrofitInstance.signIn(
            mobile,
            "android",
            sharedPreferences.getString(ConstUtils.FCM_TOKEN, ""),
            sharedPreferences.getString(ConstUtils.DEVICE_ID, ""),
            getDeviceName() + " (" + androidVersionName() + ")",
            currentLocation?.latitude.toString(), currentLocation?.longitude.toString()
        ).enqueue(object : Callback<LoginModel> {
            override fun onResponse(call: Call<LoginModel>, response: Response<LoginModel>) {
                customProgress.dismiss()
                // When the fragment is not safe to use, the reply is dropped after the dialog is
                // dismissed.
                if (FragmentUtils.isSafeFragment(this@OtpFrag)) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        countDownTimer.cancel()
                        // Status 1 goes on to the account checks, 2 shows the server's message,
                        // and any other value, including a null body, opens sign-up with the phone
                        // number.
                        when (body?.status) {
                            1 -> {
                                // Only accounts with a referral code are checked for a block. A
                                // block flag of 1 shows the popup and returns before anything is
                                // saved or opened.
                                if (!body.data?.referralCode.isNullOrBlank()) {
                                    if (body.data?.isBlock()!! == 1) {
                                        val message =
                                            "Your account has been blocked because you have not marked your attendance from last 2 days.\n\nPlease contact our Customer support to "
                                        Logger.showPopup(mActivity, message)
                                        return
                                    }
                                }
                                // An inner status of 1 saves the session; any other value shows
                                // the inactive-account toast and saves nothing.
                                when (body.data?.status) {
                                    1 -> {
                                        val editor = sharedPreferences.edit()
                                        // Stores only the day of the month, 1 to 31, not a full
                                        // date.
                                        editor.putInt(
                                            ConstUtils.AGENT_LOGIN_DATE,
                                            Calendar.getInstance().get(Calendar.DATE)
                                        )
                                        // A blank referral code marks a customer: it stores the
                                        // customer id and first name, sets IS_USER_LOGIN true and
                                        // opens the dashboard. Otherwise it stores staff fields,
                                        // sets the flag false and opens the staff dashboard.
                                        if (body.data?.referralCode.isNullOrBlank()) {
                                            editor.putString(
                                                ConstUtils.USER_ID,
                                                body.data?.customerId?.toString()
                                            )
                                            editor.putString(
                                                ConstUtils.USER_NAME, body.data
                                                    ?.firstname
                                            )
                                            editor.putString(ConstUtils.USER_EMAIL, body.data?.email)
                                            editor.putString(
                                                ConstUtils.USER_PHONE,
                                                body.data?.phone
                                            )
                                            editor.putBoolean(ConstUtils.IS_USER_LOGIN, true)
                                            FragmentUtils.openFragment(
                                                FragmentUtils._DASHBOARD_FRAG,
                                                Bundle()
                                            )
                                        } else {
                                            editor.putString(
                                                ConstUtils.AGENT_ID,
                                                body.data?.agentId?.toString()
                                            )
                                            // String concatenation turns a null part into the text
                                            // "null", so a missing last name is stored as the
                                            // first name followed by " null".
                                            editor.putString(
                                                ConstUtils.USER_NAME,
                                                body.data?.firstname + " " + body.data?.lastname
                                            )
                                            editor.putString(ConstUtils.USER_EMAIL, body.data?.email)
                                            editor.putString(ConstUtils.USER_PHONE, body.data?.phone)
                                            editor.putString(
                                                ConstUtils.STAFF_REFERRAL,
                                                body.data?.referralCode
                                            )
                                            editor.putBoolean(ConstUtils.IS_USER_LOGIN, false)
                                            FragmentUtils.openFragment(
                                                FragmentUtils._STAFF_DASHBOARD_FRAG,
                                                Bundle()
                                            )
                                        }
                                        // USER_SESSON is set for both roles, and apply then
                                        // commits every edit from this branch in one batch.
                                        editor.putBoolean(ConstUtils.USER_SESSON, true)
                                        editor.apply()

                                        Logger.showToast(getString(R.string.login_sccessfull))
                                    }
                                    else -> Logger.showToast(getString(R.string.accountNot_active_logout))
                                }
                            }
                            2 -> Logger.showToast(body.message)
                            else -> {
                                val bundle = Bundle()
                                bundle.putString("phone", mobile)
                                FragmentUtils.openFragment(FragmentUtils._SIGNUP_FRAG, bundle)
                            }
                        }
                    } else {
                        Logger.showToastError()
                    }
                }

            }

            override fun onFailure(call: Call<LoginModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

    private fun androidVersionName(): String {
        // Uses reflection over the public fields of Build.VERSION_CODES, takes the one at index
        // SDK_INT and returns that field's name.
        val fields = Build.VERSION_CODES::class.java.fields
        val info = fields[Build.VERSION.SDK_INT].name
        Logger.printLog("OS Versions", info)
        return info
    }

    private fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // When the model already starts with the maker, ignoring case, the maker is not repeated.
        // For example, maker "acme" with model "Acme X1" gives "Acme X1", while model "X1" gives
        // "Acme X1".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    private fun capitalize(str: String?): String? {
        // Null and empty input both return "". Otherwise only the first character is upper-cased,
        // so "phone" becomes "Phone" and "ABC" is returned unchanged.
        if (str == null || str.isEmpty()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            Character.toUpperCase(first).toString() + str.substring(1)
        }
    }
}
