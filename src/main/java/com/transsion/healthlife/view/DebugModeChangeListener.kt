/*
 * Turns the checked radio button into a debug level of 0, 1 or 2, where any id it does not know
 * counts as 2, and writes it to both ByteConverter and the view model's debugLevel.
 */
package com.transsion.healthlife.view

import android.widget.RadioGroup
import app.debug.ByteConverter
import com.zaidothman.tecnowatch2.R

class DebugModeChangeListener(private val context: DebugActivity):RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val value = when (checkedId) {
            R.id.rb_mode_0 -> {
                0
            }
            R.id.rb_mode_1 -> {
                1
            }
            else -> {
                2
            }
        }
        context.mDebugViewModel.run {
            ByteConverter.debugLevel = value
            debugLevel.value = value
        }
    }
}
