/*
 * Asks the watch to switch to its custom dial by writing command 0x55 with an empty payload. It
 * then installs a listener for the watch's answer and suspends for the shared timeout. A status of
 * 0 reloads the local watch face, and any answer cancels the job held in the reference.
 */
package com.transsion.watchute

import com.transsion.common.utils.LogUtil
import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.ble4.UteBleConnection
import app.ble4.WatchFaceCustomListener

/**
 * 发送0x55指令切换自定义表盘, 监听手表回复的结果, 并等待超时
 * **/
internal suspend fun applyCustomDialLayout(job: Ref.ObjectRef<Job?>) {
    WatchUteConnection.CURRENT_LOCAL_DEVICE?.run {
        BleCommandWriter.getInstance()
        // startCommand registers 0x55 before the empty write; both steps are skipped when no local
        // device is set.
        BleStateManager.getInstance().startCommand(0x55)
        BleCommandWriter.write(byteArrayOf())
    }
    WatchUteConnection.CURRENT_LOCAL_DEVICE?.run {
        // The listener replaces any previous one on the shared connection and stays installed
        // after this function returns.
        UteBleConnection.getInstance().watchFaceCustomListener = object : WatchFaceCustomListener {
            /**
             * 切换自定义编辑表盘结果回调（应答0x55）
             */
            override fun onWatchFaceCustomStatus(status: Int) {
                LogUtil.info("onWatchFaceCustomStatus:$status")
                if (status == 0) {
                    WatchUteConnection.loadLocalWatchFace()
                }
                job.element?.cancel()
            }

            override fun onWatchFaceCustomProgress(progress: Int) {}
        }
    }
    // Without an answer, the function returns only after this timeout.
    delay(WatchUteConnection.timeoutMillis)
}
