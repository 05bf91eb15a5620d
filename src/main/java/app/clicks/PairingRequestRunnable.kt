/*
 * Runnable that, when run, shows one fixed status message in the TextView, chosen by mode. Modes
 * 4, 5 and 6 repeat the texts of modes 0, 1 and 3.
 */
package app.clicks

import android.widget.TextView
import com.transsion.devices.evrevan.WatchBluetoothHelper

/**
 * @param mode 选择显示的状态文本，其他值时还会停止蓝牙可见
 */
class PairingRequestRunnable(
    val textView:TextView,
    val mode:Int
): Runnable {
    override fun run() {
       when(mode){
           0 -> textView.text = ("对端询问我们P2P信息")
           1 -> textView.text = ("对端询问我们mac地址是多少")
           2 -> textView.text = ("收到事件: onDiscoverPeersSuccess ")
           3 -> textView.text = ("p2p tcp socket已经断开连接!")
           4 -> textView.text = ("对端询问我们P2P信息")
           5 -> textView.text = ("对端询问我们mac地址是多少")
           6 -> textView.text = ("p2p tcp socket已经断开连接!")
           else -> {
               // Every mode outside 0 to 6, negatives included, lands here; this is the only
               // branch that does more than set text, as it also stops Bluetooth discoverability.
               textView.text = ("经典蓝牙已经连接成功，现在停止蓝牙可见！")
               WatchBluetoothHelper.stopDiscoverable()
           }
       }
    }
}
