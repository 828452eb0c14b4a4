package com.fintech.peday.fragments

import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.PartPaymentModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Second step after ReceiptKycDetailsCallback: opens the receipt dialog with the user's KYC details and
 * any part payments already recorded.
 */
class PartPaymentCallback(
    private val outer: ReceiptKycDetailsCallback,
    private val modelUser: KycDetailsModel,
) : Callback<PartPaymentModel> {

    override fun onResponse(call: Call<PartPaymentModel>, response: Response<PartPaymentModel>) {
        outer.frag.customProgress.dismiss()
        // A non-success response only hides progress; no dialog opens.
        if (response.isSuccessful) {
            val partData = response.body()

            // An empty or missing list still opens the receipt, just with no part payments.
            if (partData?.data?.isNotEmpty() == true)
                outer.frag.showReceiptDialog(
                    outer.position,
                    modelUser,
                    outer.emiData,
                    partData?.data!!
                )
            else outer.frag.showReceiptDialog(
                outer.position,
                modelUser,
                outer.emiData,
                arrayListOf()
            )
        }
    }

    /**
     * Hides progress without showing any message.
     */
    override fun onFailure(call: Call<PartPaymentModel>, t: Throwable) {
        outer.frag.customProgress.dismiss()
    }
}
