/*
 * Shows a list of ProductType loan offers as RecyclerView cards. Each card shows the product's
 * string fields, plus one chip for each non-zero installment option. onCreateViewHolder inflates a
 * li_products card, and MyHolder looks up its child views once. onBindViewHolder then fills those
 * views for a position every time the card is reused. Tapping a card passes the bound product as
 * the serialized "data" argument to FragmentUtils.openFragment with _LOAN_DETAIL_FRAG.
 */
package com.fintech.peday.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fintech.peday.R
import com.fintech.peday.model.ProductType
import com.fintech.peday.utility.FragmentUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class LoanProductAdapter(val mContext: Context, val list: List<ProductType>) : RecyclerView.Adapter<LoanProductAdapter.MyHolder>() {

    /**
     * Every id looked up here must exist in li_products; a missing one makes findViewById return
     * null into a non-null property, which throws when the holder is built.
     */
    class MyHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = this.itemView.findViewById(R.id.txtName)
        val txtAmount: TextView = this.itemView.findViewById(R.id.txtAmount)
        val txtDays: TextView = this.itemView.findViewById(R.id.txtDays)
        val txtDailyEmi: TextView = this.itemView.findViewById(R.id.txtDailyEmi)
        val txtWeeklyEmi: TextView = this.itemView.findViewById(R.id.txtWeeklyEmi)
        val txtFniEmi: TextView = this.itemView.findViewById(R.id.txtFniEmi)
        val txtMonthlyEmi: TextView = this.itemView.findViewById(R.id.txtMonthlyEmi)
        val txtRoi: TextView = this.itemView.findViewById(R.id.txtRoi)
        val txtProcessingFee: TextView = this.itemView.findViewById(R.id.txtProcessingFee)
        val txtInsurance: TextView = this.itemView.findViewById(R.id.txtInsurance)
        val txtVerificationCharges: TextView = this.itemView.findViewById(R.id.txtVerificationCharges)
        val txtUpFront: TextView = this.itemView.findViewById(R.id.txtUpFront)
        val txtInterest: TextView = this.itemView.findViewById(R.id.txtInterest)
        val txtTotalAmount: TextView = this.itemView.findViewById(R.id.txtTotalAmount)

        /**
         * Here view and itemView are the same object, because view is what gets passed to
         * ViewHolder.
         */
        val loanCard: CardView = view.findViewById(R.id.loanCard)
        val ediLayout: LinearLayout = view.findViewById(R.id.ediLayout)
        val ewiLayout: LinearLayout = view.findViewById(R.id.ewiLayout)
        val fniLayout: LinearLayout = view.findViewById(R.id.fniLayout)
        val emiLayout: LinearLayout = view.findViewById(R.id.emiLayout)
        val eyiLayout: LinearLayout = view.findViewById(R.id.eyiLayout)
        val chipGroup: ChipGroup = view.findViewById(R.id.productChipGroup)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // attachToRoot is false because RecyclerView attaches the item itself, while passing
        // parent still lets the card's root take layout params suited to it.
        return MyHolder(LayoutInflater.from(mContext).inflate(R.layout.li_products, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.txtName.text = list[position].product_type
        // Only the amount gets the "Rs. " prefix here; the other fields are shown exactly as the
        // product string holds them.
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

        // The listener is set again on every bind, so a recycled card opens whichever product it
        // was last bound to.
        holder.loanCard.setOnClickListener {
            val bundle = Bundle().apply {
                putSerializable("data", list[position])
            }
            FragmentUtils.openFragment(FragmentUtils._LOAN_DETAIL_FRAG, bundle)
        }

        //ChipGroup for daily, weekly, fni, monthly, yearly emi
        holder.chipGroup.removeAllViews()
        // The group is cleared just above because holders are recycled; without that, chips from
        // earlier binds would pile up. The string is parsed as a Double, so "0" or "0.00" hides
        // the layout and adds no chip, while "150" shows it. A non-numeric string throws
        // NumberFormatException.
        if (list[position].edi.toDouble() == 0.0) {
            holder.ediLayout.visibility = View.GONE
        } else {
            holder.ediLayout.visibility = View.VISIBLE
            // A null or blank name gives the chip "Rs. 150"; a name such as "Daily" gives "Daily -
            // Rs. 150".
            if (list[position].edi_name.isNullOrBlank()) {
                holder.chipGroup.addView(getChip("Rs. ${list[position].edi}"))

            } else {
                holder.chipGroup.addView(getChip("${list[position].edi_name} - Rs. ${list[position].edi}"))

            }
        }
        // The weekly, fni, monthly and yearly blocks repeat the daily rule, so chips always appear
        // in the order daily, weekly, fni, monthly, yearly.
        if (list[position].ewi.toDouble() == 0.0) {
            holder.ewiLayout.visibility = View.GONE
        } else {
            holder.ewiLayout.visibility = View.VISIBLE
            if (list[position].ewi_name.isNullOrBlank()) {
                holder.chipGroup.addView(getChip("Rs. ${list[position].ewi}"))

            } else {
                holder.chipGroup.addView(getChip("${list[position].ewi_name} - Rs. ${list[position].ewi}"))

            }
        }
        if (list[position].fni.toDouble() == 0.0) {
            holder.fniLayout.visibility = View.GONE
        } else {
            holder.fniLayout.visibility = View.VISIBLE
            if (list[position].fni_name.isNullOrBlank()) {
                holder.chipGroup.addView(getChip("Rs. ${list[position].fni}"))

            } else {
                holder.chipGroup.addView(getChip("${list[position].fni_name} - Rs. ${list[position].fni}"))

            }
        }
        if (list[position].emi.toDouble() == 0.0) {
            holder.emiLayout.visibility = View.GONE
        } else {
            holder.emiLayout.visibility = View.VISIBLE
            if (list[position].emi_name.isNullOrBlank()) {
                holder.chipGroup.addView(getChip("Rs. ${list[position].emi}"))

            } else {
                holder.chipGroup.addView(getChip("${list[position].emi_name} - Rs. ${list[position].emi}"))

            }
        }
        // The yearly value has no text field of its own above; it only toggles eyiLayout and may
        // add a chip.
        if (list[position].yearly.toDouble() == 0.0) {
            holder.eyiLayout.visibility = View.GONE
        } else {
            holder.eyiLayout.visibility = View.VISIBLE
            if (list[position].yearly_name.isNullOrBlank()) {
                holder.chipGroup.addView(getChip("Rs. ${list[position].yearly}"))

            } else {
                holder.chipGroup.addView(getChip("${list[position].yearly_name} - Rs. ${list[position].yearly}"))

            }
        }
    }

    private fun getChip(name: String): Chip {
        // The chip is inflated with no parent, so its root layout params are not applied and
        // ChipGroup's addView gives it defaults instead. The cast throws ClassCastException if the
        // root of chip_layout is not a Chip.
        val chip = LayoutInflater.from(mContext).inflate(R.layout.chip_layout, null, false) as Chip
        chip.text = name
        return chip
    }

}
