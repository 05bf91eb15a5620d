/*
 * Finds heart rate records after a cutoff built from the current time. It marks each one complete,
 * uploads it and then stores it locally with insertIfAbsent.
 */
package com.transsion.devices.evrevan

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import java.util.Calendar
import app.text.MathTextHelper
import app.text.TextLogHelper

suspend fun uploadUnsyncedHeartRates() {
    val menstrualDao = HealthDataBase.getInstance().getWatchHeartRateDao()
    val currentTimeMillis = System.currentTimeMillis()
    val calendar = Calendar.getInstance().apply {
        MathTextHelper.setCalendarTime(currentTimeMillis, this, 11, 0)
        set(Calendar.MINUTE, 0)
    }
    // endTime is the calendar's time after the helper sets further fields, and only records after
    // it are selected.
    val endTime = TextLogHelper.setFieldsAndGetTime(calendar, 13, 0, 14, 0)
    val bloodPressureList = menstrualDao.getAfter(endTime).orEmpty()
    // With no records there is no log line and no upload.
    if (bloodPressureList.isEmpty()) {
        return
    }

    LogUtil.verbose("EvreVanConnection#saveHeartRate, upload the days before yesterday heart rate data!!!")
    for (calorie in bloodPressureList) {
        calorie.complete = true
        // The upload comes before the local insert, so an exception here stops the loop and leaves
        // this record not inserted.
        UserRepository.uploadWatchHeartRate(calorie)
        HealthDataBase.getInstance().getWatchHeartRateDao().insertIfAbsent(calorie)
    }
}
