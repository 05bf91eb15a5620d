/*
 * Routes each click from the views it is attached to into one of thirteen actions, chosen by the
 * callbackType fixed at construction, on a target of the type that action expects. The actions
 * range from finishing activities and toggling switches to opening screens, sending view-model
 * events and switching password visibility. The handler keeps no state beyond its two constructor
 * values.
 */
package app.ui.click

import android.content.Intent
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import app.ui.listeners.PressableHolder
import com.transsion.module.device.view.activity.CallInActivity
import com.transsion.module.health.view.activity.AnimationActivity
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.module.mine.view.activity.PersonActivity
import com.transsion.module.sport.utils.EventBusFlow
import com.transsion.module.sport.view.SportMotionRecordListActivity
import com.transsion.module.sport.view.SportPermissionDialog
import com.transsion.module.sport.view.SportRunHomeFragment
import com.transsion.module.sport.view.SportRunningDetailActivity
import com.transsion.module.sport.view.SportWatchDetailActivity
import com.transsion.module.sport.view.adapter.SportEntityItem
import com.transsion.module.sport.viewmodel.SportIntent
import com.transsion.spi.sport.ISportTodayDistSpi
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.comm.widget.PasswordInput
import com.sybenex.widgetlib.timeSelect.month.MonthActivity
import com.obrevo.protocol.ui.ObrevoMainActivity
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 统一回调适配器
 * target: 回调目标对象
 * callbackType: 回调类型索引
 */
class ViewClickHandler(
    @JvmField val target: Any,
    @JvmField val callbackType: Int
) : View.OnClickListener {
    /**
     * callbackType picks both the cast applied to target and the action, so a mismatched pair
     * throws ClassCastException on click. Any value outside 1 to 12 treats target as a
     * ObrevoMainActivity and opens a chooser for any openable file, with 112 as the request code.
     */
    override fun onClick(v: View) {
        when (callbackType) {
            1 -> {
                (target as PressableHolder).handlerClick()
            }
            2 -> {
                val activity = target as CallInActivity
                // A permission request is made only when the switch is off and permissions are
                // missing; otherwise the status flips.
                if (!activity.mBinding.switchEnable.isChecked && !activity.hasPermissions()) {
                    activity.requestPermissions()
                } else {
                    val callInStatus = activity.viewModel.callInStatus
                    // value == false holds only for false, so false becomes true while true and
                    // null both become false.
                    callInStatus.value = callInStatus.value == false
                }
            }
            3 -> {
                (target as AnimationActivity).finish()
            }
            4 -> { // MessageSettingsActivity
                (target as MessageSettingsActivity).mBinding.switchFourth.toggle()
            }
            5 -> { // PersonActivity
                (target as PersonActivity).finish()
            }
            6 -> { // SportPermissionDialog
                val dialog = target as SportPermissionDialog
                // onResult is optional; when set, it receives the dialog itself, otherwise the
                // click does nothing.
                dialog.onResult?.invoke(dialog)
            }
            7 -> {
                (target as SportMotionRecordListActivity).viewModel.sendEvent(SportIntent.Reset)
            }
            8 -> {
                val fragment = target as SportRunHomeFragment
                // The event is posted on the fragment's lifecycleScope before the view model
                // handles the tips click.
                EventBusFlow.postEvent("EVENT_ELLA_SET_CLICK", fragment.lifecycleScope)
                fragment.viewModel.onEllaTipsClicked()
            }
            9 -> {
                val item = target as BaseNode
                // The second cast requires target to be a SportEntityItem.
                val entity = (item as SportEntityItem).entity
                // Records from the phone open the running detail screen by start time and type;
                // any other source opens the watch detail screen with the whole entity as an
                // extra.
                if (entity.source == ISportTodayDistSpi.SportSource.MOBILE) {
                    SportRunningDetailActivity.Launcher.start(
                        v.context,
                        entity.startTime,
                        false,
                        entity.type
                    )
                } else {
                    val context = v.context
                    context.startActivity(Intent(context, SportWatchDetailActivity::class.java).apply {
                        // The extra key must match the reading side character for character.
                        putExtra("KEY_WACTH", entity)
                    })
                }
            }
            10 -> {
                val input = target as PasswordInput
                val text = input.editText.text
                val type: Int
                // openEye holds the current state: false means hidden, so this click shows the
                // password and the next one hides it again.
                if (!input.openEye) {
                    input.openEye = true
                    input.eyeView.setImageResource(R.drawable.xn_password_visible)
                    type = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    input.openEye = false
                    input.eyeView.setImageResource(R.drawable.xn_password_invisible)
                    type = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                // The icon tint follows focus as it is at click time, before requestFocus runs
                // below.
                input.eyeView.drawable.setTint(
                    input.resources.getColor(
                        if (input.editText.isFocused()) R.color.xn_input_logo_color_s else R.color.xn_input_logo_color,
                        null
                    )
                )
                input.editText.setInputType(type)
                // After the input type changes, the cursor goes to the end of any existing text;
                // null or empty text is skipped.
                if (text != null && text.length > 0) {
                    input.editText.setSelection(text.length)
                }
                // Sets the face again after setInputType, which switches password variations to a
                // monospace typeface.
                input.editText.setTypeface(Typeface.SANS_SERIF)
                input.editText.requestFocus()
            }
            11 -> {
                // target must be a one-argument function taking the clicked view; the cast checks
                // only that it is such a function.
                @Suppress("UNCHECKED_CAST")
                (target as (View) -> Unit).invoke(v)
            }
            12 -> {
                (target as MonthActivity).finish()
            }
            else -> {
                (target as ObrevoMainActivity).startActivityForResult(
                    Intent.createChooser(
                        Intent()
                            .setType("*/*")
                            .setAction(Intent.ACTION_GET_CONTENT)
                            .addCategory(Intent.CATEGORY_OPENABLE),
                        "选择一个文件"
                    ),
                    112
                )
            }
        }
    }
}
