/*
 * Reports an integer process value for one device mac. As a plain class, not a data class, it
 * compares by identity.
 */
package com.transsion.spi.devicemanager.bean

class DeviceUploadContactProcessEntity(
    val mac: String,
    val process: Int
)
