/*
 * Associates a Date with a list of SleepBean entries; both properties can be reassigned.
 */
package com.transsion.wearablelinksdk.bean

import java.util.Date

data class WatchSleepListBean(var date: Date, var sleepList: List<SleepBean>)
