package app.clicks

import android.widget.TextView

/**
 * Shows an event code on the UI thread. The two constructors differ only in argument order, and
 * that order alone picks the mode: (value, view) is a TWS reply value, (view, error) a failed
 * peer discovery.
 */
class EventTextUpdater : Runnable {
    private val mode: Int
    private val textView: TextView
    private val code: Int

    constructor(value: Int, textView: TextView) {
        mode = 0
        this.textView = textView
        this.code = value
    }

    constructor(textView: TextView, error: Int) {
        mode = 1
        this.textView = textView
        this.code = error
    }

    override fun run() {
        textView.text = when (mode) {
            0 -> "收到TWS事件：value is $code"
            else -> "收到事件: 搜索对端设备失败，error is $code"
        }
    }
}
