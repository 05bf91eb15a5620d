/*
 * Routes view clicks to screen-specific actions through a single listener class. The kind number
 * given at construction picks a branch, and target is cast to the type that branch expects. The
 * branches close or dismiss screens, post fragment results, save an alarm, start a search, take a
 * photo, open a privacy policy when the network is validated, or toggle password masking. Only
 * callers keep kind and target matched, and a mismatched target throws ClassCastException when the
 * view is clicked.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.global.Contants
import com.transsion.common.utils.hasAllPermissions
import com.transsion.common.view.ShareActionDialog
import com.transsion.module.device.R
import com.transsion.module.device.view.activity.BrightScreenActivity
import com.transsion.module.device.view.activity.CameraActivity
import com.transsion.module.device.view.fragment.AlarmEditFragment
import com.transsion.module.device.view.fragment.BrightScreenSelectTimeFragment
import com.transsion.module.device.view.widget.SearchBar
import com.transsion.module.health.view.activity.BloodOxygenAboutActivity
import com.transsion.module.mine.view.activity.AboutActivity
import com.transsion.module.mine.view.fragment.GdprDialogFragment
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity
import com.sybenex.widgetlib.timeSelect.day.DayActivity

class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Toggle password visibility while keeping the cursor position
                val mapper = target as DefaultMapper
                val passwordView = mapper.passwordView
                if (passwordView != null) {
                    val pos = passwordView.selectionEnd
                    // visible is true while the text is masked, so the next line removes the mask
                    // (null) in that case and applies PasswordTransformationMethod otherwise; each
                    // click flips the state.
                    val visible = mapper.passwordView?.transformationMethod is PasswordTransformationMethod
                    mapper.passwordView.transformationMethod = if (!visible) PasswordTransformationMethod.getInstance() else null
                    // The cursor end saved before the swap is put back afterwards, and a value
                    // below zero is skipped.
                    if (pos >= 0) mapper.passwordView.setSelection(pos)
                    // The callback runs only when a password view exists, after both the mask and
                    // the cursor are updated.
                    mapper.onPasswordToggled()
                }
            }
            9 -> {
                val fragment = target as GdprDialogFragment
                fragment.clickResult = 1
                // The listener registered for requestKey on the parent fragment manager gets the
                // bundle with click = 1, and clickResult on the fragment holds the same value.
                fragment.parentFragmentManager.setFragmentResult(fragment.requestKey, TextLogHelper.intBundle("click", 1))
                fragment.dismiss()
            }
            2 -> {
                val activity = target as BrightScreenActivity
                activity.finish()
            }
            10 -> {
                val activity = target as SelectResetMethodActivity
                // The privacy center opens over the reset-method screen without finishing it, so
                // going back returns here.
                activity.startActivity(Intent(activity, PrivacyCenterActivity::class.java))
            }
            7 -> {
                val activity = target as BloodOxygenAboutActivity
                activity.finish()
            }
            8 -> {
                val activity = target as AboutActivity
                val ctx = activity.applicationContext
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // When no network is up, activeNetwork is null and getNetworkCapabilities returns
                // null, so usable stays false and the toast branch runs.
                val nc = cm.getNetworkCapabilities(cm.activeNetwork)
                var usable = false
                if (nc != null) {
                    // VALIDATED requires the system to have confirmed internet access on that
                    // network, not only that a link is connected.
                    usable = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    BaseLibConfig.debug("isNetUsable===" + usable)
                }
                if (usable) {
                    // This falls back to Contants.policyUrl when the view model has no privacy
                    // link or its privacyPolicy is null.
                    activity.openUrlInBrowser(activity.viewModel.privacyLink.value?.privacyPolicy ?: Contants.policyUrl)
                } else {
                    ToastUtil.showForce(activity.applicationContext, activity.getString(com.transsion.module.mine.R.string.common_network_not_available))
                }
            }
            1 -> {
                val fragment = target as ShareActionDialog
                fragment.dismiss()
                // The extras bundle is changed in place to hold clickIndex 0 and is posted under
                // the key "clickIndex", so the dialog's own extras keep that entry too.
                val bundle = fragment.extras
                bundle.putInt("clickIndex", 0)
                fragment.parentFragmentManager.setFragmentResult("clickIndex", bundle)
            }
            5 -> {
                val fragment = target as BrightScreenSelectTimeFragment
                fragment.dismiss()
            }
            4 -> {
                val fragment = target as AlarmEditFragment
                fragment.viewModel.saveAlarm()
                // The success toast is shown as soon as saveAlarm() returns, and only then is the
                // editor dismissed.
                ToastUtil.showForceRes(fragment.requireContext(), R.string.device_save_success)
                fragment.dismiss()
            }
            6 -> (target as SearchBar).startSearch()
            3 -> {
                val activity = target as CameraActivity
                // The picture is taken only when every required permission is granted. Otherwise
                // the permission dialog is shown, for the camera when camera permissions are
                // missing.
                if (activity.hasAllPermissions(activity.requiredPermissions)) {
                    // cameraHelper may be null, and in that case the click does nothing.
                    activity.cameraHelper?.takePicture()
                } else {
                    activity.showPermissionDialog(!activity.hasAllPermissions(activity.cameraPermissions))
                }
            }
            else -> {
                // Every kind outside 0 to 10, such as 11 or -1, lands here, so the target must be
                // a DayActivity.
                val activity = target as DayActivity
                activity.finish()
            }
        }
    }
}
