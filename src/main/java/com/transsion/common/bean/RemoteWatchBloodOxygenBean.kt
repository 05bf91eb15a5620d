/*
 * One blood oxygen reading; the ids may be null, and the date, time and value fields have string
 * defaults.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class RemoteWatchBloodOxygenBean(

    val id: String?,

    val userId: String?,

    val bloodDate: String = "",

    val bloodTime: String = "",

    val bloodValue: String = "0"
)
