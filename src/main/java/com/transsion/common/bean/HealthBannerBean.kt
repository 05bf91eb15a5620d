/*
 * Immutable holder for a nullable banner list and two integer values.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class HealthBannerBean(
    val homePageBanner: List<HomePageBanner>?,
    val maxBannerSort: Int,
    val update: Int
)
