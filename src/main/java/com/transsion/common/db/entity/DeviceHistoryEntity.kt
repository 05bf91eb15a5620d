/*
 * Mutable record of one device, keyed by MAC, with optional names and connect and disconnect
 * times.
 */
package com.transsion.common.db.entity

data class DeviceHistoryEntity(
    var mac: String,
    var name: String?,
    var alias: String?,
    var pid: String,
    var connectedTime: Long?,
    var disconnectedTime: Long?
)
