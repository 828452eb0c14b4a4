/*
 * Receives the reply to an EMI comment request and closes the fragment's progress dialog whatever
 * the outcome, success or failure.
 */
package com.fintech.peday.fragments

import com.fintech.peday.R
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentCallback(private val frag: MyLoanEmiFrag): Callback<SuccessModel> {
    override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
        frag.customProgress.dismiss()
        if (response.isSuccessful) {
            val model = response.body()
            // Only status 1 counts as accepted. A null body or any other status leaves the screen
            // as it is, with no message.
            if(model?.status==1){
                FragmentUtils.fm?.popBackStack()
                Logger.showToast(frag.getString(R.string.comment_added))
            }
        }
    }

    override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
        frag.customProgress.dismiss()
    }

}
