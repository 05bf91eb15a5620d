/*
 * Receives the watch's display-time reply for a CrpWatchConnection, stores it in queryReply and
 * cancels the shared job that keeps the query waiting.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.listener.CRPDeviceDisplayTimeListener
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class DisplayTimeListener(
    private val connection: CrpWatchConnection,
    private val queryDisplayTimeJob: Ref.ObjectRef<Job?>
) :
    CRPDeviceDisplayTimeListener {
    override fun onDisplayTime(time: Int) {
        // The value is stored before the job is cancelled, so it is already set when the wait
        // ends.
        connection.queryReply = time
        LogUtil.info("${connection.logTag}, queryDisplayTime: $time")
        // Ends the waiting query as soon as the watch has answered
        queryDisplayTimeJob.element?.cancel()
    }

    /**
     * Support for always-on is only logged and is not stored.
     */
    override fun onSupportAlwayOn(support: Boolean) {
        LogUtil.debug("${connection.logTag}, isSupportAlwaysOn = $support")
    }

}
