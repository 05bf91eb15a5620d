/*
 * A Runnable for the UI thread that either shows a live heart rate pushed by the watch in a
 * TextView or tells an ECG read listener that reading has finished; the constructor used fixes
 * which one, through kind.
 */
package app.clicks

import android.widget.TextView
import com.evmero.protocol.listener.data.IECGReadDataListener
import java.util.Collections

class EcgDataTask : Runnable {
    val kind: Int
    val fnValue: Int
    val target: Any

    constructor(value: Int, textView: TextView) {
        kind = 0
        fnValue = value
        target = textView
    }

    constructor(value: Int, listener: IECGReadDataListener) {
        kind = 2
        fnValue = value
        target = listener
    }

    override fun run() {
        when (kind) {
            0 -> {
                val textView = target as TextView
                textView.text = "收到手表实时上报的心率：" + fnValue + "次/分"
            }
            else -> {
                val listener = target as IECGReadDataListener
                // An fnValue of 6 ends a diagnosis read and any other value ends a plain data
                // read; both report an empty, immutable list.
                if (fnValue == 6) {
                    listener.readDiagnosisDataFinish(Collections.emptyList())
                } else {
                    listener.readDataFinish(Collections.emptyList())
                }
            }
        }
    }
}
