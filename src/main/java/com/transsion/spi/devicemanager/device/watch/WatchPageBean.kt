/*
 * A page of items with page number, size, count and a last-page flag defaulting to false.
 */
package com.transsion.spi.devicemanager.device.watch

data class WatchPageBean<T> (
    val list: List<T>?,
    val pageNum: Int ,
    val pageSize: Int,
    val count: Int,
    val last: Boolean = false
)
