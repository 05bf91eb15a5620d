/*
 * Acts on DebugActivity state: it either clears its sensor listener or parses the step-goal field
 * and stores the result, capped at 100, as ByteConverter.debugPercent.
 */
package com.transsion.healthlife.view

import android.app.Application
import android.view.View
import app.debug.ByteConverter
import com.transsion.baselib.utils.ToastUtil
import kotlin.math.min

// type 0 stops the sensor listener, any other value applies the number typed in the input field
class DebugInputClickListener(private val context: DebugActivity, private val type: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                context.sensorListener?.let {
                    context.sensorManager?.unregisterListener(it)
                    context.sensorListener = null
                }
            }
            else -> {
                val viewModel = context.mDebugViewModel
                // toIntOrNull gives null for empty, non-numeric or out-of-range text, and that
                // case shows a toast instead.
                val value = context.mBinding.etStepGoalAdd.text.toString().toIntOrNull()
                if (value == null) {
                    ToastUtil.showForce(viewModel.getApplication<Application>(), "bad text")
                } else {
                    // Only the upper bound is clamped: 250 becomes 100f, while -5 stays -5f.
                    ByteConverter.debugPercent = min(100f, value.toFloat())
                }
            }
        }
    }
}
