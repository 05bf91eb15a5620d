package camera

import android.content.Context
import android.view.OrientationEventListener

/**
 * Reports the device orientation, rounded to 0, 90, 180 or 270 degrees, each time it changes.
 */
class OrientationListener {

    fun interface OrientationChangeCallback {
        fun onOrientationChange(orientation: Int)
    }

    private var listener: OrientationEventListener? = null

    private var lastOrientation = -1

    /**
     * Starts listening; a listener started earlier is replaced.
     */
    fun start(context: Context, callback: OrientationChangeCallback) {
        reset()
        listener = object : OrientationEventListener(context.applicationContext) {
            override fun onOrientationChanged(orientation: Int) {
                // The device lies flat, so no side is up.
                if (orientation == ORIENTATION_UNKNOWN) return
                val rounded = (orientation + 45) / 90 % 4 * 90
                if (rounded != lastOrientation) {
                    lastOrientation = rounded
                    callback.onOrientationChange(rounded)
                }
            }
        }.apply { enable() }
    }

    /**
     * Stops listening and forgets the last orientation.
     */
    fun reset() {
        listener?.disable()
        listener = null
        lastOrientation = -1
    }
}
