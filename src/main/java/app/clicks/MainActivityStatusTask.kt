/*
 * A Runnable that copies text held by the activity into a TextView on the UI thread. Kind 3 shows
 * the activity's errorMessage, kind 6 hands the view and activity to
 * HeartRateCallback.showPendingText, and every other kind shows pendingText.
 */
package app.clicks

import com.obrevo.protocol.ui.HeartRateCallback
import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

class MainActivityStatusTask(
    val target: TextView,
    val activity: ObrevoMainActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        // The activity properties are read when run executes, not when the task is built, so the
        // view gets whatever value was set last before the UI thread ran the task.
        val text: CharSequence? = when (kind) {
            0 -> {
                activity.pendingText
            }
            1 -> {
                activity.pendingText
            }
            2 -> {
                activity.pendingText
            }
            3 -> {
                activity.errorMessage
            }
            4 -> {
                activity.pendingText
            }
            5 -> {
                activity.pendingText
            }
            6 -> {
                HeartRateCallback.showPendingText(target, activity)
                return
            }
            7 -> {
                target.text = activity.pendingText
                return
            }
            8 -> {
                target.text = activity.pendingText
                return
            }
            9 -> {
                target.text = activity.pendingText
                return
            }
            else -> {
                target.text = activity.pendingText
                return
            }
        }

        target.text = text
    }
}
