package com.transsion.spi.devicemanager.bean

/* 时间戳格式 */
data class Menstrual3ElementsBean(
    val menstrualPeriod : Long ,
    val durationOfMenstrualPeriod : Int , // 月经期持续天数
    val lengthOfMenstrualCycle : Int // 月经周期时长
)
