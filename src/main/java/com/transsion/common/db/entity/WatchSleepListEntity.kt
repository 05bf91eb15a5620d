/*
 * Plain data holder for a time- and mac-tagged list of SleepBean records, with a completion flag
 * defaulting to false.
 */
package com.transsion.common.db.entity

data class WatchSleepListEntity(
    var time: Long,
    var sleepList: MutableList<SleepBean>,
    var mac: String,
    var complete: Boolean = false
) {
    override fun toString(): String {
        return "WatchSleepListEntity(time=$time, sleepList=$sleepList, mac='$mac', complete=$complete)"
    }
}
