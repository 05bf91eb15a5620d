/*
 * Records the watch's time format in the connection's queryReply as 0 or 1, then cancels the job
 * held in continuationRef.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.callback.CRPDeviceTimeSystemCallback
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class TimeSystemCallback(
    private val connection: CrpWatchConnection,
    private val continuationRef: Ref.ObjectRef<Job?>
) : CRPDeviceTimeSystemCallback {
    override fun onTimeSystem(type: Int) {
        // Only the low byte is compared: 256 truncates to 0 and maps to 0, and any other nonzero
        // low byte maps to 1.
        connection.queryReply = if (type.toByte().toInt() == 0) {
            0
        } else {
            1
        }
        LogUtil.info("${connection.logTag},currentTimeFormat: $type")
        continuationRef.element?.cancel()
    }
}
