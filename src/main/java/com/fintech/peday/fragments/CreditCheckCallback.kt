/*
 * Handles the answer to the credit check that CreditScoreCallback starts after finding a score.
 * The progress indicator is dismissed on every outcome. A successful answer then shows either a
 * dialog offering to apply for the loan or one saying the user is not eligible. A non-2xx answer
 * or a transport failure shows nothing further.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.fintech.peday.R
import com.fintech.peday.model.CreditScoreModel
import com.fintech.peday.model.SuccessModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditCheckCallback(private val outer: CreditScoreCallback, private val model: CreditScoreModel) : Callback<SuccessModel> {

    override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
        outer.fragment.customProgress.dismiss()
        if (response.isSuccessful) {
            val model: SuccessModel? = response.body()
            // Both status 1 and the exact message "Allowed" are needed; a null body or any other
            // pair shows the not-eligible dialog.
            if (model?.status == 1 && model.message == "Allowed") {
                val alertDialog = AlertDialog.Builder(outer.fragment.mActivity)
                alertDialog.setTitle(outer.fragment.getString(R.string.Credit_Score_Check))
                // this.model is the score response passed to the constructor, not the local body
                // above. Its first entry exists because CreditScoreCallback only starts this call
                // when data is non-empty.
                alertDialog.setMessage(outer.fragment.getString(R.string.Your_Credit_Score) + this.model.data!![0].value + outer.fragment.getString(R.string.You_want_to_apply_loan))
                alertDialog.setPositiveButton(outer.fragment.getString(R.string.yes), DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()
                    outer.fragment.applyLoan()
                })
                alertDialog.setNegativeButton(outer.fragment.getString(R.string.no), NoButtonListener)
                alertDialog.create().show()
            } else {
                val alertDialog = AlertDialog.Builder(outer.fragment.mActivity)
                alertDialog.setTitle(outer.fragment.getString(R.string.Credit_Score_Check))
                alertDialog.setMessage("You are not eligible for the loan as your credit score is below expected.")
                alertDialog.setPositiveButton("OK", OkButtonListener)
                alertDialog.create().show()
            }
        }
    }

    override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
        outer.fragment.customProgress.dismiss()
    }
}
