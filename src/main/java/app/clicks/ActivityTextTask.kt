/*
 * When run, puts activity.pendingText into the TextView, and every requestId takes this same
 * action, whether it is in 0–8 or not.
 */
package app.clicks

import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

/**
 * Runnable: 设置 TextView 显示此时 Activity 的 pendingText。
 */
class ActivityTextTask(
    private val textView: TextView,
    private val activity: ObrevoMainActivity,
    private val requestId: Int
) : Runnable {
    /**
     * The text is read at execution time, so posting this task shows whatever pendingText holds
     * when the task runs, not what it held when the task was created.
     */
    override fun run() {
        when (requestId) {
            0 -> textView.text = activity.pendingText
            1 -> textView.text = activity.pendingText
            2 -> textView.text = activity.pendingText
            3 -> textView.text = activity.pendingText
            4 -> textView.text = activity.pendingText
            5 -> textView.text = activity.pendingText
            6 -> textView.text = activity.pendingText
            7 -> textView.text = activity.pendingText
            8 -> textView.text = activity.pendingText
            else -> {
                textView.text = activity.pendingText
            }
        }
    }
}
