/*
 * Shows a list of ProductType records as cards inflated from li_products, one card per record.
 * MyHolder caches each card's views. onBindViewHolder fills the text fields, then rebuilds a chip
 * group with one chip for each non-zero instalment amount and hides the row of each zero amount.
 * getChip builds each chip from chip_layout using the adapter's context.
 */
package com.fintech.peday.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.fintech.peday.R
import com.fintech.peday.model.ProductType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The list is held by reference and read by index on every bind, so the row count always follows
 * its current size.
 */
class ProductAdapter(val mContext: Context, val list : List<ProductType>) : RecyclerView.Adapter<ProductAdapter.MyHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : MyHolder
    {
        // attachToRoot is false because RecyclerView adds the view itself, while passing parent
        // lets the root's layout params resolve against it.
        return MyHolder(LayoutInflater.from(mContext).inflate(R.layout.li_products, parent, false))
    }

    override fun getItemCount() = list.size

    /**
     * Lint's SetTextI18n warning is suppressed because the amount texts join a "Rs. " prefix in
     * code.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyHolder, position: Int)
    {
        holder.txtName.text = list[position].product_type
        holder.txtAmount.text = "Rs. ${list[position].amount}"
        holder.txtDays.text = list[position].group_name

        holder.txtDailyEmi.text = list[position].edi
        holder.txtWeeklyEmi.text = list[position].ewi
        holder.txtFniEmi.text = list[position].fni
        holder.txtMonthlyEmi.text = list[position].emi
        holder.txtRoi.text = list[position].roi
        holder.txtProcessingFee.text = list[position].processing_fee
        holder.txtInsurance.text = list[position].insurance
        holder.txtVerificationCharges.text = list[position].verification_charges
        holder.txtUpFront.text = list[position].up_front
        holder.txtInterest.text = list[position].intrest_income
        holder.txtTotalAmount.text = list[position].total_income



        // Holders are reused across positions, so chips from the previously bound row must be
        // cleared first, or each rebind would add to the old ones.
        holder.chipGroup.removeAllViews()
        if (list[position].edi.toDouble() == 0.0)
            holder.ediLayout.visibility = View.GONE
        else
        {
            holder.ediLayout.visibility = View.VISIBLE
            if (list[position].edi_name.isNullOrBlank())
                holder.chipGroup.addView(getChip("Rs. ${list[position].edi}"))
            else
                holder.chipGroup.addView(getChip("${list[position].edi_name} - Rs. ${list[position].edi}"))
        }

        // Chips are appended in block order, so the group lists edi, ewi, fni, emi and yearly
        // entries in that order.
        if (list[position].ewi.toDouble() == 0.0)
            holder.ewiLayout.visibility = View.GONE
        else
        {
            holder.ewiLayout.visibility = View.VISIBLE
            if (list[position].ewi_name.isNullOrBlank())
                holder.chipGroup.addView(getChip("Rs. ${list[position].ewi}"))
            else
                holder.chipGroup.addView(getChip("${list[position].ewi_name} - Rs. ${list[position].ewi}"))
        }

        if (list[position].fni.toDouble() == 0.0)
            holder.fniLayout.visibility = View.GONE
        else
        {
            holder.fniLayout.visibility = View.VISIBLE
            if (list[position].fni_name.isNullOrBlank())
                holder.chipGroup.addView(getChip("Rs. ${list[position].fni}"))
            else
                holder.chipGroup.addView(getChip("${list[position].fni_name} - Rs. ${list[position].fni}"))
        }

        if (list[position].emi.toDouble() == 0.0)
            holder.emiLayout.visibility = View.GONE
        else
        {
            holder.emiLayout.visibility = View.VISIBLE
            if (list[position].emi_name.isNullOrBlank())
                holder.chipGroup.addView(getChip("Rs. ${list[position].emi}"))
            else
                holder.chipGroup.addView(getChip("${list[position].emi_name} - Rs. ${list[position].emi}"))
        }

        // The yearly amount drives only a row and a chip, since no holder text field is set from
        // it.
        if (list[position].yearly.toDouble() == 0.0)
            holder.eyiLayout.visibility = View.GONE
        else
        {
            holder.eyiLayout.visibility = View.VISIBLE
            if (list[position].yearly_name.isNullOrBlank())
                holder.chipGroup.addView(getChip("Rs. ${list[position].yearly}"))
            else
                holder.chipGroup.addView(getChip("${list[position].yearly_name} - Rs. ${list[position].yearly}"))
        }
    }

    /**
     * Every child view is looked up once per holder, so binding only assigns to cached references,
     * and each id must exist in li_products.
     */
    class MyHolder(val view : View) : RecyclerView.ViewHolder(view)
    {
        val txtName = view.findViewById<TextView>(R.id.txtName)
        val txtAmount = view.findViewById<TextView>(R.id.txtAmount)
        val txtDays = view.findViewById<TextView>(R.id.txtDays)
        val txtDailyEmi = view.findViewById<TextView>(R.id.txtDailyEmi)
        val txtWeeklyEmi = view.findViewById<TextView>(R.id.txtWeeklyEmi)
        val txtFniEmi = view.findViewById<TextView>(R.id.txtFniEmi)
        val txtMonthlyEmi = view.findViewById<TextView>(R.id.txtMonthlyEmi)
        val txtRoi = view.findViewById<TextView>(R.id.txtRoi)
        val txtProcessingFee = view.findViewById<TextView>(R.id.txtProcessingFee)
        val txtInsurance = view.findViewById<TextView>(R.id.txtInsurance)
        val txtVerificationCharges = view.findViewById<TextView>(R.id.txtVerificationCharges)
        val txtUpFront = view.findViewById<TextView>(R.id.txtUpFront)
        val txtInterest = view.findViewById<TextView>(R.id.txtInterest)
        val txtTotalAmount = view.findViewById<TextView>(R.id.txtTotalAmount)
        val loanCard = view.findViewById<CardView>(R.id.loanCard)

        val ediLayout = view.findViewById<LinearLayout>(R.id.ediLayout)
        val ewiLayout = view.findViewById<LinearLayout>(R.id.ewiLayout)
        val fniLayout = view.findViewById<LinearLayout>(R.id.fniLayout)
        val emiLayout = view.findViewById<LinearLayout>(R.id.emiLayout)
        val eyiLayout = view.findViewById<LinearLayout>(R.id.eyiLayout)

        val chipGroup = view.findViewById<ChipGroup>(R.id.productChipGroup)
    }

    /**
     * Each call inflates a new Chip with no parent, so the ChipGroup's addView supplies its layout
     * params. The root of chip_layout must be a Chip, or the cast throws.
     */
    private fun getChip(name : String) = (LayoutInflater.from(mContext).inflate(R.layout.chip_layout, null, false) as Chip).apply { text = name }
}
