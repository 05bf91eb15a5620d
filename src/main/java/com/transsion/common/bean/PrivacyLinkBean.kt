/*
 * Holds two non-null strings, privacyPolicy and userAgreementUrl, for privacy links.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class PrivacyLinkBean(
    val privacyPolicy: String,
    val userAgreementUrl: String
)
