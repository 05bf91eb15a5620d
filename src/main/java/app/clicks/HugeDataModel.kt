/*
 * Runnable that, when run, writes whether p2p is on or off into the given TextView.
 */
package app.clicks

import android.widget.TextView

/**
 * @param enabled p2p 是否已开启
 */
class HugeDataModel(
    val textView: TextView,
    val enabled: Boolean
): Runnable {
    override fun run() {
        textView.text = ("收到事件：p2p" + (if (enabled) "已开启" else "已关闭"))
    }
}
