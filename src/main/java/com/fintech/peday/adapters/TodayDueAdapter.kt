/*
 * Shows today's due customers in the same li_staff_customer row layout used for staff customers,
 * filling first name, email and phone. Tapping the detail label starts MyProfileDetails with the
 * customerId as the "id" extra. Tapping the EMI label opens the loan products fragment with that
 * id in a Bundle. Entries are non-null here, but the list itself must be set before the item count
 * is read.
 */
package com.fintech.peday.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fintech.peday.R
import com.fintech.peday.activity.MyProfileDetails
import com.fintech.peday.model.TodayDueModel
import com.fintech.peday.utility.FragmentUtils

class TodayDueAdapter(val mContext: Context, val list: List<TodayDueModel.Datum>?) : RecyclerView.Adapter<TodayDueAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.li_staff_customer, parent, false)
        return MyHolder(view)
    }

    /**
     * Listeners are set again on each bind, so a recycled row never keeps the previous entry's
     * customer id.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.txtName).text = list?.get(position)?.firstname
        holder.itemView.findViewById<TextView>(R.id.txtEmail).text = list?.get(position)?.email
        holder.itemView.findViewById<TextView>(R.id.txtPhone).text = list?.get(position)?.phone

        holder.itemView.findViewById<TextView>(R.id.txtViewDetail).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                mContext.startActivity(Intent(mContext, MyProfileDetails::class.java).putExtra("id", list?.get(position)?.customerId))
            }

        })

        holder.itemView.findViewById<TextView>(R.id.txtViewEmi).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View?) {
                val bundle = Bundle()
                // The key "id" matches the extra used for the details screen.
                bundle.putString("id", list?.get(position)?.customerId)
                FragmentUtils.openFragment(FragmentUtils._MY_LOAN_PRODUCTS_FRAG, bundle)
            }

        })
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
