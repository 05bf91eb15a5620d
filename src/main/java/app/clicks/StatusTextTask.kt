/*
 * When run, writes a fixed Chinese status message to a TextView according to a status code. Codes
 * 2 and 4 show the same text, and so do 3 and 5. Any code outside 0–6 shows the TWS-disconnected
 * message.
 */
package app.clicks

import android.widget.TextView
import com.transsion.devices.evrevan.WatchBluetoothHelper

/**
 * Runnable: 设置 TextView 显示固定状态文本（依 status 分支）。
 */
class StatusTextTask(
    private val textView: TextView,
    private val status: Int
) : Runnable {
    override fun run() {
        when (status) {
            0 -> textView.text = "udp数据发送给笔记本完毕"
            1 -> {
                textView.text = "经典蓝牙已经连接成功，现在停止蓝牙可见！"
                // Besides setting the text, status 1 also stops discoverable mode through
                // WatchBluetoothHelper.
                WatchBluetoothHelper.stopDiscoverable()
            }
            2 -> textView.text = "对端询问我们当前wifi信息"
            3 -> textView.text = "对端询问我们频率"
            4 -> textView.text = "对端询问我们当前wifi信息"
            5 -> textView.text = "对端询问我们频率"
            6 -> textView.text = "收到手表消息：关闭屏幕"
            else -> textView.text = "TWS断开了"
        }
    }
}
