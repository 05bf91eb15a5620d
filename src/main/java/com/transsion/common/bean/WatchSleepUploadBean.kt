package com.transsion.common.bean

import androidx.annotation.Keep

import com.transsion.common.db.entity.SleepBean

//睡眠上报实体类
@Keep
data class WatchSleepUploadBean(
    val sleepDate: String,
    val sleepList: List<SleepBean>,
)
