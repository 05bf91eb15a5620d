/*
 * Plain data holder pairing a heart rate list with time, mac, interval and a completion flag.
 */
package com.transsion.common.db.entity

data class WatchHeartRateListEntity(
    var time: Long,
    var heartRateList: MutableList<Int>,
    var mac: String,
    var complete: Boolean = false,
    var interval: Int
)
