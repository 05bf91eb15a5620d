/*
 * Handles a touch event model received over TCP. It posts a runnable with the text view, code 21
 * and the model to the UI thread, logs the model at level 3 or above, then logs each pointer's
 * fields through BleDataUtils.logInfo. Those fields are id, tool type, coordinates, pressure,
 * size, touch and tool axes and orientation. The companion method puts the model's string form
 * into a TextView.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.TcpMotionEventModel
import app.tasks.DispatchRunnable
import ble.dispatch.BleDataUtils
import logging.LogConfig

/** 触摸事件：更新 textView、记录 Log，并逐个输出 motionEvent 的触点信息 */
class TcpMotionEventHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (TcpMotionEventModel, Boolean) -> Unit {

    override fun invoke(model: TcpMotionEventModel, isReply: Boolean) {
        activity.runOnUiThread(
            DispatchRunnable(
                view,
                21,
                model
            )
        )
        val message = "收到MotionEvent,tcpMotionEventModel is $model"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", message)
        }
        // Throws NullPointerException when motionEvent is null, after the runnable has been posted
        // and the model logged.
        val motionEvent = model.motionEvent!!
        val pointCount = motionEvent.pointerCount
        // Indices run from 0 to pointerCount-1. getPointerId maps each index to a stable id, which
        // can differ: after the first of two fingers lifts, the remaining pointer has index 0 but
        // id 1.
        for (i in 0 until pointCount) {
            BleDataUtils.logInfo("motionEvent.getPointerId($i) is ${motionEvent.getPointerId(i)}")
            BleDataUtils.logInfo("motionEvent.getToolType($i) is ${motionEvent.getToolType(i)}")
            BleDataUtils.logInfo("motionEvent.getX($i) is ${motionEvent.getX(i)}")
            BleDataUtils.logInfo("motionEvent.getY($i) is ${motionEvent.getY(i)}")

            // These labels omit i, but each value still belongs to pointer index i, so pointers
            // are told apart by which getX/getY block precedes them.
            BleDataUtils.logInfo("motionEvent.pressure is ${motionEvent.getPressure(i)}")
            BleDataUtils.logInfo("motionEvent.size is ${motionEvent.getSize(i)}")
            BleDataUtils.logInfo("motionEvent.touchMajor is ${motionEvent.getTouchMajor(i)}")
            BleDataUtils.logInfo("motionEvent.touchMinor is ${motionEvent.getTouchMinor(i)}")
            BleDataUtils.logInfo("motionEvent.toolMajor is ${motionEvent.getToolMajor(i)}")
            BleDataUtils.logInfo("motionEvent.toolMinor is ${motionEvent.getToolMinor(i)}")
            // getOrientation reports radians.
            BleDataUtils.logInfo("motionEvent.orientation is ${motionEvent.getOrientation(i)}")
        }
    }

    companion object {
        fun setMotionEventText(
            textView: TextView,
            model: TcpMotionEventModel
        ) {
            textView.text = "收到MotionEvent,tcpMotionEventModel is $model"
        }
    }
}
