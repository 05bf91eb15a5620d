/*
 * A Runnable that copies text held by the activity into a TextView on the UI thread; kinds 2 and 5
 * show errorMessage, and every other kind, including values outside 0 to 9, shows pendingText.
 */
package app.clicks

import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

class MainActivityTextTask(
    val target: TextView,
    val activity: ObrevoMainActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        // Both properties are read at run time, so the view reflects the activity's value at the
        // moment the UI thread runs the task.
        val text: CharSequence? = when (kind) {
            0 -> {
                activity.pendingText
            }
            1 -> {
                activity.pendingText
            }
            2 -> {
                activity.errorMessage
            }
            3 -> {
                activity.pendingText
            }
            4 -> {
                activity.pendingText
            }
            5 -> {
                activity.errorMessage
            }
            6 -> {
                activity.pendingText
            }
            7 -> {
                target.text = activity.pendingText
                return
            }
            8 -> {
                activity.pendingText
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
