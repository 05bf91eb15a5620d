/*
 * Plain data record pairing one weight value with its timestamp and id.
 */
package com.transsion.common.db.entity

data class WeightEntity(
    var time: Long,
    var weight: Float,
    var id: Int = 0,
)
