/*
 * Manages the do-not-disturb setting of a connected health device. The suspend call
 * getNoDisturbPeriod must run before syncNoDisturb can send anything. It caches the device client,
 * queries the device's do-not-disturb entity, and fills disturbEnabled from the device or from the
 * stored flag. disturbClick flips disturbEnabled, emits the new state on the manager's shared flow
 * and persists it. syncNoDisturb copies the current flag into the cached entity and sends it to
 * the device. getAmPm and formatTime build time labels.
 */
package com.transsion.module.device.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import android.app.Application
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import java.util.Calendar
import kotlinx.coroutines.launch

class ZenViewModel(
    application: Application,
    private val deviceManager: IDeviceManagerSpi,
) : AndroidViewModel(application) {

    private val TAG = "ZenViewModel"

    private val application = application

    val calendar = Calendar.getInstance()

    var deviceClient: HealthDeviceClient? = null

    var initialized: Boolean = true

    val noDisturbEntity: MutableLiveData<DeviceNoDisturbEntity> = MutableLiveData()

    val disturbEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * An unset (null) value counts as off, so the first click turns the setting on.
     */
    fun disturbClick() {
        val isOpen = disturbEnabled.value
        val isCheck = isOpen == false
        LogUtil.info("$TAG,disturbClick:$isCheck")
        disturbEnabled.value = isOpen == false
        // The flow emission and DataStore write run in viewModelScope, after the LiveData has
        // already changed synchronously. They are cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            (deviceManager.getNoDistrubStateFlow() as MutableSharedFlow<Boolean>).emit(isOpen == false)
            DataStoreUtil.input(application, "no_disturb_state", isOpen == false)
        }
    }


    fun getAmPm(hourOfDay: Int): String {
        val cal = Calendar.getInstance()
        // Any afternoon or morning hour yields the matching AM/PM marker
        val clock = if (hourOfDay > 11) 14 else 10
        cal[Calendar.HOUR_OF_DAY] = clock
        val date = cal.time
        val format = SimpleDateFormat("aa")
        return format.format(date)
    }

    suspend fun getNoDisturbPeriod() {
        // Returns early when no device is connected. A connected device that is not a
        // HealthDeviceClient makes the cast throw ClassCastException.
        var device = (deviceManager.getConnectedDevice() ?: return) as HealthDeviceClient
        deviceClient = device
        // 256 selects the do-not-disturb settings
        val entity = device.queryOperateState(256)
        // Any other result type leaves both LiveData fields untouched.
        if (entity is DeviceNoDisturbEntity) {
            val enable = entity.enable
            if (enable != null) {
                disturbEnabled.postValue(enable)
            } else {
                disturbEnabled.postValue(
                    DataStoreUtil.output(
                        application,
                        "no_disturb_state",
                        false
                    )
                )
            }
            // The flag is posted but the entity is set directly. This line therefore needs the
            // main thread, and observers can see the entity before the posted flag arrives.
            noDisturbEntity.value = entity
        }
    }

    fun formatTime(hour: Int, minute: Int): String {

        fun formatHour(value: Int): String {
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

    fun syncNoDisturb() {
        noDisturbEntity.value?.let {
            // Nothing is sent until both the entity and the flag exist. A null deviceClient also
            // skips the send silently.
            if (disturbEnabled.value != null) {
                it.enable = disturbEnabled.value ?: false
                deviceClient?.sendNoDisturbTime(it)
            }

        }
    }

}
