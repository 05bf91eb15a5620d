package com.transsion.common.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each b_2 argument repeats its property name exactly; all three fields are nullable.
 */
@Keep
data class PrivacyVersionBean(
    @field:b_2("agreementVersion")
    val agreementVersion: String?,
    @field:b_2("appVersion")
    val appVersion: String?,
    @field:b_2("privacyPopupContent")
    val privacyPopupContent: String?
)
