/*
 * Fetches one training per call by popping the last ID from the shared list and querying it over
 * BLE. An empty list makes the call do nothing.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.utils.LogUtil

class QueryDetailAction(private val mutableList: MutableList<Int>, private val connection: CrpWatchConnection) : () -> Unit {
    override fun invoke() {
        if (mutableList.size > 0) {
            // removeLast takes IDs from the end, so they are queried in reverse of listing order.
            mutableList.removeLast().apply {
                LogUtil.info("sport queryDetail $this")
                connection.bleConnection?.queryTraining(this)
            }
        }
    }
}
