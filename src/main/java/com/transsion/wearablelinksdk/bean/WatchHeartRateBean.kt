/*
 * Pairs a Date and timeInterval with a list of integer heart-rate readings.
 */
package com.transsion.wearablelinksdk.bean

import java.util.Date

data class WatchHeartRateBean(val date: Date, val timeInterval: Int, val heartRateList: List<Int>)
