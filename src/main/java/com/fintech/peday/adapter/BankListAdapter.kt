/*
 * Feeds a list of BankModel.Bank items to a spinner. ArrayAdapter inflates or recycles each row,
 * and the adapter then writes the bank's name into that row's TextView, for both the closed
 * spinner and its drop-down list.
 */
package com.fintech.peday.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fintech.peday.model.BankModel

/**
 * Spinner adapter showing each bank's name; the row layout's root must be a TextView.
 */
class BankListAdapter(context: Context, resource: Int, items: List<BankModel.Bank?>) :
    ArrayAdapter<BankModel.Bank?>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return showName(super.getView(position, convertView, parent), position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return showName(super.getDropDownView(position, convertView, parent), position)
    }

    /**
     * A null item or null name sets null text, which a TextView shows as empty. A row root that is
     * not a TextView makes the cast throw.
     */
    private fun showName(view: View, position: Int): View {
        (view as TextView).text = getItem(position)?.name
        return view
    }
}
