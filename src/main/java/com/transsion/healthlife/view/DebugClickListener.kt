/*
 * Routes a click to one of three actions, casting target to DebugActivity or CurrencyDialog in
 * each branch, so a target that does not match its type throws ClassCastException. Type 1 runs
 * syncSportPlan on a Default-dispatcher coroutine, keeping it off the main thread.
 */
package com.transsion.healthlife.view

import android.hardware.SensorManager
import android.view.View
import com.transsion.common.view.CurrencyDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// type selects the click action: 0 and 1 act on a DebugActivity, any other value dismisses a CurrencyDialog
class DebugClickListener(private val target: Any, private val type: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val context = target as DebugActivity
                // Any earlier listener is unregistered and cleared first, so repeated clicks leave
                // only the new listener registered on the oximetry sensor.
                context.sensorListener?.let { l ->
                    context.sensorManager?.unregisterListener(l)
                    context.sensorListener = null
                }
                val listener = DebugActivitySensorListener(context)
                context.sensorListener = listener
                context.sensorManager?.registerListener(listener, context.oximetrySensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
            1 -> {
                val context = target as DebugActivity
                CoroutineScope(Dispatchers.Default).launch {
                    syncSportPlan(context)
                }
            }
            else -> {
                val dialog = target as CurrencyDialog
                dialog.dismiss()
            }
        }
    }
}
