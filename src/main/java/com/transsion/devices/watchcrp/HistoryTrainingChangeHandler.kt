/*
 * Rebuilds the shared list of training IDs from a history listing, keeping only entries whose
 * startTime exceeds 1000. It then fires queryDetail to start fetching their details.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPHistoryTrainingInfo

class HistoryTrainingChangeHandler(private val mutableList: MutableList<Int>,
                                   private val queryDetail: () -> Unit) : (List<CRPHistoryTrainingInfo>) -> Unit {
    override fun invoke(it: List<CRPHistoryTrainingInfo>) {
        // Clearing first means a new listing replaces any IDs not yet queried.
        mutableList.clear()
        it.forEachIndexed { _, crpHistoryTrainingInfo ->
            if (crpHistoryTrainingInfo.startTime > 1000) {
                mutableList.add(crpHistoryTrainingInfo.id)
            }
        }
        queryDetail()
    }
}
