package app.clicks

import com.obrevo.protocol.ui.PeerFrequencyCallback
import com.obrevo.protocol.ui.ContactorCallback
import com.obrevo.protocol.ui.BloodOxygenInfoCallback
import com.obrevo.protocol.ui.SettingDataCallback
import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

/**
 * Kind 3 reads errorMessage, and kinds 0 to 2, 4 and 5 read pendingText. Kinds 6 to 9, and any
 * other value, hand off to a callback.
 */
class MainActivityStatusTask(
    val target: TextView,
    val activity: ObrevoMainActivity,
    val kind: Int
) : Runnable {

    override fun run() {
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
                // The return keeps the callback's text from being replaced by the assignment
                // below.
                ObrevoMainActivity.StatusCallback.updateText(target, activity)
                return
            }
            7 -> {
                SettingDataCallback.updateText(target, activity)
                return
            }
            8 -> {
                BloodOxygenInfoCallback.updateText(target, activity)
                return
            }
            9 -> {
                ContactorCallback.updateText(target, activity)
                return
            }
            else -> {
                PeerFrequencyCallback.updateText(target, activity)
                return
            }
        }

        // A null field shows as empty text.
        target.text = text
    }
}
