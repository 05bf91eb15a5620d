/*
 * Spreads one stream of window layout updates for a single activity to many listeners. accept
 * converts each incoming WindowLayoutInfo with WindowLayoutInfoMapper, stores the result as the
 * latest value and passes it to each registered listener. A listener added later first gets that
 * stored value, if there is one. One ReentrantLock guards the stored value and the listener set
 * across accept, addListener and removeListener.
 */
package app.windowlayout

import android.app.Activity
import android.content.Context
import androidx.window.extensions.core.util.function.Consumer
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.d_2
import androidx.window.layout.f_2
import callback.ResultConsumer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowLayoutConsumer(
    activity: Activity
) : ResultConsumer<WindowLayoutInfo>, Consumer<WindowLayoutInfo> {

    val context: Context = activity
    val lock = ReentrantLock()
    val listeners = mutableSetOf<ResultConsumer<f_2?>>()
    var lastLayoutInfo: f_2? = null

    override fun accept(newLayoutInfo: WindowLayoutInfo) {
        lock.withLock {
            val newWindowLayoutInfo =
                WindowLayoutInfoMapper.map(context, newLayoutInfo)
            lastLayoutInfo = newWindowLayoutInfo
            listeners.forEach { it.accept(newWindowLayoutInfo) }
        }
    }

    /**
     * If no update has arrived yet, the new listener gets nothing until the first accept. Adding
     * the same listener twice keeps a single entry, because the set ignores duplicates.
     */
    fun addListener(listener: d_2) {
        lock.withLock {
            lastLayoutInfo?.let { listener.accept(it) }
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ResultConsumer<f_2?>) {
        lock.withLock { listeners.remove(listener) }
    }

    val isEmpty: Boolean
        get() = listeners.isEmpty()

}
