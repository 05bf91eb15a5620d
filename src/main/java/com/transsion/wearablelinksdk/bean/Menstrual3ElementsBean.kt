package com.transsion.wearablelinksdk.bean

/**
 * 	月经3元素同步
 */
data class Menstrual3ElementsBean(
    val menstrualPeriod: Long,//经期开始时间
    val durationOfMenstrualPeriod: Int, //经期天数
    val lengthOfMenstrualCycle: Int //周期天数
)
