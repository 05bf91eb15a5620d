package app.clicks

import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity.TextObserver

class TextUpdateTask(@JvmField val textView: TextView, @JvmField val dialNumber: String, @JvmField val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 shows the received dial request; any other mode hands the text to the activity
        when (mode) {
            0 -> {
                // The dial number is placed before the fixed message rather than after it.
                textView.text = dialNumber + "\u6536\u5230\u624b\u8868\u62e8\u53f7\u8bf7\u6c42\uff1a\u8981\u62e8\u6253\u7684\u7535\u8bdd\u53f7\u7801\u4e3a\uff1a"
            }
            else -> {
                TextObserver.showText(textView,dialNumber)
            }
        }
    }
}
