package timepicker

import com.transsion.widgetslib.dialog.DateTimeDialog
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Keeps the time picked in the Flutter time dialog, capped at maxTime.
 */
class BatterySavingListener(
    private val maxTime: Long,
    private val dialog: DateTimeDialog,
    private val selectTime: Ref.LongRef
) : DateTimeDialog.OnDateTimeSetListener {
    override fun onDateTimeSet(calendar: Calendar, minDisplayValue: Int, maxDisplayValue: Int, y: Int) {
        selectTime.element = calendar.timeInMillis.coerceAtMost(maxTime)
        dialog.updateTitle()
    }
}
