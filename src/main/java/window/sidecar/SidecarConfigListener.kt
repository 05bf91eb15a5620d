package window.sidecar

import android.app.Activity
import android.content.res.Configuration
import androidx.window.layout.adapter.sidecar.SidecarCompat
import t1.a_2

/**
 * Listener that receives configuration changes and reports that change to the provided
 * [SidecarCompat] instance.
 */
class SidecarConfigListener(val sidecar: SidecarCompat, val activity: Activity) :
    a_2<Configuration> {

    override fun accept(configuration: Configuration) {
        // Read once, so the null check and the call use the same value. While it is null, the
        // change is dropped.
        val callback = sidecar.e
        callback?.a(activity, sidecar.g(activity))
    }
}
