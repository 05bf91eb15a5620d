/*
 * Dispatches on kind to one of four notifications, each passing the integer code to the receiver
 * that payload is cast to: a file-system listener, a TextView that shows the code between fixed
 * text, a blood-glucose error report marked NONSUPPORT, or a notify-state response.
 */
package app.device6

import android.widget.TextView

import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.evmero.protocol.listener.base.INotifyResponse
import com.evmero.protocol.model.enums.EBloodGlucoseStatus

import app.device5.BloodGlucoseHandler

/* Runs one of several deferred notifications, chosen by kind; kinds not listed do nothing. */
class DeviceNotifyTask(

    val code:    Int,
    val kind:    Int,
    val payload: Any

) : Runnable {

    override fun run() {

        when ( kind ) {

            0 -> FatFileSystem .o (payload as OnFatFsOpResultListener, code)

            2 -> (payload as TextView)                .setText     ("\u6536\u5230\u624b\u8868\u5b9e\u65f6\u4e0a\u62a5\u7684\u5fc3\u7387\uff1a" + code + "\u6b21/\u5206")

            3 -> (payload as BloodGlucoseHandler)     .listener.onDetectError  (code, EBloodGlucoseStatus.NONSUPPORT)

            4 -> (payload as INotifyResponse)         .notifyState             (code)
        }
    }
}
