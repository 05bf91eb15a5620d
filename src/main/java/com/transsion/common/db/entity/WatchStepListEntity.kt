package com.transsion.common.db.entity

data class WatchStepListEntity constructor(
    var time: Long,
    var mac: String,
    var stepList: MutableList<Int>,
    var complete: Boolean = false,
    var deviceName: String
) {

    // Sums the steps from the start of the list up to and including the given index
    fun getStepCount(index: Int): Int {
        var stepCount: Int = 0
        if (stepList.isNotEmpty()) {
            // A negative index gives 0 and an index past the end sums everything; for example,
            // [3,5,7] with index 1 gives 8.
            stepList.forEachIndexed { i, item ->
                if (i <= index) {
                    stepCount += item
                }
            }
        }
        return stepCount
    }
}
