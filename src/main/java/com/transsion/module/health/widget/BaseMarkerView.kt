/*
 * Base chart marker that keeps a map from an entry's x value to a record of type O and draws
 * itself at the top of the chart, centred horizontally on the highlighted point.
 */
package com.transsion.module.health.widget

import android.graphics.Canvas
import com.github.mikephil.charting.components.MarkerView
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import k8.MPPointF

abstract class BaseMarkerView<O>(
    activity: BloodOxygenDataActivity,
    layoutResource: Int
) : MarkerView(activity, layoutResource) {
    var mMarkerMap: Map<Float, O> = mutableMapOf()
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saveId: Int? = canvas?.save()
        // Only the x offset is applied and the vertical shift is 0, so posY and the negative y
        // from getOffset do not move the marker.
        canvas?.translate(posX + offset.x, 0F)
        canvas?.let {
            draw(it)
        }
        if (saveId != null) {
            canvas?.restoreToCount(saveId)
        }
    }

    override fun getOffset(): MPPointF {
        val offset = MPPointF()
        // For a width of 120 the x offset is -60, which centres the view on posX.
        offset.x = -(width / 2f)
        offset.y = -height.toFloat()
        return offset
    }

    fun setMarkerMap(markerMap: Map<Float, O>) {
        mMarkerMap = markerMap
    }
}
