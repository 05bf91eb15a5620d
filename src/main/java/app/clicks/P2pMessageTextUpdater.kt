/*
 * Runnable that sets a TextView to a fixed message picked by messageId. Ids 0 and 3 show the same
 * text, as do ids 1 and 4, and ids 2 and 5.
 */
package app.clicks

import android.widget.TextView

class P2pMessageTextUpdater(
    private val textView: TextView,
    private val messageId: Int
) : Runnable {
    override fun run() {
        when (messageId) {
            0 -> {
                textView.text = "对端询问我们端口号"
            }
            1 -> {
                textView.text = "对端询问我们SUPPORT5G_AND_MAC信息，即询问我们是否支持5G和我们的mac地址是多少"
            }
            2 -> {
                textView.text = "p2p tcp socket已经连接成功!"
            }
            3 -> {
                textView.text = "对端询问我们端口号"
            }
            4 -> {
                textView.text = "对端询问我们SUPPORT5G_AND_MAC信息，即询问我们是否支持5G和我们的mac地址是多少"
            }
            5 -> {
                textView.text = "p2p tcp socket已经连接成功!"
            }
            else -> {
                // Any id outside 0..5 shows this watch screen-off message.
                textView.text = "收到手表消息：关闭屏幕"
            }
        }
    }

}
