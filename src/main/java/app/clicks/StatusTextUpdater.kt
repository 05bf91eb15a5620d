/*
 * Runnable that copies an ObrevoMainActivity text field into a TextView when run. Only messageId 3
 * shows errorMessage; ids 0 to 10 other than 3, and any other value, show pendingText.
 */
package app.clicks

import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

class StatusTextUpdater(
    private val textView: TextView,
    private val activity: ObrevoMainActivity,
    private val messageId: Int
) : Runnable {
    /**
     * Fields are read when run executes, so the latest activity value appears. The error id here
     * is 3, but it is 6 in ActivityTextUpdater, so callers must use the id set of the class they
     * build.
     */
    override fun run() {
        when (messageId) {
            1 -> {
                textView.text = activity.pendingText
            }
            2 -> {
                textView.text = activity.pendingText
            }
            3 -> {
                textView.text = activity.errorMessage
            }
            4 -> {
                textView.text = activity.pendingText
            }
            5 -> {
                textView.text = activity.pendingText
            }
            6 -> {
                textView.text = activity.pendingText
            }
            7 -> {
                textView.text = activity.pendingText
            }
            8 -> {
                textView.text = activity.pendingText
            }
            9 -> {
                textView.text = activity.pendingText
            }
            10 -> {
                textView.text = activity.pendingText
            }
		0 -> {
                textView.text = activity.pendingText
            }
            else -> {
                textView.text = activity.pendingText
            }
        }
    }

}
