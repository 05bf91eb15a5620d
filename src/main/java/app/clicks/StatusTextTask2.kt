/*
 * A Runnable that puts a fixed status message chosen by kind into a TextView on the UI thread;
 * WifiP2pEventHandler posts kind 7, the p2p-disconnected message.
 */
package app.clicks

import android.widget.TextView

class StatusTextTask2(
    val target: TextView,
    val kind: Int
) : Runnable {

    override fun run() {
        // Kinds 1 and 4, 2 and 5, and 3 and 8 give the same text, and any kind outside 0 to 9
        // shows the TWS-connected message.
        val text: String = when (kind) {
            0 -> {
                "udp数据发送给手机完毕"
            }
            1 -> "对端询问我们phoneClone信息"
            2 -> "对端询问我们是否支持5G"
            3 -> "收到对端发来消息：关闭屏幕"
            4 -> "对端询问我们phoneClone信息"
            5 -> "对端询问我们是否支持5G"
            6 -> "收到手表消息：开启屏幕"
            7 -> "收到事件: p2p已断连"
            8 -> "收到对端发来消息：关闭屏幕"
            9 -> "收到手表消息：关闭屏幕"
            else -> {
                "TWS连接上了"
            }
        }

        target.text = text
    }
}
