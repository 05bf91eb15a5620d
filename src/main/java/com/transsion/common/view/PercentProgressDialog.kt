/*
 * ProgressDialog subclass that rewrites the percent text after every setProgress call. The
 * TextView is fetched from the parent class by reflection once and cached in percentView. Turkish
 * puts the percent sign before the number.
 */
package com.transsion.common.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.transsion.widgetslib.dialog.ProgressDialog
import java.util.Locale

class PercentProgressDialog(context: Context) : ProgressDialog(context) {

    var percentView: TextView? = null

    override fun setProgress(i: Int): ProgressDialog {
        super.setProgress(i)
        // Reflection failures are swallowed: the progress is still set by super, and the text
        // keeps whatever the parent wrote.
        runCatching {
            if (percentView == null) {
                // 通过反射取得父类中显示进度的 TextView
                val field = ProgressDialog::class.java.getDeclaredField("d")
                field.isAccessible = true
                percentView = field[this] as TextView
            }
            // For i = 45, Turkish gives "%45" and other languages "45%"; Locale.US keeps ASCII
            // digits.
            percentView?.text = if (Locale.getDefault().language == "tr") {
                "%$i"
            } else {
                "%d%%".format(Locale.US, i)
            }
        }
        return this
    }

    fun setPercentVisible(visible: Boolean): ProgressDialog {
        // Has no effect until setProgress has cached the view; INVISIBLE keeps its layout space.
        percentView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }
}
