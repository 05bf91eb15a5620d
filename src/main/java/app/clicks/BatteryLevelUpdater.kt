/*
 * Runnable that writes a battery report into a TextView, where the constructor that was used
 * decides how the level string is treated.
 */
package app.clicks

import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity

class BatteryLevelUpdater : Runnable {
    private val mode: Int
    private val textView: TextView
    private val level: String

    /**
     * Argument order selects the mode: (TextView, String) sets mode 1, which passes the string
     * unchanged to TextObserver.showText.
     */
    constructor(textView: TextView, level: String) {
        mode = 1
        this.textView = textView
        this.level = level
    }

    /**
     * (String, TextView) sets mode 0, where level must have at least six characters, read as three
     * two-character fields; shorter input throws StringIndexOutOfBoundsException in run.
     */
    constructor(level: String, textView: TextView) {
        mode = 0
        this.textView = textView
        this.level = level
    }

    override fun run() {
        when (mode) {
            0 -> {
                val left = level.substring(0, 2)
                val right = level.substring(2, 4)
                val box = level.substring(4, 6)
                // A field equal to "ff" is left out, so "50ff30" yields the fixed prefix plus only
                // the left and box parts.
                textView.text = StringBuilder()
                    .append("\u7535\u6c60\u7535\u91cf\u53d8\u4e3a")
                    .append(if (left != "ff") "$left\u5de6\u8033" else "")
                    .append(if (right != "ff") "$right\u53f3\u8033" else "")
                    .append(if (box != "ff") "$box\u76d2\u5b50" else "")
                    .toString()
            }
            else -> {
                ObrevoMainActivity.TextObserver.showText(textView, level)
            }
        }
    }
}
