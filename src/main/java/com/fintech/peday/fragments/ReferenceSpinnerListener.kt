/*
 * Shows the reference input of the payment dialog only while one particular payment mode is
 * selected, and hides it for every other spinner position.
 */
package com.fintech.peday.fragments

import android.view.View
import android.widget.AdapterView
import com.fintech.peday.R
import com.google.android.material.textfield.TextInputLayout

class ReferenceSpinnerListener(private val dialogView: View) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // only the payment mode at position 2 needs a reference
        if (position == 2) dialogView.findViewById<TextInputLayout>(R.id.referenceIL).visibility = View.VISIBLE
        else dialogView.findViewById<TextInputLayout>(R.id.referenceIL).visibility = View.GONE
    }

    /**
     * Nothing to do here; the reference field keeps whatever visibility it last had.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {

    }
}
