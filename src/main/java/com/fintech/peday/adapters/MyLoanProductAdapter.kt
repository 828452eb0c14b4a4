/*
 * Shows a list of loan records as cards, each with an id, amount, optional name, reformatted
 * creation date, EMI plan label, a coloured status label and an overdue marker. onCreateViewHolder
 * inflates li_my_loan, and MyHolder looks up its views once. onBindViewHolder then fills them for
 * each position, using getDateTime and getLoanType to turn raw fields into display text. The
 * status is picked in priority order: a non-blank remark first, then emiClose "1", then the status
 * code. Tapping a card opens the loan detail screen through FragmentUtils or shows a toast.
 */
package com.fintech.peday.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fintech.peday.R
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyLoanProductAdapter(
    val mContext: Context, val list: List<MyLoanModel.Data>?
) :
    RecyclerView.Adapter<MyLoanProductAdapter.MyHolder>() {

    val sharedPreferences: SharedPreferences = mContext.getSharedPreferences(
        mContext.getString(R.string.app_name), Context.MODE_PRIVATE
    )

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.li_my_loan, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size!!
    }

    override fun onBindViewHolder(holder: MyHolder, @SuppressLint("RecyclerView") position: Int) {

        // Visibility is set on every bind because holders are reused across positions; a null id
        // is written into the template as "null".
        holder.txtLoanId.visibility = View.VISIBLE
        holder.txtLoanId.text = "Loan Id: ${list?.get(position)?.id}"

        // A null or blank amount clears the text so a reused row does not keep the previous loan's
        // amount.
        if (!list?.get(position)?.amount.isNullOrBlank()) {
            holder.txtAmount.text = list?.get(position)?.amount
        } else {
            holder.txtAmount.text = ""
        }

        // GONE rather than an empty string, so the row collapses when there is no name.
        if (!list?.get(position)?.name.isNullOrBlank()) {
            holder.txtName.visibility = View.VISIBLE
            holder.txtName.text = list?.get(position)?.name
        } else {
            holder.txtName.visibility = View.GONE
        }

        holder.txtDate.text = getDateTime(list?.get(position)?.created)
        // toString() on a null emiType gives "null", which matches no case in getLoanType, so the
        // label comes out empty.
        holder.txtEmiType.text = getLoanType(list?.get(position)?.emiType.toString())

        // Any non-blank remark wins over every other field: a loan with status "1" and a remark
        // still shows as rejected in red with the reason visible.
        if (!list?.get(position)?.remark.isNullOrBlank()) {
            holder.txtLoanStatus.text = mContext.getString(R.string.rejected)
            holder.txtLoanStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            holder.layoutReject.visibility = View.VISIBLE

            holder.txtRejectReason.text = list!![position]?.remark
        } else if (list?.get(position)?.emiClose == "1") {
            holder.layoutReject.visibility = View.GONE
            holder.txtLoanStatus.text = mContext.getString(R.string.closed)
            holder.txtLoanStatus.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey))
        } else {
            holder.layoutReject.visibility = View.GONE
            // Only "0" and "2" are matched here; any other status, null included, falls through to
            // approved in green.
            if (list?.get(position)?.status == "0") {
                holder.txtLoanStatus.text = mContext.getString(R.string.pending)
                holder.txtLoanStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow))
            } else if (list?.get(position)?.status == "2") {
                holder.txtLoanStatus.text = mContext.getString(R.string.rejected)
                holder.txtLoanStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red))

                if (!list?.get(position)?.remark.isNullOrBlank()) {
                    holder.layoutReject.visibility = View.VISIBLE

                    holder.txtRejectReason.text = list!![position]?.remark
                }
            } else {
                holder.txtLoanStatus.text = mContext.getString(R.string.approved)
                holder.txtLoanStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.tabGreen
                    )
                )
            }
        }

        // The overdue label is set both ways on each bind so a reused row does not keep the
        // previous loan's marker.
        if (list?.get(position)?.emiDue!!) {
            holder.txtLoanOverdue.visibility = View.VISIBLE
        } else {
            holder.txtLoanOverdue.visibility = View.GONE
        }

        // Each bind sets a new listener on the card, replacing the one from the row's previous
        // position.
        holder.loanCard.setOnClickListener {
            // Only status "1" opens the detail screen. The whole item goes in under the "data"
            // key.
            if (list[position]?.status == "1") {
                val bundle = Bundle()
                bundle.putSerializable("data", list[position])
                FragmentUtils.openFragment(
                    FragmentUtils._MY_LOAN_DETAIL_FRAG,
                    bundle
                )
            } else if (list[position]?.status == "2") {

                Logger.showToast(mContext.getString(R.string.rejected))
            } else {
                // Every status other than "1" and "2", such as "0", shows this toast.
                Logger.showToast(mContext.getString(R.string.emi_available_toast))
            }
        }
    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into "dd MMM yyyy" and drops the time. Month names
     * follow the device locale, and a null date or input that fails to parse gives an empty string.
     */
    private fun getDateTime(date: String?): String {
        if (date == null) return ""
        // Each call builds its own formatters, so no formatter instance is shared between calls.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val spf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val newDate: Date?
        try {
            newDate = df.parse(date)
            return spf.format(newDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only after parsing throws.
        return ""
    }


    @SuppressLint("StringFormatInvalid")
    private fun getLoanType(type: String): String {
        // The match is exact and case-sensitive: "ewi" gives the weekly label, but "EWI" or an
        // unknown code gives an empty string.
        when (type) {
            "edi" -> {
                return mContext.getString(R.string.daily_emi)
            }
            "ewi" -> {
                return mContext.getString(R.string.weekly_emi)
            }
            "fni" -> {
                return mContext.getString(R.string.fouth_night_emi)
            }
            "emi" -> {
                return mContext.getString(R.string.monthly_emi)
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * Every id must exist in li_my_loan, or the lookup returns null and assigning it to the
     * non-null property throws while the holder is created.
     */
    class MyHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.txtLoanName)
        val txtAmount: TextView = view.findViewById(R.id.txtAmount)
        val txtDate: TextView = view.findViewById(R.id.txtDate)
        val txtLoanOverdue: TextView = view.findViewById(R.id.txtLoanOverdue)
        val txtEmiType: TextView = view.findViewById(R.id.txtEmiType)
        val txtLoanStatus: TextView = view.findViewById(R.id.txtLoanStatus)
        val txtLoanId: TextView = view.findViewById(R.id.txtLoanId)

        val loanCard: CardView = view.findViewById(R.id.loanCard)
        val layoutReject: LinearLayout = view.findViewById(R.id.layoutReject)
        val txtRejectReason: TextView = view.findViewById(R.id.txtRejectReason)
    }
}
