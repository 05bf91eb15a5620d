/*
 * Runnable that sets a TextView to a fixed message chosen by messageId. Ids 1 and 4 show the same
 * text, as do ids 2 and 5, and any id outside 0..6 gets the else message.
 */
package app.clicks

import android.widget.TextView
import com.transsion.devices.evrevan.WatchBluetoothHelper

class BluetoothStatusTextUpdater(
    private val textView: TextView,
    private val messageId: Int
) : Runnable {
    override fun run() {
        when (messageId) {
            0 -> {
                textView.text = "经典蓝牙已经断开连接，继续开启蓝牙可见！"
                // Id 0 is the only case with a side effect: after setting the text it calls
                // WatchBluetoothHelper.enableDiscoverable.
                WatchBluetoothHelper.enableDiscoverable()
            }
            1 -> {
                textView.text = "对端询问我们后续连接方式是什么"
            }
            2 -> {
                textView.text = "对端询问我们ssidInfo"
            }
            3 -> {
                textView.text = "收到事件: onChannelDisconnected"
            }
            4-> {
                textView.text = "对端询问我们后续连接方式是什么"
            }
            5 -> {
                textView.text = "对端询问我们ssidInfo"
            }
            6 -> {
                textView.text = "收到事件: onDiscoverPeersSuccess "
            }
            else -> {
                textView.text = "收到手表消息：开启屏幕"
            }
        }
    }

}
