/*
 * Holds a device manager and a LiveData of quick-view settings, and builds time labels. getAmPm
 * returns the locale's AM/PM marker for an hour. formatTime pads the hour and minute to two digits
 * and fits them into a string resource.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import java.util.Calendar

class BrightScreenViewModel(
    application: Application,
    val deviceManager: IDeviceManagerSpi,
) : AndroidViewModel(application) {

    val TAG = "BrightScreenViewModel"

    val calendar = Calendar.getInstance()

    var initialized: Boolean = true

    val quickViewEntity: MutableLiveData<DeviceQuickViewEntity> = MutableLiveData()


    fun getAmPm(hourOfDay: Int): String {
        val cal = Calendar.getInstance()
        // Any afternoon or morning hour yields the matching AM/PM marker
        val clock = if (hourOfDay > 11) 14 else 10
        // Only the hour field is set. Any hour above 11, such as 15, becomes 14 and formats as the
        // PM marker.
        cal[Calendar.HOUR_OF_DAY] = clock
        val date = cal.time
        val format = SimpleDateFormat("aa")
        return format.format(date)
    }

    fun formatTime(hour: Int, minute: Int): String {

        fun formatHour(value: Int): String {
            // In 12-hour mode the hour is taken mod 12, with 0 shown as 12, so 0 gives "12" and 13
            // gives "01". In 24-hour mode, 13 stays "13".
            val format = if (DateFormat.is24HourFormat(getApplication<Application>().applicationContext)) {
                value
            } else {
                (value % 12).let { if (it == 0) 12 else it }
            }
            return "%02d".format(format)
        }

        val hourString = formatHour(hour)
        val minuteString = "%02d".format(minute)
        return getApplication<Application>().applicationContext.getString(
            R.string.format_hour_minute,
            hourString,
            minuteString
        )
    }


}
