/*
 * Shows a list of staff customers as rows of li_staff_customer, one row per entry, each with first
 * name, email and phone. Each row has two tappable labels that both send the row's customerId
 * under the key "id": one opens MyProfileDetails as an extra, the other opens the loan products
 * fragment through FragmentUtils in a Bundle. The list must be non-null before the RecyclerView
 * asks for the item count.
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
import com.fintech.peday.model.StaffCustomerModel
import com.fintech.peday.utility.FragmentUtils

class StaffCustomerAdapter(val mContext: Context, val list: List<StaffCustomerModel.Datum?>?) : RecyclerView.Adapter<StaffCustomerAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.li_staff_customer, parent, false)
        return MyHolder(view)
    }

    /**
     * Runs for every row shown or recycled, so texts and both click listeners are replaced each
     * time and a reused row always points at its current entry.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // A null entry or field sets the text to null, which a TextView shows as empty.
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
                bundle.putString("id", list?.get(position)?.customerId)
                // The Bundle carries the same "id" key as the details extra, so both screens read
                // the customer id the same way.
                FragmentUtils.openFragment(FragmentUtils._MY_LOAN_PRODUCTS_FRAG, bundle)
            }

        })
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Keeps no view references, so each bind looks the views up again by id.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
