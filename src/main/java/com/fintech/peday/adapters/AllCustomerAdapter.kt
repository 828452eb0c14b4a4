/*
 * Shows one row per customer in the list, with name, email and phone, and checks the record's
 * fields to decide whether the profile counts as complete. Complete rows show the apply-loan,
 * credit-score and QR actions; for incomplete rows, tapping the row opens the KYC form. Each
 * action first stores the customer's id under ConstUtils.USER_ID in shared preferences. It then
 * opens a fragment through FragmentUtils, with the id in a bundle under "id", or starts
 * ShowQrCodeAgentActivity. The list is public and mutable, and nothing here calls a notify method,
 * so callers must do that after changing it.
 */
package com.fintech.peday.adapters

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fintech.peday.R
import com.fintech.peday.activity.ShowQrCodeAgentActivity
import com.fintech.peday.model.AllCustomerModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import com.fintech.peday.databinding.LiAllCustomerBinding

class AllCustomerAdapter(val mContext: Context) : RecyclerView.Adapter<AllCustomerAdapter.MyHolder>() {

    /**
     * The preferences file is named after the app_name string resource; it carries the selected
     * customer id to the screens that these rows open.
     */
    private val sharedPreferences: SharedPreferences =
        mContext.getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE)

    /**
     * getItemCount and onBindViewHolder read this list directly; it is not copied.
     */
    var list = ArrayList<AllCustomerModel>()

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.li_all_customer, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // A new binding is made over the holder's view on every bind rather than being kept in the
        // holder.
        with(LiAllCustomerBinding.bind(holder.itemView)) {
            txtName.text = list[position].firstname
            txtEmail.text = list[position].email
            txtPhone.text = list[position].phone

            // A profile counts as complete only if all seven text fields are non-blank and both
            // verification flags equal "1"; a missing flag counts as not verified.
            if (!list[position].father_name.isNullOrBlank() && !list[position].mother_name.isNullOrBlank() &&
                !list[position].address1.isNullOrBlank() && !list[position].address2.isNullOrBlank() &&
                !list[position].city.isNullOrBlank() && !list[position].state.isNullOrBlank() &&
                !list[position].bank_statement.isNullOrBlank() && list[position].aadhar_verified == "1" &&
                list[position].pan_verified == "1"
            ) {
                // Visibility is set in both branches because rows are recycled: a row that last
                // showed a complete customer would otherwise keep its three actions visible when
                // rebound to an incomplete one.
                txtApplyLoan.visibility = View.VISIBLE
                txtCreditScore.visibility = View.VISIBLE
                txtViewQr.visibility = View.VISIBLE
                txtStatus.text = "Profile\nCompleted"
                txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.greenPrice))
            } else {
                txtApplyLoan.visibility = View.GONE
                txtCreditScore.visibility = View.GONE
                txtViewQr.visibility = View.GONE
                txtStatus.text = "Profile\nIncomplete"
                txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            }

            txtCreditScore.setOnClickListener {
                Logger.printLog("Credit score", "Credit score")
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the screen opened next can already read this id.
                sharedPreferences.edit().putString(ConstUtils.USER_ID,list[position].customer_id).apply()
                val bundle = Bundle()
                bundle.putString("id",list[position].customer_id)
                FragmentUtils.openFragment(FragmentUtils._CREDIT_SCORE,bundle)
            }

            txtViewQr.setOnClickListener {
                Logger.printLog("Qr Code", "Qr Code")
                sharedPreferences.edit().putString(ConstUtils.USER_ID,list[position].customer_id).apply()
                // The QR screen gets the customer id only through the preference written above;
                // the intent carries no extras.
                mContext.startActivity(Intent(mContext, ShowQrCodeAgentActivity::class.java))
            }

            txtApplyLoan.setOnClickListener {
                Logger.printLog("Apply Loan", "Apply Loan")
                sharedPreferences.edit().putString(ConstUtils.USER_ID,list[position].customer_id).apply()
                val bundle = Bundle()
                bundle.putString("id",list[position].customer_id)
                FragmentUtils.openFragment(FragmentUtils._LOAN_PRODUCTS_FRAG,bundle)
            }


            // This repeats the completeness test used for the row's buttons. A complete row only
            // logs on tap, while an incomplete one opens the KYC form so the missing details can
            // be filled in.
            root.setOnClickListener {
                if (!list[position].father_name.isNullOrBlank() && !list[position].mother_name.isNullOrBlank() &&
                    !list[position].address1.isNullOrBlank() && !list[position].address2.isNullOrBlank() &&
                    !list[position].city.isNullOrBlank() && !list[position].state.isNullOrBlank() &&
                    !list[position].bank_statement.isNullOrBlank() && list[position].aadhar_verified == "1" &&
                    list[position].pan_verified == "1"
                ) {
                    Logger.printLog("Non Clickable", "Non Clickable")
                } else {
                    Logger.printLog("Clickable", "Clickable")
                    sharedPreferences.edit().putString(ConstUtils.USER_ID,list[position].customer_id).apply()
                    val bundle = Bundle()
                    bundle.putString("id",list[position].customer_id)
                    FragmentUtils.openFragment(FragmentUtils._KYC_FORM_FRAG, bundle)
                }
            }
        }
    }

}
