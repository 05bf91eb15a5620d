/*
 * One listener class serves several switches, told apart by kind. Each change casts the owner to
 * the debug binding and hands the checked state to its view model.
 */
package debug

import android.widget.CompoundButton
import app.debug.databinding.AbstractDebugActivityBinding
import app.debug.databinding.DebugActivityBindingImpl

// Checked-change callbacks of the debug screen's switches: 2 the debug flag, 7 the device log
class DebugCheckedListener(private val owner: DebugCheckedOwner, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val binding: AbstractDebugActivityBinding = owner as DebugActivityBindingImpl
        // Kinds other than 2 and 7 do nothing, and so does a null view model.
        when (kind) {
            2 -> binding.viewModel?.setDebugFlag(isChecked)
            7 -> binding.viewModel?.setDeviceLog(isChecked)
        }
    }

    interface DebugCheckedOwner
}
