/*
 * Watches incoming data for confirmation that a multi-part message was fully sent. Data longer
 * than 10 bytes with 0xFE as its second byte carries a total count at byte 3 and a sent count at
 * byte 4. When these are equal and positive, the timeout task is removed from the main-thread
 * handler and success is reported. `SendTimeoutTask` reports failure when it runs instead.
 */
package app.device5

import android.os.Handler
import android.os.Looper
import com.evmero.protocol.a_2
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IG15MessageListener

class G15MessageController : a_2() {

    lateinit var mG15MessageListener: IG15MessageListener
    val mainHandler = Handler(Looper.getMainLooper())
    val timeoutTask = SendTimeoutTask()

    override fun a(data: ByteArray?, listener: IListener?) {
        super.a(data, listener)
        if (listener == null) return
        // The listener is cast and stored on every non-null call, even when the data does not
        // match. A listener of another type throws here.
        mG15MessageListener = listener as IG15MessageListener

        if (data != null && data.size > 10 && data[1] == 0xFE.toByte()) {
            val totalCount = data[3]
            val sentCount = data[4]
            // Both counts are signed bytes, so totals above 127 read as negative and never count
            // as success.
            if (totalCount > 0 && totalCount == sentCount) {
                mainHandler.removeCallbacks(timeoutTask)
                a(Runnable { mG15MessageListener.onG15MessageSendSuccess() })
            }
        }
    }

    inner class SendTimeoutTask : Runnable {
        override fun run() {
            // If this runs before any `a` call has set the lateinit listener, it throws.
            mG15MessageListener.onG15MessageSendFailed()
        }
    }
}
