/*
 * Passes each intent the receiver gets to every listener in the set, handing on only its action;
 * intents without an action are dropped.
 */
package timechange

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.concurrent.CopyOnWriteArraySet

/** One runtime receiver (registered by App) that hands each time broadcast to the listeners. */
object TimeChangeRegistry {
    /**
     * The copy-on-write set lets listeners register or unregister during a dispatch and keeps a
     * listener added twice only once.
     */
    private val listeners = CopyOnWriteArraySet<TimeChangeListener>()

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            for (listener in listeners) {
                listener.onStateChanged(action)
            }
        }
    }

    fun register(listener: TimeChangeListener) {
        listeners.add(listener)
    }

    fun unregister(listener: TimeChangeListener) {
        listeners.remove(listener)
    }
}
