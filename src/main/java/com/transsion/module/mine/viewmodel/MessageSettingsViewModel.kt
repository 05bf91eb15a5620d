/*
 * Keeps the step, goal and three-circle reminder switches and the step-notification switch for a
 * settings screen, persisted under fixed keys through DataStoreUtil. On construction it reads the
 * stored switches on a background dispatcher, each defaulting to true when nothing is stored, then
 * posts loaded. Each update method writes one key. The goal and today updates also post the new
 * value to remindChanged, and the step-notification update then calls HealthNotifyManager. All
 * work runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.transsion.module.mine.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageSettingsViewModel(application: Application) : AndroidViewModel(application) {
    val goalRemind: MutableLiveData<Boolean> = MutableLiveData()
    val todayRemind: MutableLiveData<Boolean> = MutableLiveData()

    val threeCircleRemind: MutableLiveData<Boolean> = MutableLiveData()

    val loaded: MutableLiveData<Boolean> = MutableLiveData()
    // 是否显示Kolun2
    val stepNotify: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as false and is replaced by the stored value (default true) once the init coroutine
     * posts it.
     */
    val showStepNotification: MutableLiveData<Boolean> = MutableLiveData(false)

    // 目标提醒或今日提醒开关变化后的值
    val remindChanged: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Set from the platform check, not from storage, so it is not part of the loaded sequence.
        stepNotify.postValue(KolunDataChanelUtil.isSupportKolun())
        viewModelScope.launch(Dispatchers.Default) {
            goalRemind.postValue(
                DataStoreUtil.output(getApplication(), "key_step_goal_remind_switch", true))
            todayRemind.postValue(
                DataStoreUtil.output(getApplication(), "key_step_today_remind_switch", true))
            threeCircleRemind.postValue(DataStoreUtil.output(getApplication(), "key_three_circle_remind_switch", true))
            showStepNotification.postValue(DataStoreUtil.output(getApplication(), "key_show_step_notification", true))
            // Posted after the four switches so observers can treat it as the end of loading.
            loaded.postValue(true)
        }
    }

    fun updateGoalRemind(isUse: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            DataStoreUtil.input(getApplication(), "key_step_goal_remind_switch", isUse)
            // Goal and today updates share this field, so it carries only the new value, not which
            // switch changed.
            remindChanged.postValue(isUse)
        }
    }

    fun updateTodayRemind(isUse: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            DataStoreUtil.input(getApplication(), "key_step_today_remind_switch", isUse)
            remindChanged.postValue(isUse)
        }
    }

    fun updateThreeCircleRemind(isUse: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            DataStoreUtil.input(getApplication(), "key_three_circle_remind_switch", isUse)
        }
    }

    fun updateStepNotification(isUse: Boolean) {
        LogUtil.info("updateStepNotification, isUse: $isUse")
        viewModelScope.launch(Dispatchers.Default) {
            DataStoreUtil.input(getApplication(), "key_show_step_notification", isUse)
            // The 300 ms wait applies only when enabling; disabling calls the manager at once.
            if (isUse){
                delay(300)
            }
            // Passes the inverse of the switch, so isUse = true waits 300 ms and then passes
            // false.
            HealthNotifyManager.notifySwitchPermanentNotify(!isUse)
        }
    }
}
