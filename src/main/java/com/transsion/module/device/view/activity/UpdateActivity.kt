/*
 * Drives a device firmware update screen: it collects update events from the device manager,
 * mirrors them into the view model and the progress bar, and shows a modal percent dialog while
 * the device installs the firmware. The view model's updateState is the shared phase marker (0
 * idle, 1 downloading, 2 installing), and it decides what the back key does, whether a disconnect
 * closes the screen, and how the UI is rebuilt when init runs against a retained view model.
 * onCreate must set up the binding before init, because init reads mBinding right away. A
 * completed update stores the new version per MAC address, tells the Flutter side, and then closes
 * the screen.
 */
package com.transsion.module.device.view.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.common.view.PercentProgressDialog
import com.transsion.module.device.R
import com.transsion.module.device.bean.FirmwareUpdateBean
import com.transsion.module.device.flutter.DeviceOtaSuccessResult
import com.transsion.module.device.utils.FirmwareUpdateManager
import com.transsion.module.device.viewmodel.UpdateViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.transsion.widgetslib.dialog.PromptDialog
import app.device.databinding.FirmwareUpgradeBinding
import app.device.databinding.UpdateBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen that follows one firmware update on the connected device and asks for confirmation before
 * leaving while an update is running.
 */
class UpdateActivity : BaseDeviceActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var mBinding: UpdateBinding
    private val viewModel by viewModel<UpdateViewModel>()

    val deviceManager by inject<IDeviceManagerSpi>()

    var loadingAnimator: ObjectAnimator? = null
    val mViewModel: UpdateViewModel get() = viewModel

    var progressHelper: PercentProgressDialog? = null
    var updateDialog: PromptDialog? = null
    var abortDialog: CurrencyDialog? = null

    /**
     * Returns true only in phase 0, so while a download (1) or install (2) is running this method
     * never asks for the screen to close on disconnect.
     */
    override fun shouldFinishOnDisconnect() = mViewModel.updateState == 0

    /**
     * Sets up every observer and the event collector, then restores the UI from the view model's
     * phase, so it must run after mBinding is assigned.
     */
    fun init() {
        val device = deviceManager.getConnectedDevice()
        // Without a connected device there is nothing to update, so the screen closes before any
        // observer or collector is registered.
        if (device == null) {
            finish()
            return
        }
        // With no validated network, the view model only gets the message and mViewModel.init() is
        // skipped.
        if (!NetworkUtil.isNetworkValidated(this)) {
            mViewModel.showMessage(getString(R.string.common_network_not_available))
        } else {
            mViewModel.init()
        }
        mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.progressBar.disableAnimation()

        //Update loading view initState
        mViewModel.buttonEnabled.observe(this) { isLoading ->
            if (isLoading) {
                // The previous animator is cancelled before a new one is made, so repeated true
                // values never stack several rotations on the same view.
                loadingAnimator?.cancel()
                // One full turn (0 to 360 degrees) every 1000 ms, restarting forever at a constant
                // speed until it is cancelled.
                val ofFloat =
                    ObjectAnimator.ofFloat(mBinding.loadingView, "rotation", 0f, 360f).apply {
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                        duration = 1000
                    }
                ofFloat.start()
                loadingAnimator = ofFloat
            } else {
                loadingAnimator?.cancel()
                mBinding.loadingView.clearAnimation()
            }
        }

        //bind data
        mBinding.progressBar.setProgress(100f)

        // The collector is tied to the activity's lifecycleScope. With collectLatest, a new event
        // cancels a branch that is still suspended, for example the 300 ms wait in the failure
        // branch.
        lifecycleScope.launch {
            deviceManager.getFirmwareUpdateProgressStateFlow().collectLatest { state ->
                mViewModel.updateEnabled.value = false
                when (state) {
                    is DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadStartEntity -> {
                        //init update
                        mViewModel.updateState = 1
                        // Starting a download resets the text, the bar and the saved download
                        // progress to zero, so a retry never shows the previous attempt's
                        // percentage.
                        mViewModel.statusText.value = UpdateViewModel.formatPercent(0)
                        mBinding.progressBar.setProgress(0f)
                        mViewModel.downloadProgress = 0f
                    }
                    is DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadProgressEntity -> {
                        LogUtil.verbose("UpdateActivity, downloadProgress = ${state.progress}")
                        // Progress only counts in the downloading phase, so a progress event that
                        // arrives after the phase has moved on is logged and dropped.
                        if (mViewModel.updateState == 1) {
                            mViewModel.statusText.value = UpdateViewModel.formatPercent(state.progress)
                            mBinding.progressBar.setProgress(state.progress.toFloat())
                            // The value is kept in the view model so the bar can be restored at
                            // the same point if init runs again.
                            mViewModel.downloadProgress = state.progress.toFloat()
                        }
                    }
                    is DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadCompleteEntity -> {
                        mViewModel.statusText.value = UpdateViewModel.formatPercent(100)
                        mViewModel.downloadProgress = 100f
                        mBinding.progressBar.setProgress(100f)
                        ToastUtil.showForceRes(
                            this@UpdateActivity,
                            R.string.health_device_downloaded
                        )
                        LogUtil.verbose("UpdateActivity, downloadComplete, isDestroyed = $isDestroyed")
                    }
                    is DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateStartUpdateEntity -> {
                        // Phase 2 means the device is installing, and from here on progress is
                        // shown in the modal dialog, not in the status text.
                        mViewModel.updateState = 2
                        LogUtil.verbose("UpdateActivity, downloadComplete, isVisible = ${abortDialog?.isVisible}")
                        // Closes the abort prompt if it is open, because installation has now
                        // begun.
                        if (abortDialog?.dialog?.isShowing == true) {
                            abortDialog?.dialog?.dismiss()
                        }
                        // The status text is cleared only when it is not already empty, so an
                        // empty value is not assigned again.
                        if (mViewModel.statusText.value?.isEmpty() != true) {
                            mViewModel.statusText.value = ""
                        }
                        mBinding.progressBar.setProgress(100f)
                        // Passing 0 opens the dialog with the "preparing" message and the percent
                        // label hidden.
                        showUpdateDialog(0)
                        LogUtil.verbose("UpdateActivity, startUpdate, isDestroyed = $isDestroyed, isShowing = ${updateDialog?.isShowing}")
                    }
                    is DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateProgressEntity -> {
                        // Only logs that the dialog or activity is gone; showUpdateDialog below
                        // still builds a new dialog if the activity is alive.
                        if (isDestroyed || updateDialog?.isShowing == false) {
                            LogUtil.error(
                                "UpdateActivity, progress = ${state.progress}, " +
                                        "isDestroyed = $isDestroyed, " +
                                        "isShowing = ${updateDialog?.isShowing}," +
                                        " mUpdateState = ${mViewModel.updateState}"
                            )
                        }
                        if (mViewModel.statusText.value?.isEmpty() != true) {
                            mViewModel.statusText.value = ""
                        }
                        // Saved so the phase-2 restore in init can reopen the dialog at this
                        // percentage.
                        mViewModel.lastProgress = state.progress
                        showUpdateDialog(state.progress)
                    }
                    is DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateCompleteEntity -> {
                        LogUtil.verbose("UpdateActivity, update complete, mac: ${state.mac}")
                        // Back to phase 0 before the dialog shows 100, so from here a disconnect
                        // may close the screen and the back key closes it without asking.
                        mViewModel.updateState = 0
                        showUpdateDialog(100)
                        mViewModel.versionText.value = mViewModel.newVersion
                        mViewModel.statusText.value = ""
                        if (isDestroyed.not() && updateDialog?.isShowing == true) {
                            updateDialog?.dismiss()
                            updateDialog = null
                        }
                        // Passing lifecycleScope's context (and so its Job) makes this coroutine a
                        // child of the lifecycle scope, not of the collectLatest block, so a later
                        // event does not cancel the save, the notification or the finish.
                        launch(lifecycleScope.coroutineContext) {
                            val manager = FirmwareUpdateManager(applicationContext)
                            val mac = state.mac
                            val bean: FirmwareUpdateBean? = manager.queryFirmwareUpdateBean(mac)
                            (bean ?: FirmwareUpdateBean(
                                state.mac,
                                mViewModel.newVersion,
                                false,
                                false,
                                System.currentTimeMillis()
                            )).let {
                                it.checkedTime = System.currentTimeMillis()
                                it.isFifteenDaysIgnored = false
                                it.isSevenDayIgnored = false
                                it.versionName = mViewModel.newVersion
                                manager.saveFirmwareUpdateBean(it)
                            }
                            // Reports the successful update for this MAC to the Flutter main
                            // channel.
                            FlutterUtil.getMainChannel(applicationContext).invokeMethod("ota_success", state.mac, DeviceOtaSuccessResult())
                            // The 500 ms pause keeps the completed state on screen briefly before
                            // the screen closes.
                            delay(500)
                            finish()
                        }
                    }
                    else -> {
                        mViewModel.updateEnabled.value = true
                        if (isDestroyed.not() && updateDialog?.isShowing == true) {
                            updateDialog?.dismiss()
                            updateDialog = null
                        }
                        mViewModel.updateState = 0
                        mViewModel.statusText.value = getString(R.string.health_device_retry)
                        mBinding.progressBar.setProgress(100f)
                        mViewModel.versionText.value = mViewModel.versionText.value
                        // When the user chose to abort, or the activity is gone, no failure toast
                        // is shown.
                        if (isDestroyed || mViewModel.isUserCancelUpgrade) {
                            LogUtil.verbose("UpdateActivity, isDestroyed = $isDestroyed, isUserCancelUpgrade = ${mViewModel.isUserCancelUpgrade}")
                        } else {
                            val text =
                                if (NetworkUtil.isNetworkValidated(this@UpdateActivity)) {
                                    R.string.health_device_update_fail
                                } else {
                                    R.string.common_network_not_available
                                }

                            ToastUtil.showForceRes(this@UpdateActivity, text)
                            // If the device is no longer connected after the short wait, the
                            // screen closes; a newer event cancels this wait because of
                            // collectLatest.
                            delay(300)
                            if (deviceManager.getConnectedDevice() == null) {
                                LogUtil.verbose("UpdateActivity, device is disconnected!!!")
                                finish()
                            }
                        }
                    }
                }
            }
        }
        // The warning dialog opens for a level below 30 or exactly 102. For example, 29 shows it
        // and 30 does not.
        mViewModel.batteryLevel.observe(this) { batteryLevel ->
            if (batteryLevel < 30 || batteryLevel == 102) {
                val dialog = DialogBean().apply {
                    mTitle = getString(R.string.common_reminder)
                    mMessage = getString(R.string.health_device_low_power)
                    mCancelable = true
                    mPositiveButtonText = getString(R.string.common_i_know)
                    mPositiveOnClickListener = ActionCallback { dialogInterface ->
                        dialogInterface.dismiss()
                    }
                }
                val mAlertDialog = CurrencyDialog().apply { mDialogBean = dialog }
                mAlertDialog.showDialog(supportFragmentManager, "showLowPowerDialog", false)
            }
        }

        mViewModel.statusText.observe(this) { msg ->
            LogUtil.verbose("UpdateActivity, updateContent: $msg")
        }
        LogUtil.verbose("UpdateActivity, state: ${mViewModel.updateState}, updateContent: ${mViewModel.statusText.value}")
        // Rebuilds the UI from the phase the view model already holds, so a fresh activity picks
        // up a running download or install.
        when (mViewModel.updateState) {
            0 -> {
                LogUtil.info("UpdateActivity, initial state")
            }

            1 -> {
                // Restores the text and bar from the saved download progress. For example, 42.7
                // appears as formatPercent(42) with the bar at 42.7.
                mViewModel.statusText.value = UpdateViewModel.formatPercent(mViewModel.downloadProgress.toInt())
                mBinding.progressBar.setProgress(mViewModel.downloadProgress)
            }

            2 -> {
                mViewModel.statusText.value = ""
                showUpdateDialog(mViewModel.lastProgress)
            }
        }
    }

    /**
     * While phase 1 or 2 is active it asks before leaving; in phase 0 it closes the screen at
     * once.
     */
    fun confirmExit() {
        if (mViewModel.updateState > 0) {
            // The abort dialog is built once and then reused for every back press.
            if (abortDialog == null) {
                abortDialog = DialogBean().apply {
                    mTitle = getString(R.string.common_reminder)
                    mMessage = getString(R.string.health_device_sure_exit_update)
                    mCancelable = true
                    mNegativeButtonText = getString(R.string.device_common_cancel)
                    mNegativeOnClickListener = ActionCallback { dialogInterface ->
                        dialogInterface.dismiss()
                    }
                    mPositiveButtonText = getString(R.string.device_confirm)
                    // Setting isUserCancelUpgrade first stops the failure branch from showing a
                    // toast for the cancellation the user asked for.
                    mPositiveOnClickListener = ActionCallback {
                        mViewModel.isUserCancelUpgrade = true
                        finish()
                    }
                }.let {
                    CurrencyDialog().apply { mDialogBean = it }
                }
            }
            // The isAdded check keeps the same dialog fragment from being added a second time when
            // back is pressed again.
            if (abortDialog?.isAdded == false) {
                abortDialog?.showDialog(supportFragmentManager, "showAbortUpgradeProgress", false)
            }
        } else {
            finish()
        }
    }

    /**
     * Opens the modal update dialog if none is showing, then sets its message and percent to i,
     * which is treated as 0 to 100.
     */
    fun showUpdateDialog(i: Int) {
        if (isDestroyed) {
            LogUtil.error("showUpdateDialog() UpdateActivity is destroyed!!!")
            return
        }

        // A new PercentProgressDialog and PromptDialog are built only when no dialog is showing,
        // and progressHelper is replaced to match.
        if (updateDialog?.isShowing != true) {
            try {
                val helper = PercentProgressDialog(this)
                var builder: PromptDialog.Builder = helper.builder
                val params = builder.params
                params.title = params.context.getText(R.string.health_device_upgrading)
                helper.hasIntro = true
                helper.adjustIntroPadding()
                params.message = getString(R.string.health_device_keep_foreground)
                helper.percentText?.apply {
                    visibility = View.VISIBLE
                    text = ""
                }
                helper.adjustIntroPadding()
                helper.setPercentVisible(true)
                helper.max = 100
                helper.progressBar.max = 100
                progressHelper = helper
                if (helper.hasIntro) {
                    helper.introLayout.visibility = View.VISIBLE
                }
                updateDialog = builder.create().apply {
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                    show()
                }
            } catch (e: IllegalStateException) {
                LogUtil.verbose("UpdateActivity, error=${e.message}")
            }
            // The back key asks whether to abort the running upgrade
            updateDialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    lifecycleScope.launch {
                        confirmExit()
                    }
                    true
                } else {
                    false
                }
            }
        }

        // At i = 0 the dialog says "preparing"; at any positive i, such as 37, it asks the user to
        // keep the app in the foreground.
        updateDialog?.setMessage(
            if (i > 0) {
                getString(R.string.health_device_keep_foreground)
            } else {
                getString(R.string.device_preparing_please_wait)
            }
        )

        progressHelper?.apply {
            // The percent label is hidden at 0 and shown from 1 upward.
            setPercentVisible(i > 0)
            setProgress(i)
            if (contentView == null){
                initView()
            }
            // The secondary progress is capped at max. For example, i = 120 with max = 100 gives
            // 100.
            progressBar.secondaryProgress = Math.min(i, max)
        }
    }

    /**
     * The system back key follows the same confirmation path as the toolbar arrow and the dialog's
     * back key.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and wrapped in a binding, which becomes the content view. Setting
        // lifecycleOwner lets its view-model bindings update while the activity is active.
        mBinding = FirmwareUpgradeBinding(layoutInflater.inflate(R.layout.device_activity_update, null), null).also {
            setContentView(it.root)
            it.lifecycleOwner = this
            it.setViewModel(mViewModel)
        }

        // init runs last, because it uses mBinding and the view model bound above.
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endless rotation so the animator stops driving the destroyed view.
        loadingAnimator?.cancel()
        mBinding.loadingView.clearAnimation()
        mViewModel.buttonEnabled.removeObservers(this)
    }
}
