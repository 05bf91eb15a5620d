/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The integer kind
 * given at construction picks the action, and target is cast to the class that kind expects. Most
 * kinds finish the target activity; others update a view model, flip a switch, post an event,
 * raise the soft keyboard or open a file chooser. Kind 14 reads and writes
 * ByteUtils.lastClickTime, which MenuClickListener's bottom-button branch also uses, so clicks
 * handled by either listener debounce each other.
 */
package com.transsion.common.view.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.transsion.module.device.view.activity.AppMesActivity
import com.transsion.module.device.view.activity.CallInActivity
import com.transsion.module.device.view.activity.ScanQrCodeActivity
import com.transsion.module.device.view.activity.ZenActivity
import com.transsion.module.device.view.fragment.AlarmEditFragment
import com.transsion.module.health.view.activity.AnimationActivity
import com.transsion.module.mine.view.activity.AboutActivity
import com.transsion.module.mine.view.activity.GuideActivity
import com.transsion.module.mine.view.activity.GuideMesActivity
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.module.sport.utils.EventBusFlow
import com.transsion.module.sport.view.SportRunHomeFragment
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
import com.transsion.xuanniao.account.center.view.ClearDataActivity
import com.transsion.xuanniao.account.login.view.CountrySelectActivity
import com.sybenex.widgetlib.TwoButtonView
import com.sybenex.widgetlib.timeSelect.week.WeekActivity
import com.obrevo.protocol.ui.ObrevoMainActivity
import androidx.lifecycle.lifecycleScope

/**
 * The caller must pair kind with a target of the matching class; a mismatch fails with
 * ClassCastException only when the view is clicked, not at construction.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as RunAppBgActivity).finish()
            1 -> (target as AppMesActivity).finish()
            2 -> (target as CallInActivity).finish()
            3 -> (target as ScanQrCodeActivity).finish()
            4 -> (target as ZenActivity).finish()
            5 -> {
                (target as AlarmEditFragment).viewModel.selectedIndex.value = 1
            }
            6 -> {
                val activity = target as AnimationActivity
                val animationViewModel = activity.mAnimationViewModel
                // When the subtitle is exactly "all" the click does nothing; otherwise playback is
                // stopped before the activity finishes.
                if (animationViewModel.subtitle != "all") {
                    val binding = activity.mBinding
                    binding.animationPlayView.stopPlay()
                    activity.finish()
                }
            }
            7 -> (target as AboutActivity).finish()
            8 -> {
                val activity = target as GuideActivity
                activity.startActivity(
                    Intent(
                        activity, GuideMesActivity::class.java
                    )
                )
                // Finishing after startActivity drops the guide from the back stack, so Back from
                // GuideMesActivity does not return here.
                activity.finish()
            }
            9 -> {
                val activity = target as MessageSettingsActivity
                val binding = activity.mBinding
                binding.switchSecond.toggle()
            }
            10 -> {
                val fragment = target as SportRunHomeFragment
                EventBusFlow.postEvent("event_ai_open", fragment.lifecycleScope)
            }
            11 -> {
                val editText = (target as OSMaterialEditText).editText
                // A null or detached inner field makes the click a no-op; focus is requested first
                // because the input method shows the keyboard for the focused view.
                if (editText != null && editText.isAttachedToWindow) {
                    editText.requestFocus()
                    val context = editText.context
                    val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.showSoftInput(editText, 0)
                }
            }
            // Hands the click to the activity's own handler, passing the clicked view through.
            12 -> (target as ClearDataActivity).onClick(v)
            13 -> (target as CountrySelectActivity).searchView.setText("")
            14 -> {
                val buttonView = target as TwoButtonView
                // Ignore clicks that follow the previous one within 300 ms
                val currentTimeMillis = System.currentTimeMillis()
                // With lastClickTime 1000 and now 1200 the gap is 200, so the click is dropped;
                // the timestamp still moves to 1200, so a tap at 1450 is dropped too, and tapping
                // steadily faster than every 300 ms keeps being ignored.
                val canClick = currentTimeMillis - ByteUtils.lastClickTime >= 300L
                ByteUtils.lastClickTime = currentTimeMillis
                if (canClick) {
                    buttonView.onTopBtnClickListener?.onClick(v)
                }
            }
            15 -> (target as WeekActivity).finish()
            else -> {
                // Every kind outside 0 to 15, negatives included, lands here and expects an
                // ObrevoMainActivity; the chooser accepts any openable content type, and its
                // result comes back to the activity's onActivityResult under request code 113.
                val activity = target as ObrevoMainActivity
                activity.startActivityForResult(
                    Intent.createChooser(
                        Intent().setType("*/*")
                            .setAction("android.intent.action.GET_CONTENT")
                            .addCategory("android.intent.category.OPENABLE"),
                        "选择一张图片"
                    ),
                    113
                )
            }
        }
    }
}
