/*
 * Runnable that sets a TextView to a fixed message chosen by messageId. Ids 0 and 4 show the same
 * text, as do ids 1 and 5, and ids 3 and 7. Ids outside 0..8 get the else message.
 */
package app.clicks

import android.widget.TextView
import com.transsion.devices.evrevan.WatchBluetoothHelper

class WifiMessageTextUpdater(
    private val textView: TextView,
    private val messageId: Int
) : Runnable {
    override fun run() {
        when (messageId) {
            0 -> {
                textView.text = "对端询问我们wifi信息和SUPPORT5G_AND_MAC信息"
            }
            1 -> {
                textView.text = "对端询问我们ip地址是多少"
            }
            2 -> {
                textView.text = "收到事件: p2p已断连"
            }
            3 -> {
                textView.text = "收到对端发来消息：开启屏幕"
            }
            4 -> {
                textView.text = "对端询问我们wifi信息和SUPPORT5G_AND_MAC信息"
            }
            5 -> {
                textView.text = "对端询问我们ip地址是多少"
            }
            6 -> {
                textView.text = "收到事件: onChannelDisconnected"
            }
            // The 8 branch comes before 7, but because the constants are distinct, the order does
            // not change which branch runs.
            8 -> {
                textView.text = "经典蓝牙已经断开连接，继续开启蓝牙可见！"
                // Id 8 is the only case with a side effect: it also calls
                // WatchBluetoothHelper.enableDiscoverable after setting the text.
                WatchBluetoothHelper.enableDiscoverable()
            }
            7 -> {
                textView.text = "收到对端发来消息：开启屏幕"
            }
            else -> {
                textView.text = "收到手表消息：开启屏幕"
            }
        }
    }

}
