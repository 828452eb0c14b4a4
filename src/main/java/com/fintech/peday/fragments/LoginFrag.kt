/*
 * Checks the typed mobile number and asks the server to send an OTP, moving on only when the
 * reply's status is 1. The click handler trims the input and tests it against a ten-digit pattern;
 * only a passing number reaches sendOtp. sendOtp shows the progress dialog, enqueues the request
 * and dismisses the dialog in both callbacks. A reply with another status shows the server's
 * message, while an HTTP error or network failure shows the generic error toast.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.fintech.peday.R
import com.fintech.peday.model.SendOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-in: asks the server to send an OTP to the mobile number, then opens the OTP screen with
 * the number under "mobile".
 */
class LoginFrag : Fragment() {

    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity and progress dialog are set up here, before any click can call sendOtp.
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up on each click through requireView, which holds while the view is
        // attached.
        requireView().findViewById<AppCompatButton>(R.id.login_btn).setOnClickListener {
            // Trimmed first, so " 1234567890 " passes as "1234567890".
            val mobile = requireView().findViewById<EditText>(R.id.edit_mobile).text.toString().trim()
            // Exactly ten digits are accepted.
            if (!Regex("[0-9]{10}").matches(mobile)) {
                // matches needs the whole string to fit, so "12345" or an eleven-digit number both
                // end here.
                Logger.showToast(getString(R.string.enter_valid_mobile_no))
            } else {
                sendOtp(mobile)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._SIGNIN_FRAG
    }

    private fun sendOtp(mobile: String) {
        customProgress.show()
        RetrofitInstance.retrofitInstance.sendOtp(mobile).enqueue(object : Callback<SendOtpModel> {
            override fun onResponse(call: Call<SendOtpModel>, response: Response<SendOtpModel>) {
                // Dismissed ahead of the safety check so the dialog never outlives the request.
                customProgress.dismiss()
                if (FragmentUtils.isSafeFragment(this@LoginFrag)) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A null body gives a null status, which is not 1, so it falls to the
                        // message toast with a null message.
                        if (body?.status == 1) {
                            val bundle = Bundle()
                            bundle.putString("mobile", mobile)
                            FragmentUtils.openFragment(FragmentUtils._OTP_FRAG, bundle)
                        } else {
                            Logger.showToast(body?.message)
                        }
                    } else {
                        // HTTP error status: the body is not read and the generic error is shown.
                        Logger.showToastError()
                    }
                }
            }

            override fun onFailure(call: Call<SendOtpModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }
}
