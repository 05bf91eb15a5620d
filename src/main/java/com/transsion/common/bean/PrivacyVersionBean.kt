package com.transsion.common.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName argument repeats its property name exactly; all three fields are nullable.
 */
@Keep
data class PrivacyVersionBean(
    @field:SerializedName("agreementVersion")
    val agreementVersion: String?,
    @field:SerializedName("appVersion")
    val appVersion: String?,
    @field:SerializedName("privacyPopupContent")
    val privacyPopupContent: String?
)
