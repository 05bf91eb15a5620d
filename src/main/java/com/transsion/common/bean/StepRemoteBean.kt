/*
 * Holds a day's mutable list of Record entries, plus stepNumberOfCompliance and sign.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class StepRemoteBean(
    val recordDay: String,
    val stepNumberOfCompliance: Int,
    val records: MutableList<Record>,
    val sign: String
)
