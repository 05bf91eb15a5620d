package com.transsion.module.mine.view.fragment

import com.transsion.common.global.Contants
import com.transsion.widgetslib.dialog.DateTimeDialog
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class DatePickedListener(private val selectTime: Ref.ObjectRef<String>) : DateTimeDialog.OnDateTimeSetListener {
    override fun onDateTimeSet(calendar: Calendar, year: Int, month: Int, dayOfMonth: Int) {
        // The whole Calendar is formatted with Contants.dateFormat, and the year, month and day
        // arguments are unused. The value waits in the shared ref until confirm.
        selectTime.element = Contants.dateFormat.format(calendar.time)
    }
}
