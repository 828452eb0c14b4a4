/*
 * Handles the reply to the payment-collect request started by CollectClickListener. It always
 * hides the fragment's progress indicator, then reloads the EMI details on any HTTP response,
 * successful or not, or shows an error toast when the call fails.
 */
package com.fintech.peday.fragments

import com.fintech.peday.model.SuccessModel
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentCollectCallback(private val outer: CollectClickListener) : Callback<SuccessModel> {
    override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
        outer.frag.customProgress.dismiss()
        outer.frag.getEmiDetail()
    }

    override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
        outer.frag.customProgress.dismiss()
        Logger.showToast("Oops! Some Error Occurred")
    }
}
