package com.fintech.peday.fragments

import android.app.DatePickerDialog
import android.view.View

class PersonalDetailDobClickListener(val frag: PersonalDetailFrag): View.OnClickListener {
    override fun onClick(view: View?) {
        val c = java.util.Calendar.getInstance()
        val cYear = c.get(java.util.Calendar.YEAR)
        val cMonth = c.get(java.util.Calendar.MONTH)
        val cDay = c.get(java.util.Calendar.DAY_OF_MONTH)
        // Throws if the fragment is detached. The picker opens on today's date.
        val ob_date = DatePickerDialog(frag.activity!!, PersonalDetailDobDateSetListener(this), cYear,
            cMonth,
            cDay
        )
        val dpd1 = ob_date.datePicker
        // Future dates cannot be picked, so a birth date is never later than now.
        dpd1.maxDate = System.currentTimeMillis()
        ob_date.show()
    }
}
