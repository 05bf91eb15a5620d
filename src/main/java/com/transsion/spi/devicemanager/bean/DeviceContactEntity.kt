/*
 * Contact entry; avatar is a List<Byte>, so data-class equals compares its bytes.
 */
package com.transsion.spi.devicemanager.bean

data class DeviceContactEntity(
    val id: Int,
    val name: String,
    val number: String,
    val avatar: List<Byte>,
)
