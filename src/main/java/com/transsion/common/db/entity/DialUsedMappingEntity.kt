/*
 * Immutable link from a device MAC to a dial store entry; used defaults to false and dialIndex to
 * 5.
 */
package com.transsion.common.db.entity

data class DialUsedMappingEntity(
    val mac: String,
    val dialStoreId: Long,
    val cloudDialThumb: String,
    val used: Boolean = false,
    val dialIndex: Int = 5,
    val isInnerDial: Boolean,
    val time: Long
)
