/*
 * Completes a mobile-number change in two chained requests. Once OTP verification returns status
 * 1, it asks the server to set the customer's mobile to mob, and only that second reply touches
 * the screen and stored data. The profile owns the progress indicator, the OTP dialog and the
 * preferences. The progress indicator stays up across both requests and is dismissed by whichever
 * reply ends the chain.
 */
package com.fintech.peday.activity

import android.widget.TextView
import com.fintech.peday.R
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.model.VerifyOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyOtpCallback(private val profile: MyProfileDetails, private val mob: String) : Callback<VerifyOtpModel> {
    override fun onResponse(
        call: Call<VerifyOtpModel>,
        response: Response<VerifyOtpModel>
    ) {
        if (response.isSuccessful) {
            val model = response.body()
            // A successful HTTP reply with an empty body or any status other than 1 counts as a
            // failed OTP.
            if (model == null || model.status != 1) {
                profile.customProgress.dismiss()
                Logger.showToast(profile.getString(R.string.otp_verification_failed))
            } else {
                // The OTP dialog closes before the update call, while the progress indicator stays
                // up until that call answers.
                profile.dialog.dismiss()
                RetrofitInstance.retrofitInstance.updateCustomerMobile(profile.userModel.data?.customerId, mob, "customer")
                    .enqueue(object : Callback<SuccessModel> {
                        override fun onResponse(
                            call1: Call<SuccessModel>,
                            response1: Response<SuccessModel>
                        ) {
                            profile.customProgress.dismiss()
                            if (response1.isSuccessful) {
                                val model1 = response1.body()
                                // An update reply with a status other than 1 ends silently, with
                                // no toast.
                                if (model1 != null && model1.status == 1) {
                                    profile.dialog.dismiss()
                                    (profile.findViewById<TextView>(R.id.editMobile)).text = mob
                                    // The login flag defaults to true when absent, so the phone is
                                    // cached in preferences. When the flag is stored as false, the
                                    // KYC details are reloaded instead.
                                    if (profile.sharedPreferences.getBoolean(
                                            ConstUtils.IS_USER_LOGIN,
                                            true
                                        )
                                    ) profile.sharedPreferences.edit().putString(
                                        ConstUtils.USER_PHONE,
                                        mob
                                    ).apply()
                                    else profile.getKYCDetails()
                                }
                            } else Logger.showToastError()
                        }

                        override fun onFailure(
                            call: Call<SuccessModel>,
                            t: Throwable
                        ) {
                            profile.customProgress.dismiss()
                            Logger.showToastError()
                        }

                    })

            }
        } else {
            profile.customProgress.dismiss()
            Logger.showToastError()
        }
    }

    override fun onFailure(
        call: Call<VerifyOtpModel>,
        t: Throwable
    ) {
        profile.customProgress.dismiss()
        Logger.showToastError()

    }
}
