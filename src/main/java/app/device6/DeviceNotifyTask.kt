package app.device6

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.widget.TextView

import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.evmero.protocol.listener.base.INotifyResponse
import com.evmero.protocol.model.enums.EBloodGlucoseStatus

import io.flutter.plugins.imagepicker.ImagePickerDelegate
import io.flutter.plugins.imagepicker.c_2

import app.device5.BloodGlucoseHandler

import app.ime.MultiTypeCallback

/* Runs one of several deferred notifications, chosen by kind; kind 1 falls through to the image picker branch. */
class DeviceNotifyTask(

    val code:    Int,
    val kind:    Int,
    val payload: Any

) : Runnable {

    override fun run() {

        // Besides kind 1, any kind below 0 or above 4 also reaches the image picker branch.
        when ( kind ) {

            0 -> FatFileSystem .o (payload as OnFatFsOpResultListener, code)

            2 -> (payload as TextView)                .setText     ("\u6536\u5230\u624b\u8868\u5b9e\u65f6\u4e0a\u62a5\u7684\u5fc3\u7387\uff1a" + code + "\u6b21/\u5206")

            3 -> (payload as BloodGlucoseHandler)     .listener.onDetectError  (code, EBloodGlucoseStatus.NONSUPPORT)

            4 -> (payload as INotifyResponse)         .notifyState             (code)

            else -> { 
                
                val delegate = payload as ImagePickerDelegate
                
                // Only a code of -1 triggers the media scan; every other code goes to
                // delegate.e(null).
                if (code == -1) {
                    // delegate.j takes precedence; the pending URI saved in shared preferences is
                    // read only when j is null.
                    val source = delegate.j ?: Uri.parse(delegate.d.a.getSharedPreferences(
                        "flutter_image_picker_shared_preference", Context.MODE_PRIVATE
                    ).getString("flutter_image_picker_pending_image_uri", ""))

                    val resolver = delegate.f as ImagePickerDelegate.b

                    // Passing null MIME types lets the scanner infer the type from the file path.
                    MediaScannerConnection.scanFile(
                        resolver.`val$a`,
                        arrayOf<String?>(if (source != null) source.path else ""),
                        null,
                        c_2(MultiTypeCallback(delegate, 26))
                    )
                }
                else delegate.e(null)
            }
        }
    }
}
