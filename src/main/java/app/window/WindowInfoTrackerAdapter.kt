package app.window

import android.app.Activity
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerImpl
import androidx.window.layout.f_2
import kotlinx.coroutines.flow.c_2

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

    val javaAdapter = androidx.window.java.core.a_2()

    /**
     * Returns the delegate's flow as is, with no mapping or buffering.
     */
    override fun a(activity: Activity): c_2<f_2> =
        delegate.a(activity)
}
