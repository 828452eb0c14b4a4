/*
 * Turns the date chosen in the picker into day-month-year text and writes it into the
 * editNomineeDob field of the fragment, reached through the owning click listener.
 */
package com.fintech.peday.fragments

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView

import com.fintech.peday.R

class PersonalDetailNomineeDobDateSetListener(private val owner: PersonalDetailNomineeDobClickListener):
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val selectedCalendar = java.util.Calendar.getInstance()
        // Only the date fields are replaced, and the time of day stays at now, which the pattern
        // drops. Months count from zero on both sides, so year 1985, monthOfYear 11, dayOfMonth 31
        // gives 31-12-1985.
        selectedCalendar[java.util.Calendar.DAY_OF_MONTH] = dayOfMonth
        selectedCalendar[java.util.Calendar.MONTH] = monthOfYear
        selectedCalendar[java.util.Calendar.YEAR] = year
        val myFormat = "dd-MM-yyyy"
        val sdf = java.text.SimpleDateFormat(myFormat)
        owner.frag.view!!.findViewById<TextView>(
            R.id.editNomineeDob).text = sdf.format(selectedCalendar.time)
    }
}
