/*
 * Runs one of five deferred actions picked by delegate: an UpdateResourceThread call, a foot bar
 * item click, a passive or active event log line, or finishing an image picker's image selection.
 * It mirrors EventRunnable, except that the picker route here handles images and passes false to
 * picker.g.
 */
package app.callbacks

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.jieli.jl_rcsp.tool.UpdateResourceThread
import com.transsion.widgetslib.widget.FootOperationBar
import io.flutter.plugins.imagepicker.ImagePickerDelegate
import logging.LogConfig
import unnamed.FootBarItemHandler

class NotifyRunnable(@JvmField val cb: Any?, @JvmField val iface: Any?, @JvmField val code: Int, @JvmField val delegate: Int) : java.lang.Runnable {
    /**
     * Selects delegate 4, which falls to the picker branch.
     */
    constructor(picker: ImagePickerDelegate?, code: Int, intent: Intent?) : this(picker, intent, code, 4)

    /**
     * Fixes code to 10 while letting the caller pick the route.
     */
    constructor(cb: Any?, iface: Any?, delegate: Int) : this(cb, iface, 10, delegate)

    override fun run() {
        when (delegate) {
            0 -> UpdateResourceThread.e(cb as UpdateResourceThread?, code, iface as String?)
            1 -> {
                val bar = cb as FootOperationBar
                val view = iface as View?
                FootOperationBar.applyPressEffect(view, 1.0f)
                // The click is forwarded only when bar.b is set and bar.f(code) is false. bar.b
                // must then be a FootBarItemHandler, or the cast throws.
                if (bar.b != null && !bar.f(code)) {
                    (bar.b as FootBarItemHandler).onItemClick(code)
                    bar.h(code, true)
                }
            }
            2 -> {
                val message = "Notify Passive event: $code"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", message)
                }
            }
            3 -> {
                val message = "Notify Active event: $code"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", message)
                }
            }
            else -> {
                val picker = cb as ImagePickerDelegate
                val intent = iface as Intent?
                // -1 is Activity.RESULT_OK
                if (code == -1 && intent != null) {
                    var data: Uri? = intent.data
                    if (data == null) {
                        val clipData: ClipData? = intent.clipData
                        // As in EventRunnable, a clip with more than one item is not accepted.
                        if (clipData != null && clipData.itemCount == 1) {
                            data = clipData.getItemAt(0).uri
                        }
                    }
                    if (data == null) {
                        picker.c("no_valid_image_uri", "Cannot find the selected image.")
                    } else {
                        picker.g(io.flutter.plugins.imagepicker.b_2.b(picker.b, data), false)
                    }
                } else {
                    picker.e(null)
                }
            }
        }
    }
}
