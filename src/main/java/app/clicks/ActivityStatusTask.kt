/*
 * Sets a TextView to text held by the activity when run, choosing the text by status code. Status
 * 5 shows activity.errorMessage, and every other value, including codes outside 0–7, shows
 * activity.pendingText.
 */
package app.clicks

import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

/**
 * Runnable: 根据状态码设置 Activity 在不同阶段的状态文本。
 */
class ActivityStatusTask(
    private val textView: TextView,
    private val activity: ObrevoMainActivity,
    private val status: Int
) : Runnable {
    override fun run() {
        // Both fields are read when run executes, not at construction, so the text matches the
        // activity's state when the task actually runs.
        when (status) {
            0 -> textView.text = activity.pendingText
            1 -> textView.text = activity.pendingText
            2 -> textView.text = activity.pendingText
            3 -> textView.text = activity.pendingText
            4 -> textView.text = activity.pendingText
            5 -> textView.text = activity.errorMessage
            6 -> textView.text = activity.pendingText
            7 -> textView.text = activity.pendingText
            else -> {
                textView.text = activity.pendingText
            }
        }
    }
}
