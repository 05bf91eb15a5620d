package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.StatusTextUpdater
import app.ble.message.ContinueSendModel
import logging.LogConfig

/**
 * 断点续传信息的回调
 */
internal class ContinueSendCallback(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (ContinueSendModel, Boolean) -> Unit {
    override fun invoke(continueSendInfo: ContinueSendModel, isFinish: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "getContinueSendInfo :$continueSendInfo, isFinish is $isFinish")
        }
        // This assigns rather than appends. The function code is padded to two lowercase hex
        // digits, so a value of 10 shows as 0x0a.
        activity.pendingText = "获取断点续传信息：\n" + "续传功能码(十六进制)：0x" +
                String.format("%02x", continueSendInfo.functionCode) +
                "；\n完整数据包大小（如果是文件，则是文件大小）：" +
                continueSendInfo.wholeDataSize +
                "；\n已接收的数据大小：" +
                continueSendInfo.receivedDataSize +
                "；"

        activity.runOnUiThread(StatusTextUpdater(view, activity, 9))
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
