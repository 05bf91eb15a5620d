/*
 * Keeps the device's alarm list for the UI and pushes edits to the connected device. loadAlarmList
 * fills alarmList from the device; saveAlarm and deleteAlarm change mCurrentAlarm, send it, and
 * rebuild the list locally through refreshAlarmList rather than querying again. Device work runs
 * on Dispatchers.IO, so results reach LiveData through postValue. Set mCurrentAlarm before calling
 * saveAlarm or deleteAlarm.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmViewModel(
    application: Application,
    private val deviceManager: IDeviceManagerSpi,
) : AndroidViewModel(application) {
    /**
     * saveAlarm copies this calendar's date, hour and minute into the alarm being saved.
     */
    var calendar: Calendar = Calendar.getInstance()
    val alarmList: MutableLiveData<List<DeviceAlarmEntity>> = MutableLiveData<List<DeviceAlarmEntity>>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val isLoaded: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * saveAlarm posts 1 back here after each save.
     */
    val selectedIndex: MutableLiveData<Int> = MutableLiveData<Int>(1)
    val weekDays: ArrayList<String> =
        arrayListOf(
            "sun",
            "mon",
            "tue",
            "wed",
            "thu",
            "fri",
            "sat"
        )

    /**
     * Built up by toggleWeekDay, then copied into the alarm by saveAlarm.
     */
    var repeatMode: Int = 0
    /**
     * Must be assigned before deleteAlarm or saveAlarm; otherwise their coroutines throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mCurrentAlarm: DeviceAlarmEntity
    lateinit var weekList: List<String>


    fun loadAlarmList() {
        viewModelScope.launch(Dispatchers.IO) {
            val healthDeviceClient: AbsHealthDevice? = deviceManager.connectedDevice
            val old: List<DeviceAlarmEntity>? = alarmList.value
            // Reposting the cached list lets observers redraw it at once, even when no device is
            // connected.
            if (old != null) {
                alarmList.postValue(old)
            }
            // With no device, isLoaded keeps its old value and the cached list stays in place.
            if (healthDeviceClient == null) {
                return@launch
            }
            val alist = healthDeviceClient.queryOperateState(16)
            LogUtil.info("alarmList:" + alist)
            // Any other result type leaves the list and isLoaded unchanged.
            if (alist is List<*>) {
                val list: MutableList<DeviceAlarmEntity> = ArrayList<DeviceAlarmEntity>()
                for (item in alist) {
                    // Each element is cast directly, so an element of another type throws.
                    if (!(item as DeviceAlarmEntity).isDelete()) {
                        list.add(item)
                    }
                }
                // Orders by time and breaks ties by id: 7:30 id 3, then 7:30 id 5, then 8:00 id 1.
                list.sortWith(
                    compareBy<DeviceAlarmEntity>(
                        { it.hour },
                        { it.minute },
                        { it.id }
                    ))
                LogUtil.info(
                   "AlarmList:" +
                                list
                )
                alarmList.postValue(list)
                isLoaded.postValue(true)
            }
        }
    }

    fun deleteAlarm() {
        viewModelScope.launch(Dispatchers.IO) {
            mCurrentAlarm.hour = 0
            mCurrentAlarm.minute = 0
            mCurrentAlarm.repeatMode = 0
            mCurrentAlarm.enable = false
            mCurrentAlarm.date = null
            // Without a connected device nothing is sent, but the local list is still rebuilt.
            val dev = deviceManager.connectedDevice as HealthDeviceClient?
            if (dev != null) {
                val mac = dev.mac
                dev.onOperate(16777216, Pair(mac, mCurrentAlarm))
            }
            refreshAlarmList(this@AlarmViewModel)
        }
    }

    /**
     * Removes the entry whose id matches mCurrentAlarm, then puts the current alarm back unless
     * its repeatMode is negative.
     */
    private fun refreshAlarmList(mode: AlarmViewModel) {
        val list: MutableList<DeviceAlarmEntity> = java.util.ArrayList<DeviceAlarmEntity>()
        val oldList = mode.alarmList
        val old: List<DeviceAlarmEntity>? = oldList.value
        if (old != null) {
            for (item in old) {
                if (item.id != mode.mCurrentAlarm.id) {
                    list.add(item)
                }
            }
        }
        // Forcing repeatMode to -1 is what keeps a deleted alarm out of the rebuilt list.
        if (mode.mCurrentAlarm.isDelete()) {
            mode.mCurrentAlarm.repeatMode = -1
        }
        if (mode.mCurrentAlarm.repeatMode >= 0) {
            list.add(mode.mCurrentAlarm)
        }
        list.sortWith(
            compareBy<DeviceAlarmEntity>(
                { it.hour },
                { it.minute },
                { it.id }
            )
        )
        // The list is read from alarmList.value, which may not yet include an earlier postValue.
        oldList.postValue(list)
        LogUtil.verbose("AlarmViewModel, size = " + mode.alarmList.value?.size)

    }

    // Repeat mode is a bit mask: bit 0 is Sunday up to bit 6 for Saturday.
    fun toggleWeekDay(view: View) {
        view.isSelected = !view.isSelected
        val weekDay = view.getTag()
        // Selecting sets the day's bit; deselecting ANDs with its complement within 0..127.
        // Example: from 0, "mon" gives 2, "sat" gives 66, and deselecting "mon" gives 66 and 125 =
        // 64. A tag matching no day leaves the mask unchanged.
        this.repeatMode = if (weekDay == this.weekDays[6]) {
            if (view.isSelected) this.repeatMode or 64 else this.repeatMode and 63
        } else if (weekDay == this.weekDays[5]) {
            if (view.isSelected) this.repeatMode or 32 else this.repeatMode and 95
        } else if (weekDay == this.weekDays[4]) {
            if (view.isSelected) this.repeatMode or 16 else this.repeatMode and 111
        } else if (weekDay == this.weekDays[3]) {
            if (view.isSelected) this.repeatMode or 8 else this.repeatMode and 119
        } else if (weekDay == this.weekDays[2]) {
            if (view.isSelected) this.repeatMode or 4 else this.repeatMode and 123
        } else if (weekDay == this.weekDays[1]) {
            if (view.isSelected) this.repeatMode or 2 else this.repeatMode and 125
        } else if (weekDay == this.weekDays[0]) {
            if (view.isSelected) this.repeatMode or 1 else this.repeatMode and 126
        } else {
            this.repeatMode
        }
    }

    fun saveAlarm() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only hour and minute come from the calendar; the repeat days come from repeatMode.
            mCurrentAlarm.date = calendar.getTime()
            mCurrentAlarm.hour = calendar.get(Calendar.HOUR_OF_DAY)
            mCurrentAlarm.minute = calendar.get(Calendar.MINUTE)
            mCurrentAlarm.repeatMode = repeatMode
            mCurrentAlarm.enable = true
            pushAlarmToWatch(mCurrentAlarm)
            refreshAlarmList(this@AlarmViewModel)
            selectedIndex.postValue(1)
        }
    }

    fun pushAlarmToWatch(alarmToSend: DeviceAlarmEntity?) {
        val dev = this.deviceManager.connectedDevice as HealthDeviceClient?
        if (dev != null) {
            LogUtil.info("save to watch")
            val mac = dev.mac
            // Passing null while a device is connected throws NullPointerException here.
            dev.onOperate(16, Pair(mac, alarmToSend!!))
        }
    }
}
