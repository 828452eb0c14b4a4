/*
 * Receives the user's credit score and decides how the loan flow continues. When the first data
 * entry holds a score the fragment accepts, a second request checks that score and
 * CreditCheckCallback takes over; the progress indicator stays up until that callback answers.
 * Otherwise the user sees a toast and a dialog offering to apply anyway, where Yes applies and No
 * only closes.
 */
package com.fintech.peday.fragments

import androidx.appcompat.app.AlertDialog

import com.fintech.peday.R
import com.fintech.peday.model.CreditScoreModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditScoreCallback(val fragment: LoanDetailFrag) : Callback<CreditScoreModel> {

    override fun onResponse(call: Call<CreditScoreModel>, response: Response<CreditScoreModel>) {
        if (response.isSuccessful) {
            val model: CreditScoreModel? = response.body()
            var isCreditScoreFound: Boolean = false
            // Null or empty data leaves isCreditScoreFound false, so the fallback dialog below is
            // shown.
            if (model?.data != null && model.data?.size!! > 0) {
                // The !! throws if the first entry has no value.
                val credit: String = model.data!![0].value!!
                isCreditScoreFound = fragment.isCreditScoreFound(credit)
                if (isCreditScoreFound) {
                    RetrofitInstance.retrofitInstance.checkCredit(credit).enqueue(CreditCheckCallback(this, model))
                }
            }
            // Reached both when no data came back and when the fragment rejected the score.
            if (!isCreditScoreFound) {
                Logger.showToast(fragment.getString(R.string.Credit_Score_detail_not_found))
                val alertDialog = AlertDialog.Builder(fragment.mActivity)
                alertDialog.setTitle(fragment.getString(R.string.Credit_Score_Check))
                alertDialog.setMessage(fragment.getString(R.string.We_do_not_find_your_credit_score_apply_loan))
                alertDialog.setPositiveButton(fragment.getString(R.string.yes), YesButtonListener(this))
                alertDialog.setNegativeButton(fragment.getString(R.string.no), CloseButtonListener)
                alertDialog.create().show()
            }
        } else {
            fragment.customProgress.dismiss()
        }
    }

    override fun onFailure(call: Call<CreditScoreModel>, t: Throwable) {
        fragment.customProgress.dismiss()
        Logger.showToast(fragment.getString(R.string.Credit_Score_detail_not_found))
    }
}
