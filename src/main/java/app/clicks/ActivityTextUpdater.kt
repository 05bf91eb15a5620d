/*
 * Runnable that copies one of two text fields from ObrevoMainActivity into a TextView when run.
 * Only messageId 6 shows errorMessage; every other id, listed or not, shows pendingText.
 */
package app.clicks

import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

class ActivityTextUpdater(
    private val textView: TextView,
    private val activity: ObrevoMainActivity,
    private val messageId: Int
) : Runnable {
    /**
     * The activity field is read when run executes, not when this object is built, so the TextView
     * gets whatever the activity held last before this runs.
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
                textView.text = activity.pendingText
            }
            4 -> {
                textView.text = activity.pendingText
            }
            5 -> {
                textView.text = activity.pendingText
            }
            6 -> {
                textView.text = activity.errorMessage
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
			0 -> {
                textView.text = activity.pendingText
            }
			else -> {
                textView.text = activity.pendingText
            }
        }
    }

}
