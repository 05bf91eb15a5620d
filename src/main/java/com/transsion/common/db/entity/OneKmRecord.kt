package com.transsion.common.db.entity

import androidx.annotation.Keep

/**
 * @param mTimeCost 用时
 */
@Keep
data class OneKmRecord(
        var mTimeCost: Int,
        val index: Int,
        val lating: Double? = null,
        val longtine: Double? = null
)
