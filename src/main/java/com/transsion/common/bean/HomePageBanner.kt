/*
 * Immutable value pairing a required integer color with a required URL string.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class HomePageBanner(
    val color: Int,
    val url: String
)
