/*
 * Binds a list of loan EMI instalments to rows in a RecyclerView. Each row shows the amount due
 * plus late charges, the due date, its ordinal and a pending or done status icon. A login flag
 * read from SharedPreferences picks between two button layouts: one with Pay and receipt actions,
 * the other with comment, collect and receipt actions. Every click is passed to the
 * PayEmiInterface callback with the row position and its data object. The list may be declared
 * null, but it must be non-null before RecyclerView counts or binds rows.
 */
package com.fintech.peday.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fintech.peday.R
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.Logger

import com.fintech.peday.databinding.LiEmiBinding

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor accepts a nullable list, but getItemCount and onBindViewHolder dereference it
 * with !!, so a null list throws as soon as RecyclerView asks for the count.
 */
class MyLoanEmiAdapter(
    private val mContext: Context,
    val list: List<MyLoanEmiModel.Data>?,
    private val payEmi: PayEmiInterface
) :
    RecyclerView.Adapter<MyLoanEmiAdapter.MyHolder>() {

    /**
     * The preferences file is named by the app_name string, and it is read again on every bind to
     * get the login flag.
     */
    var sharedPreferences: SharedPreferences =
        mContext.getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LiEmiBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException when the list is null.
        return list!!.size
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        Logger.printLog("emi pos", "----  $position")
        // Amounts arrive as strings and are parsed with toInt, so a non-numeric value throws
        // NumberFormatException. A null amount leaves this null, and the row then shows "null".
        var amount = list!![position].amount?.toInt()
        // A pending EMI shows its remaining amount when there is one
        if (list[position].paymentStatus == "0" && list[position].cashStatus == "0") {
            if (!list[position].remainAmount.isNullOrBlank() && list[position].remainAmount!!.toInt() > 0) {
                amount = list[position].remainAmount?.toInt()
            }
        }
        // Add late fees
        if (list[position].lateCharge!!.isNotEmpty()) {
            // Both lateCharge and each charge's amount must be non-null. For example, a remaining
            // 2000 with charges of 100 and 50 displays 2150.
            list[position].lateCharge!!.forEach {
                amount = amount?.plus(it.amount?.toInt()!!)
            }
        }
        holder.view.txtAmount.text = amount.toString()

        holder.view.txtDate.text = "Due Date\n${getDateTime(list[position].dueDate)}"
        // The ordinal comes from the adapter position, not from the data, so the list order sets
        // the numbering: position 0 shows "1' Emi".
        holder.view.txtEmiCount.text = java.lang.String.format("%d' Emi", position + 1)

        // A row counts as pending only when both paymentStatus and cashStatus are "0". Any other
        // combination gets the success icon and a hidden, grey Pay button.
        if (list[position].paymentStatus == "0" && list[position].cashStatus == "0") {
            holder.view.imgEmiStatus.background =
                ContextCompat.getDrawable(mContext, R.drawable.rounded_emi_pending)
            holder.view.imgEmiStatus.setImageResource(R.drawable.ic_waiting)
            holder.view.btnPay.isEnabled = true
            holder.view.btnPay.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.textColor))
            holder.view.btnPay.visibility = View.VISIBLE
        } else {
            holder.view.imgEmiStatus.background =
                ContextCompat.getDrawable(mContext, R.drawable.rounded_emi_success)
            holder.view.imgEmiStatus.setImageResource(R.drawable.ic_check)
            holder.view.btnPay.isEnabled = false
            holder.view.btnPay.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
            holder.view.btnPay.visibility = View.GONE
        }

        // The connector lines are hidden above the first row and below the last. With a single
        // row, only the position 0 branch runs, so only the upper line is hidden.
        if (position == 0) {
            holder.view.viewUp.visibility = View.INVISIBLE
        } else if (position == list.size - 1) {
            holder.view.viewDown.visibility = View.INVISIBLE
        } else {
            holder.view.viewUp.visibility = View.VISIBLE
            holder.view.viewDown.visibility = View.VISIBLE
        }

        // The default is true, so when the key has never been stored this first branch is used.
        if (sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) {

            holder.view.btnComment.visibility = View.GONE

            holder.view.btnCollect.visibility = View.GONE

            holder.view.btnPay.visibility = View.VISIBLE
            // The full-receipt listener is the default here. Pending rows with a partial payment
            // replace it below with a showFull=false listener.
            holder.view.txtReceipt.setOnClickListener { payEmi.onViewReceiptClick(position, list[position], true) }

            // Only paymentStatus is tested here, so a row with paymentStatus "0" but another
            // cashStatus still gets a Pay label and a Pay click handler.
            if (list[position].paymentStatus == "0") {
                holder.view.btnPay.text = mContext.getString(R.string.pay)
                holder.view.btnPay.setOnClickListener { payEmi.onPayClick(position, list[position]) }

                holder.view.txtReceipt.visibility = View.GONE
                // A remaining amount below the full amount means part was paid, so a receipt
                // exists. For example, 2000 < 5000. No remaining amount means nothing was paid.
                if (!list[position].remainAmount.isNullOrBlank() && list[position].remainAmount!!.toInt() < list[position].amount?.toInt()!!) {
                    holder.view.txtReceipt.visibility = View.VISIBLE
                    holder.view.txtReceipt.setOnClickListener {
                        payEmi.onViewReceiptClick(
                            position,
                            list[position],
                            false
                        )
                    }
                } else {
                    holder.view.txtReceipt.visibility = View.GONE
                }
            } else {
                // Paid rows keep the showFull=true receipt listener set above and show a disabled
                // Paid button.
                holder.view.btnPay.text = mContext.getString(R.string.paid)
                holder.view.txtReceipt.visibility = View.VISIBLE
                holder.view.btnPay.isEnabled = false
            }
        } else {
            // In this mode the Pay button stays hidden for pending rows. Receipts open in full
            // view unless the partial-payment check below replaces the listener.
            holder.view.btnPay.visibility = View.GONE
            holder.view.txtReceipt.setOnClickListener { payEmi.onViewReceiptClick(position, list[position], true) }
            if (list[position].paymentStatus == "0" && list[position].cashStatus == "0") {

                holder.view.btnComment.visibility = View.VISIBLE
                holder.view.btnComment.text = mContext.getString(R.string.view_comment)
                holder.view.btnComment.setOnClickListener { payEmi.onCommentClick(position, list[position]) }

                // Collect is offered only when a positive remaining amount exists.
                if (!list[position].remainAmount.isNullOrBlank() && list[position].remainAmount!!.toInt() > 0) {
                    holder.view.btnCollect.visibility = View.VISIBLE
                    holder.view.btnCollect.setOnClickListener { payEmi.onCollectClick(position, list[position]) }
                } else {
                    holder.view.btnCollect.visibility = View.GONE
                }

                holder.view.txtReceipt.visibility = View.GONE
                // rem starts from the remaining amount, or the full amount when none is given. to
                // starts from the full amount. Both add the same late charges, so the comparison
                // reduces to remaining < amount. Example: amount 5000, remaining 2000 and charge
                // 100 give rem 2100 < to 5100, so the receipt link appears.
                val rem = getAmountWithLateFee(
                    if (list[position].remainAmount.isNullOrBlank()) list[position].amount?.toInt()!! else list[position].remainAmount!!.toInt(),
                    list[position].lateCharge!!
                )
                val to = getAmountWithLateFee(
                    list[position].amount?.toInt()!!,
                    list[position].lateCharge!!
                )
                Logger.printLog("rem", "$rem")
                Logger.printLog("to", "$to")
                if (rem < to) {
                    holder.view.txtReceipt.visibility = View.VISIBLE
                    holder.view.txtReceipt.setOnClickListener {
                        payEmi.onViewReceiptClick(
                            position,
                            list[position],
                            false
                        )
                    }
                } else {
                    holder.view.txtReceipt.visibility = View.GONE
                }
            } else {
                holder.view.btnComment.visibility = View.GONE

                // commentList must be non-null here. The button is shown when comments exist, but
                // no click listener is assigned in this branch.
                if (list[position].commentList?.size!! > 0) {
                    holder.view.btnComment.visibility = View.VISIBLE
                    holder.view.btnComment.text = mContext.getString(R.string.view_comment)
                }

                holder.view.btnCollect.visibility = View.GONE

                holder.view.txtReceipt.visibility = View.VISIBLE
                // Settled rows still show the Pay button, but disabled, greyed and labelled Paid.
                holder.view.btnPay.visibility = View.VISIBLE
                holder.view.btnPay.text = mContext.getString(R.string.paid)
                holder.view.btnPay.isEnabled = false
                holder.view.btnPay.backgroundTintList = ColorStateList.valueOf(Color.GRAY)
            }
        }
    }

    /**
     * Adds every late charge amount onto the base value. An empty list returns the amount
     * unchanged, and a null charge amount throws.
     */
    private fun getAmountWithLateFee(
        amount: Int,
        lateArr: List<MyLoanEmiModel.Data.LateCharge>
    ): Int {
        var newAmount = amount
        lateArr.forEach {
            newAmount += it.amount?.toInt()!!
        }
        return newAmount
    }

    @SuppressLint("SimpleDateFormat")
    private fun getDateTime(date: String?): String {
        // The input must match the full timestamp pattern. The output keeps only day, short month
        // name and year in the default locale, and a ParseException yields an empty string.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val sdfDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return try {
            sdfDate.format(sdf.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * The holder keeps the generated binding so each bind reaches the row views directly.
     */
    class MyHolder(val view: LiEmiBinding) : RecyclerView.ViewHolder(view.root)

    /**
     * Receives row actions. showFull is true from the default receipt listeners and false when a
     * pending row has been partly paid.
     */
    interface PayEmiInterface {
        fun onPayClick(position: Int, emiData: MyLoanEmiModel.Data)
        fun onCommentClick(position: Int, emiData: MyLoanEmiModel.Data)
        fun onCollectClick(position: Int, emiData: MyLoanEmiModel.Data)
        fun onViewReceiptClick(position: Int, emiData: MyLoanEmiModel.Data, showFull: Boolean)
    }

}
