/*
 * Splits banners under one open base type into a remote kind, with a url and a listed value, and a
 * local kind, with a resource id.
 */
package com.transsion.spi.devicemanager.bean

import androidx.annotation.Keep

@Keep
open class HealthDeviceBannerEntity {
    @Keep
    data class HealthDeviceRemoteBannerEntity(
        val bannerName: String,
        val url: String,
        val listed: Int,
    ) : HealthDeviceBannerEntity()

    @Keep
    data class HealthDeviceLocalBannerEntity(
        val bannerName: String,
        val localRes: Int,
    ) : HealthDeviceBannerEntity()
}
