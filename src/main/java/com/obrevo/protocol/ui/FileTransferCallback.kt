/*
 * Implements FileTransferListener by moving every event onto the UI thread. Status bytes with
 * their type go to a TransferProgressUpdater. Code events go to a P2pInfoTask that also carries
 * the activity and the stored P2pInfo. File notices go to a TwoValueRunnable with code 6. None of
 * the three methods touches the view directly; each only posts a runnable.
 */
package com.obrevo.protocol.ui

import android.widget.TextView
import androidx.emoji2.text.TwoValueRunnable
import com.obrevo.protocol.utils.FileTransfer
import app.clicks.P2pInfoTask
import app.clicks.TransferProgressUpdater
import app.transfer2.FileTransferListener
import app.ble.message.P2pInfo

// 文件传输监听器
class FileTransferCallback(
    private val view: TextView,
    private val p2pInfo: P2pInfo,
    private val activity: ObrevoMainActivity
) : FileTransferListener {
    override fun onStatusByte(value: Byte, type: Int) {
        // 更新UI
        activity.runOnUiThread(
            TransferProgressUpdater(
                view, value, type, 0
            )
        )
    }

    override fun onCode(type: Int) {
        activity.runOnUiThread(
            P2pInfoTask(
                type, activity, p2pInfo, view
            )
        )
    }

    override fun onFile(value: String, fileTransfer: FileTransfer) {
        // 使用自定义的Runnable来执行UI更新
        activity.runOnUiThread(
            TwoValueRunnable(
                view,
                6,
                value,
                fileTransfer
            )
        )
    }
}
