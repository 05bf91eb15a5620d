/*
 * Wraps a WindowInfoTrackerImpl behind the WindowInfoTracker interface and forwards
 * windowLayoutInfo to it unchanged.
 */
package app.window

import android.app.Activity
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerImpl
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow

/**
 * [WindowInfoTracker] that delegates its calls to the wrapped tracker.
 */
class WindowInfoTrackerAdapter(
    delegate: WindowInfoTrackerImpl
) : WindowInfoTracker {

    /**
     * Typed as the interface, so only WindowInfoTracker members are reachable through it.
     */
    val delegate: WindowInfoTracker = delegate

    val javaAdapter = androidx.window.java.core.CallbackToFlowAdapter()

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> =
        delegate.windowLayoutInfo(activity)
}
