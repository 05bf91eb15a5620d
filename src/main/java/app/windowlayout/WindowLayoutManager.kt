/*
 * Shares one WindowLayoutComponent registration per activity among any number of callbacks. Two
 * maps, kept under one lock, index the same pairs both ways: contextToConsumer finds the consumer
 * for an activity, and consumerToContext finds the activity for a callback. The first callback for
 * an activity creates a WindowLayoutConsumer and registers it with the component; later callbacks
 * join that consumer. Removing the last callback drops the consumer and unregisters it.
 */
package app.windowlayout

import android.app.Activity
import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.layout.d_2
import androidx.window.layout.e_2
import androidx.window.layout.f_2
import windowadapter.WindowLayoutAdapter
import callback.ResultConsumer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

 class WindowLayoutManager (
    val component: WindowLayoutComponent
) : WindowLayoutAdapter {

    val lock = ReentrantLock()
    val contextToConsumer = mutableMapOf<Context, WindowLayoutConsumer>()
    val consumerToContext = mutableMapOf<ResultConsumer<f_2?>, Context>()

    /**
     * The executor is not used; callbacks run on whatever thread the component uses to deliver
     * layout updates to the consumer.
     */
    override fun addListener(
        activity: Activity,
        executor: e_2?,
        callback: d_2
    ) {
        lock.withLock {
            val existingConsumer = contextToConsumer[activity]
            if (existingConsumer != null) {
                existingConsumer.addListener(callback)
                // A callback already mapped to another activity is remapped here, so a later
                // removeListener detaches it only from this activity's consumer.
                consumerToContext[callback] = activity
                return
            }

            WindowLayoutConsumer(activity).also { consumer ->
                contextToConsumer[activity] = consumer
                consumerToContext[callback] = activity
                consumer.addListener(callback)
                component.addWindowLayoutInfoListener(
                    activity,
                    consumer
                )
            }
        }
    }

    override fun removeListener(callback: ResultConsumer<f_2?>) {
        lock.withLock {
            // A callback that was never added, or was already removed, returns here without
            // changes.
            val activity = consumerToContext[callback] ?: return
            val consumer = contextToConsumer[activity] ?: return
            consumer.removeListener(callback)
            consumerToContext.remove(callback)

            // With two callbacks on one activity, removing the first keeps the registration, and
            // removing the second unregisters the consumer and forgets the activity.
            if (consumer.isEmpty) {
                contextToConsumer.remove(activity)
                component.removeWindowLayoutInfoListener(
                    consumer
                )
            }
        }
    }
}
