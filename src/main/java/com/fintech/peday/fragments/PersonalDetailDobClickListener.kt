/*
 * Opens a date picker for the date of birth that starts at today's date and blocks future dates,
 * then hands the chosen date to PersonalDetailDobDateSetListener, which writes it into the
 * fragment's view.
 */
package com.fintech.peday.fragments

import android.app.DatePickerDialog
import android.view.View

class PersonalDetailDobClickListener(val frag: PersonalDetailFrag): View.OnClickListener {
    override fun onClick(view: View?) {
        val c = java.util.Calendar.getInstance()
        val cYear = c.get(java.util.Calendar.YEAR)
        val cMonth = c.get(java.util.Calendar.MONTH)
        val cDay = c.get(java.util.Calendar.DAY_OF_MONTH)
        // The activity is needed as the dialog's context, so a click while the fragment is
        // detached would throw here.
        val datePickerDialog = DatePickerDialog(frag.activity!!, PersonalDetailDobDateSetListener(this), cYear,
            cMonth,
            cDay
        )
        val datePicker = datePickerDialog.datePicker
        // maxDate is the current time, so no date after today can be picked.
        datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }
}
