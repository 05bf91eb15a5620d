/*
 * Stores the watch's timed heart-rate interval in the caller's IntRef. It marks the feature in
 * featureStates as on when the interval is nonzero, then cancels the job in continuationRef.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class TimingMeasureHeartRateCallback(
    private val connection: CrpWatchConnection,
    private val intervalRef: Ref.IntRef,
    private val continuationRef: Ref.ObjectRef<Job?>
) : CRPDeviceTimingMeasureHeartRateCallback {
    override fun onTimingMeasure(interval: Int) {
        LogUtil.info("${connection.logTag}, queryTimingMeasureHeartRateState() interval = $interval")
        intervalRef.element = interval
        // key 4: timed heart rate measurement state
        connection.featureStates.put(4, intervalRef.element != 0)
        // Cancelled last, after both intervalRef and featureStates have been written.
        continuationRef.element?.cancel()
    }
}
