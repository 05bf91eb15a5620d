/*
 * Blood oxygen chart marker that looks up the highlighted entry's OxygenRecord by x value and
 * shows its value as a percentage with its date. The view is drawn only when a record was found.
 * draw relies on the hasData flag left by the most recent refreshContent call.
 */
package com.transsion.module.health.widget

import android.graphics.Canvas
import android.icu.text.SimpleDateFormat
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import com.transsion.module.health.R
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import d8.Highlight
import record.OxygenRecord
import java.util.Date
import java.util.Locale

class BloodMarkerView(context: BloodOxygenDataActivity) :
    BaseMarkerView<OxygenRecord>(
        context, R.layout.health_layout_blood_marker_view,
    ) {
    /**
     * When this is false, draw skips the view, so entries without a record show no marker while
     * the canvas is still saved and restored.
     */
    var hasData = false
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saveId: Int? = canvas?.save()
        canvas?.translate(posX + offset.x, 0F)
        if (hasData)  {
            canvas?.let {
                draw(it)
            }
        }
        if (saveId != null) {
            canvas?.restoreToCount(saveId)
        }
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        val bloodData = mMarkerMap[e.x]
        if (bloodData != null) {
            hasData = true
            // A value of 97 gives "97%", because the doubled % is a literal percent sign.
            findViewById<TextView>(R.id.tv_data).text = "%s%%".format(bloodData.value)
            val timeStamp = bloodData.timestamp
            val monthStr = SimpleDateFormat("MMM").format(Date(timeStamp))
            // The month name follows the default locale, but the day is always formatted with US
            // digits; in a zh locale 日 is then appended to the day.
            val dayStr = SimpleDateFormat("d", Locale.US).format(Date(timeStamp))
            findViewById<TextView>(R.id.tv_step_date).text = StringBuilder().apply {
                append(monthStr)
                append(" ")
                append(dayStr)
                if (Locale.getDefault().language.startsWith("zh")) append("日")
            }.toString()
        } else {
            hasData = false
        }
        // The base call runs after the texts are set, so the view is measured with its final
        // content.
        super.refreshContent(e, highlight)
    }
}
