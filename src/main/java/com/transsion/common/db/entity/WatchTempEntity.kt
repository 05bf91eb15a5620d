/*
 * Plain data holder for a single temperature reading tagged with time and mac.
 */
package com.transsion.common.db.entity

data class WatchTempEntity(
    var time: Long,
    var temp: Int,
    var mac: String
)
