/*
 * First step of opening a receipt. On a successful KYC-details reply it keeps the body, shows the
 * progress indicator again and requests the EMI's part payments. PartPaymentCallback gets the KYC
 * body along with this object's frag, emiData and position.
 */
package com.fintech.peday.fragments

import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiptKycDetailsCallback(
    val frag: MyLoanEmiFrag,
    val emiData: MyLoanEmiModel.Data?,
    val position: Int
) : Callback<KycDetailsModel> {

    override fun onResponse(call: Call<KycDetailsModel>, response: Response<KycDetailsModel>) {
        frag.customProgress.dismiss()
        // An unsuccessful HTTP reply only hides the progress indicator and shows no message.
        if (response.isSuccessful) {
            val modelUser = response.body()!!
            frag.customProgress.show()

            RetrofitInstance.retrofitInstance.getPartPayment(emiData?.id!!)
                .enqueue(PartPaymentCallback(this, modelUser))
        }
    }

    override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
        frag.customProgress.dismiss()
        Logger.showToastError()
    }
}
