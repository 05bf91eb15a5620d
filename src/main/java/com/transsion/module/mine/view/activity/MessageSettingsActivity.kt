/*
 * Shows the message settings screen bound to MessageSettingsViewModel and handles the
 * POST_NOTIFICATIONS permission on Android 13 and later. When remindChanged emits true, the
 * activity requests the permission if it is missing and StepUtil allows another try, and the
 * answer lands in onPermissionResult. A grant clears the stored refusal count and time. A refusal
 * raises the count, stores the time and shows a dialog that can open the system notification
 * settings. viewModel and dialogBuilder are public because StepNotificationSwitchListener reads
 * and writes them.
 */
package com.transsion.module.mine.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.mine.databinding.SettingsBinding
import app.ui.click.ViewClickHandler
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.step.StepUtil
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.ClickRouter
import com.transsion.common.view.CurrencyDialog
import com.transsion.common.view.activity.ActionClickListener
import com.transsion.common.view.activity.MenuClickListener
import com.transsion.module.mine.R
import com.transsion.module.mine.viewmodel.MessageSettingsViewModel
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Message settings page
 */
class MessageSettingsActivity : BaseFoldActivity() {

    lateinit var mBinding: SettingsBinding
    /**
     * Public so StepNotificationSwitchListener can push switch changes to it; Koin resolves it
     * lazily on first access.
     */
    val viewModel: MessageSettingsViewModel by viewModel()
    /**
     * Null below Android 13, where no launcher is registered, so the later launch call through ?.
     * does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var dialogBuilder: CurrencyDialog.Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SettingsBinding.inflate(layoutInflater)
        // Lets LiveData expressions in the layout follow this activity's lifecycle and refresh.
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(viewModel)
        setContentView(mBinding.root)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Each row flips its switch; the switch's listener stores the new value.
        mBinding.containerSecond.setOnClickListener(ActionClickListener(this, 9))
        mBinding.containerThird.setOnClickListener(MenuClickListener(this, 8))
        mBinding.containerFirst.setOnClickListener(ClickRouter(this, 10))
        mBinding.containerFourth.setOnClickListener(ViewClickHandler(this, 4))

        // With isSupportKolun the first row is hidden, and the second switch gets no confirm
        // listener.
        mBinding.containerFirst.visibility = if (KolunDataChanelUtil.isSupportKolun()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // With this activity as owner, updates only arrive while it is at least started, which is
        // after permissionLauncher has been set below.
        viewModel.remindChanged.observe(this) {
            LogUtil.info("mSwitchChange.observe: $it")
            if (it) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Only ask again when the permission is missing and the retry interval allows it
                    if (ContextCompat.checkSelfPermission(
                            application, Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED &&
                        StepUtil.isReachTimeOfPostNotification(baseContext)
                    ) {
                        // The request result is delivered to onPermissionResult through the
                        // launcher registered below.
                        permissionLauncher?.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                    }
                }
            }
        }

        if (!KolunDataChanelUtil.isSupportKolun()) {
            mBinding.switchSecond.setOnCheckedChangeListener(StepNotificationSwitchListener(this))
        }
        // Registration has to happen here in onCreate, because registerForActivityResult throws
        // once the activity is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //请求到权限
            permissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    this::onPermissionResult
                )
        }
    }

    /**
     * 权限申请结果返回监听
     * App具有权限
     * App不具有权限
     */
    private fun onPermissionResult(grantPermission: Map<String, Boolean>) {
        LogUtil.info("MessageSettingsActivity registerForActivityResult:$grantPermission")
        // A result without the POST_NOTIFICATIONS key leaves the stored values untouched and shows
        // no dialog.
        grantPermission[Manifest.permission.POST_NOTIFICATIONS]?.let {
            if (it) {
                lifecycleScope.launch {
                    // Granting resets both the refusal counter and the refusal timestamp to zero.
                    DataStoreUtil.input(baseContext, "post_notification_refuse_times", 0L)
                    DataStoreUtil.input(baseContext, "post_notification_refuse_time", 0L)
                }
            } else {
                //2、拒绝次数增加、拒绝时间戳记录、展示引导弹窗
                lifecycleScope.launch {
                    // The count only grows while it is at most 3, so it tops out at 4: a stored 3
                    // becomes 4, and a stored 4 stays 4.
                    val refuseTimes =
                        DataStoreUtil.output(baseContext, "post_notification_refuse_times", 0L)
                    DataStoreUtil.input(baseContext, "post_notification_refuse_times",
                        if (refuseTimes <= 3L) {
                            refuseTimes + 1
                        } else {
                            refuseTimes
                        }
                    )
                    // The refusal time is stored as milliseconds since the epoch, from
                    // System.currentTimeMillis.
                    DataStoreUtil.input(
                        baseContext, "post_notification_refuse_time", System.currentTimeMillis()
                    )
                }
                // The dialog is built without waiting for the coroutine above, so it may appear
                // before the DataStore writes finish.
                val dialogBean = DialogBean().apply {
                    mTitle =
                        applicationContext.getString(com.transsion.common.R.string.common_post_notification_title)
                    mMessage =
                        applicationContext.getString(R.string.common_post_notification_content)
                    mPositiveButtonText =
                        applicationContext.getString(R.string.common_go_settings)
                    mPositiveOnClickListener = OpenSettingsListener(this@MessageSettingsActivity)
                    mNegativeButtonText =
                        applicationContext.getString(com.transsion.common.R.string.common_cancel)
                    mNegativeOnClickListener = DismissListener()
                    mCancelable = true
                    mOnCancelListener = CancelListener()
                }
                val popup = CurrencyDialog().also {
                    it.mDialogBean = dialogBean
                }
                // The CurrencyDialog fragment is added under the tag post_notification_dialog
                // rather than shown by a direct call.
                supportFragmentManager.beginTransaction()
                    .add(popup, "post_notification_dialog")
                    .commit()
            }
        }
    }

    /**
     * Dismisses the dialog first, then opens the system notification settings screen for this
     * app's package.
     */
    class OpenSettingsListener(private val activity: MessageSettingsActivity) :
        ActionCallback {
        override fun onAction(app: AlertDialog) {
            app.dismiss()
            activity.startActivity(
                Intent(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS))
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
        }
    }

    /**
     * Static entry point that forwards to the private handler; a null activity makes it do
     * nothing.
     */
    companion object {
        @JvmStatic
        fun onPermissionResult(activity: MessageSettingsActivity?, grantPermission: Map<String, Boolean>) {
            activity?.onPermissionResult(grantPermission)
        }
    }

    /**
     * Used for the Cancel button; it only dismisses, so the refusal already recorded stays as
     * written.
     */
    class DismissListener : ActionCallback {
        override fun onAction(app: AlertDialog) {
            app.dismiss()
        }
    }

    /**
     * Set as mOnCancelListener on a dialog marked cancelable; like DismissListener, it only
     * dismisses.
     */
    class CancelListener : ActionCallback {
        override fun onAction(app: AlertDialog) {
            app.dismiss()
        }
    }
}
