package com.transsion.common.bean

import androidx.annotation.Keep

/**
 * Description：血氧实体
 * @param time
 * @param value
 */
@Keep
data class BloodOxygenData(val time: String, val value: Int)
