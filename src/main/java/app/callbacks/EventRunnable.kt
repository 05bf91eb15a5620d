/*
 * Runs one of three deferred actions picked by delegate, using code as a status or event number.
 * The actions are an UpdateResourceThread call, an event log line, or finishing an image picker's
 * video selection from a returned Intent.
 */
package app.callbacks

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.jieli.jl_rcsp.tool.UpdateResourceThread
import com.obrevo.protocol.nfbd.TranFileTransferController
import io.flutter.plugins.imagepicker.ImagePickerDelegate
import kotlin.jvm.internal.Ref.ObjectRef
import logging.LogConfig

class EventRunnable(@JvmField val code: Int, @JvmField val cb: Any?, @JvmField val iface: Any?, @JvmField val delegate: Int) : java.lang.Runnable {
    /**
     * Fixes delegate to 1, so run only logs the code.
     */
    constructor(code: Int, controller: TranFileTransferController?, msgInfo: ObjectRef<*>?) : this(code, controller, msgInfo, 1)

    override fun run() {
        when (delegate) {
            0 -> UpdateResourceThread.b(cb as UpdateResourceThread?, code, iface as String?)
            1 -> {
                val message = "Notify Controller event: $code"
                // The message is built before the level check but is written only when
                // LogConfig.logLevel is at least 3.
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
                        // Only a single clip item is accepted; a clip with several items leaves
                        // data null and reports the error.
                        if (clipData != null && clipData.itemCount == 1) {
                            data = clipData.getItemAt(0).uri
                        }
                    }
                    if (data == null) {
                        picker.c("no_valid_video_uri", "Cannot find the selected video.")
                    } else {
                        picker.e(io.flutter.plugins.imagepicker.b_2.b(picker.b, data))
                    }
                } else {
                    // A non-OK code or a missing intent completes the picker with null.
                    picker.e(null)
                }
            }
        }
    }
}
