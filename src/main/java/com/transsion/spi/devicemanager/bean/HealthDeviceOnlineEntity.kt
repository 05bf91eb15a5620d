/*
 * Immutable value holding one health device record's names, pictures, versions and feature
 * strings; @Keep stops shrinking from removing or renaming the class.
 */
package com.transsion.spi.devicemanager.bean

import androidx.annotation.Keep

@Keep
data class HealthDeviceOnlineEntity(
    val pid: String,
    val deviceName: String,
    val thumbnail: String,
    val cardPicture: String,
    val highResolutionPicture: String?,
    val discoveryStatus: Int,
    val appVersion: String,
    val productCode: String,
    val healthFeature : String ?,
    val sportFeature : String ?,
    val functions : String ?
) {
    /**
     * Every String field is quoted, highResolutionPicture included, so its null prints as 'null';
     * healthFeature, sportFeature and functions print bare.
     */
    override fun toString(): String {
        return "HealthDeviceOnlineEntity(pid='$pid', deviceName='$deviceName', thumbnail='$thumbnail', " +
            "cardPicture='$cardPicture', highResolutionPicture='$highResolutionPicture', " +
            "discoveryStatus=$discoveryStatus, appVersion='$appVersion', productCode='$productCode', " +
            "healthFeature=$healthFeature, sportFeature=$sportFeature, functions=$functions)"
    }
}
