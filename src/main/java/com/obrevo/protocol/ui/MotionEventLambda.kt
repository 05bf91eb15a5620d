/*
 * Takes a decoded touch-event model and a Boolean flag, and ignores the flag. It shows the model's
 * text on the given TextView through the UI thread, then logs every field of each pointer in the
 * embedded MotionEvent. The display is posted before the event is read, so the text update is
 * already queued even if the later non-null assertion throws.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import logging.LogConfig
import app.ble.message.TcpMotionEventModel
import ble.dispatch.BleDataUtils

class MotionEventLambda(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : Function2<TcpMotionEventModel, Boolean, Unit> {
    override fun invoke(tcpMotionEventModel: TcpMotionEventModel, boolean: Boolean) {
        activity.runOnUiThread { showMotionEvent(view, tcpMotionEventModel) }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "收到MotionEvent,tcpMotionEventModel is $tcpMotionEventModel")
        }
        // The !! throws NullPointerException when the model carries no event, and none of the
        // per-pointer logging below runs then.
        val motionEvent = tcpMotionEventModel.motionEvent!!
        val pointCount = motionEvent.pointerCount
        // A pointer count of zero skips the loop. Each pointer index from 0 to pointerCount-1
        // writes eleven log lines, so a two-pointer event writes twenty-two.
        if (pointCount > 0) {
            for (i in 0 until pointCount) {
                BleDataUtils.logInfo("motionEvent.getPointerId($i) is ${motionEvent.getPointerId(i)}")
                BleDataUtils.logInfo("motionEvent.getToolType($i) is ${motionEvent.getToolType(i)}")
                BleDataUtils.logInfo("motionEvent.getX($i) is ${motionEvent.getX(i)}")
                BleDataUtils.logInfo("motionEvent.getY($i) is ${motionEvent.getY(i)}")
                BleDataUtils.logInfo("motionEvent.pressure is " + motionEvent.getPressure(i).toString())
                BleDataUtils.logInfo("motionEvent.size is " + motionEvent.getSize(i).toString())
                BleDataUtils.logInfo("motionEvent.touchMajor is " + motionEvent.getTouchMajor(i).toString())
                BleDataUtils.logInfo("motionEvent.touchMinor is " + motionEvent.getTouchMinor(i).toString())
                BleDataUtils.logInfo("motionEvent.toolMajor is " + motionEvent.getToolMajor(i).toString())
                BleDataUtils.logInfo("motionEvent.toolMinor is " + motionEvent.getToolMinor(i).toString())
                BleDataUtils.logInfo("motionEvent.orientation is " + motionEvent.getOrientation(i).toString())
            }
        }
    }

    companion object {
        /**
         * Sets the view text directly, so callers must already be on the UI thread, as invoke
         * arranges with runOnUiThread.
         */
        fun showMotionEvent(view: TextView, tcpMotionEventModel: TcpMotionEventModel) {
            view.text = "收到MotionEvent,tcpMotionEventModel is " + tcpMotionEventModel.toString()
        }
    }
}
