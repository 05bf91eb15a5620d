/*
 * Groups a list of BloodOxygenData entries under one blood oxygen date string.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class RemoteWatchBloodUploadBean(

    val bloodOxygenDate: String,

    val bloodOxygenData: List<BloodOxygenData>
)
