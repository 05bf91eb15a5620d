/*
 * Runs a headless fragment that takes the user through the permissions a sport session needs
 * before a caller-supplied launch callback runs. A caller gets the fragment through Factory, sets
 * sportType and pendingLaunch, then calls processPermissions. That call marks a launch pending,
 * may first ask for activity recognition, then shows a one-time reminder dialog and hands off to
 * ensureGpsEnabled. ensureGpsEnabled either requests fine location or shows a dialog when GPS is
 * off, and the answer comes back through onRequestPermissionsResult. That callback either calls
 * launchActivity or shows a dialog about what is missing; launchActivity runs the stored callback
 * at most once per pending request, and onDestroy drops it.
 */
package com.transsion.module.sport.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasBackgroundLocationPermission
import com.transsion.common.utils.hasPermission
import com.transsion.common.utils.openAppSettings
import com.transsion.common.utils.showDialog
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.sport.R
import com.transsion.module.sport.maps.lcoation.SportLocationProvider
import com.transsion.module.sport.view.SportAccessFineDialog
import com.transsion.module.sport.view.SportPermissionDialog
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import factory.createSportLocationProvider

class PermissionProcess : Fragment() {
    companion object {
        const val ACTIVITY_RECOGNITION_CODE = 0
        /**
         * Reads locationProvider, so it must run only after onAttach has set it; the answer to the
         * permission request arrives in onRequestPermissionsResult under LOCATION_REQUEST_CODE.
         */
        fun ensureGpsEnabled(process: PermissionProcess) {
            val gpsEnabled = process.locationProvider.isGpsEnabled()
            if (gpsEnabled) {
                process.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), process.LOCATION_REQUEST_CODE)
            } else {
                val context = process.requireContext()
                val dialogBean = DialogBean()
                dialogBean.mTitle = context.getString(R.string.common_reminder)
                // The message wording depends only on whether sportType is 2; any other value gets
                // the generic GPS text.
                val gpsMsg = if (process.sportType == 2) {
                    R.string.sport_cycling_need_gps
                } else {
                    R.string.sport_need_gps
                }
                dialogBean.mMessage = context.getString(gpsMsg)
                dialogBean.mPositiveButtonText = context.getString(R.string.sport_go_settings)
                dialogBean.mPositiveOnClickListener = OpenAppSettingsClick(process)
                dialogBean.mNegativeButtonText = context.getString(R.string.common_cancel)
                dialogBean.mNegativeOnClickListener = PermissionDenyClick(process)
                dialogBean.mCancelable = true
                val dialog = CurrencyDialog()
                dialog.mDialogBean = dialogBean
                dialog.showDialog(process.parentFragmentManager, "gpsDialog", false)
            }
        }
    }

    object Factory {
        fun getOrAddInstance(
            fragmentManager: FragmentManager,
            tag: String
        ): PermissionProcess {
            // Reuses a fragment already registered under tag, so repeated calls with the same tag
            // share one instance and its pending-launch state.
            var instance = fragmentManager.findFragmentByTag(tag)
            if (instance != null && instance is PermissionProcess) {
                return instance
            }
            val obtrusiveFragment = PermissionProcess()
            // Adding is skipped once the manager has saved its state; the new fragment is then
            // returned without being added, so isAdded stays false and processPermissions returns
            // at once.
            if (!fragmentManager.isStateSaved()) {
                // commitNow attaches the fragment before this returns, so onAttach has already set
                // locationProvider by the time the caller uses the instance.
                fragmentManager.beginTransaction().add(obtrusiveFragment, tag).commitNowAllowingStateLoss()
            } else {
                LogUtil.debug("createInstance add failed")
            }
            return obtrusiveFragment
        }
    }

    val SECONDARY_REQUEST_CODE = 1
    /**
     * Request code for the fine-location request made by ensureGpsEnabled and matched in
     * onRequestPermissionsResult.
     */
    val LOCATION_REQUEST_CODE = 3
    /**
     * Set in onAttach from the application context; reading it before attach throws.
     */
    lateinit var locationProvider: SportLocationProvider
    /**
     * Set by processPermissions and cleared by launchActivity once the callback runs, so a second
     * launchActivity call for the same request does nothing.
     */
    var launchPending = false
    /**
     * Supplied by the caller; this is the action run when permission handling finishes.
     */
    var pendingLaunch: (() -> Unit)? = null

    // 2 stands for cycling
    var sportType: Int = 1

    /**
     * Negative-button action for the activity-recognition denial dialog; it only closes the
     * dialog, so no launch happens and launchPending stays true.
     */
    class DismissListener : ActionCallback {
        override fun onAction(alertDialog: AlertDialog) {
            alertDialog.dismiss()
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        locationProvider = context.applicationContext.createSportLocationProvider()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug("PermissionProcess onDestroy")
        // Dropping the callback here keeps anything it captures from outliving the fragment, and a
        // later launchActivity finds nothing to run.
        pendingLaunch = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LogUtil.debug("onRequestPermissionsResult $permissions,$grantResults")
        if (requestCode == ACTIVITY_RECOGNITION_CODE) {
            // indexOf gives -1 when the permission is absent from the result, for example when the
            // request was cancelled and both arrays are empty, and then the block is skipped.
            val index = permissions.indexOf(Manifest.permission.ACTIVITY_RECOGNITION)
            if (index >= 0 && index <= grantResults.size) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    // Calling processPermissions again re-checks activity recognition, which now
                    // passes, so the flow goes on to the reminder and GPS steps.
                    processPermissions()
                } else {
                    val context = requireContext()
                    val dialogBean = DialogBean()
                    dialogBean.mTitle = context.getString(R.string.common_reminder)
                    dialogBean.mCancelable = true
                    dialogBean.mNegativeButtonText = context.getString(R.string.common_cancel)
                    dialogBean.mNegativeOnClickListener = DismissListener()
                    dialogBean.mPositiveButtonText = context.getString(R.string.common_go_settings)
                    // The positive button closes the dialog and calls openAppSettings, leaving
                    // launchPending set and the callback unrun.
                    dialogBean.mPositiveOnClickListener = (object : ActionCallback {
                        override fun onAction(alertDialog: AlertDialog) {
                            alertDialog.dismiss()
                            requireContext().openAppSettings()
                        }
                    })
                    dialogBean.mMessage = context.getString(R.string.sport_activity_permission_off)
                    val dialog = CurrencyDialog()
                    dialog.mDialogBean = dialogBean
                    dialog.showDialog(parentFragmentManager, "ACTIVITY_RECOGNITION", false)
                }
                // Returns an already completed future; has no effect
                CompletableFuture.allOf()
            }
        } else if (requestCode != SECONDARY_REQUEST_CODE && requestCode == LOCATION_REQUEST_CODE) {
            // Results for SECONDARY_REQUEST_CODE are ignored
            val index = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (index >= 0 && index <= grantResults.size) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    // Fine location granted: a launch happens only if background location is also
                    // held; otherwise a dialog asks for it.
                    if (requireContext().hasBackgroundLocationPermission()) {
                        launchActivity(true)
                    } else {
                        val context = requireContext()
                        val dialogBean = DialogBean()
                        dialogBean.mTitle = context.getString(R.string.common_reminder)
                        // The message again picks the cycling variant when sportType is 2.
                        dialogBean.mMessage = context.getString(if (sportType == 2) R.string.sport_cycling_background_lcoation_tip else R.string.sport_background_lcoation_tip)
                        dialogBean.mPositiveButtonText = context.getString(R.string.sport_go_settings)
                        dialogBean.mPositiveOnClickListener = BackgroundLocationRationaleClick(this)
                        dialogBean.mNegativeButtonText = context.getString(R.string.common_cancel)
                        dialogBean.mNegativeOnClickListener = ForegroundPermissionDenyClick(this)
                        dialogBean.mCancelable = true
                        val dialog = CurrencyDialog()
                        dialog.mDialogBean = dialogBean
                        dialog.showDialog(parentFragmentManager, "accessBackGroundLocationDialog", false)
                    }
                } else {
                    // Fine location denied: the dialog shown depends on whether background
                    // location is already held, and cancelling either dialog falls back to
                    // launchActivity(false).
                    if (requireContext().hasBackgroundLocationPermission()) {
                        val mAccessFineRemindDialog = SportAccessFineDialog(SportAccessFineDialog.DialogParams(
                            onResult = {
                                it.dismiss()
                                requireContext().openAppSettings()
                            },
                            onCancel = {
                                launchActivity(false)
                            },
                            titleRes = if (sportType == 2) R.string.sport_cycling_accessfine_tip else R.string.sport_accessfine_tip
                        ))
                        // Shown through the activity's fragment manager, unlike the other dialogs
                        // here, which use parentFragmentManager.
                        mAccessFineRemindDialog.showDialog(
                            requireActivity().getSupportFragmentManager(),
                            "mAccessFineRemindDialog",
                            false
                        )
                    } else {
                        val context = requireContext()
                        val dialogBean = DialogBean()
                        dialogBean.mTitle = context.getString(R.string.common_reminder)
                        dialogBean.mMessage = context.getString(if (sportType == 2) R.string.sport_cycling_background_and_accessfine_tip else R.string.sport_background_and_accessfine_tip)
                        dialogBean.mPositiveButtonText = context.getString(R.string.sport_go_settings)
                        dialogBean.mPositiveOnClickListener = (object : ActionCallback {
                            override fun onAction(alertDialog: AlertDialog) {
                                alertDialog.dismiss()
                                requireContext().openAppSettings()
                            }
                        })
                        dialogBean.mNegativeButtonText = context.getString(R.string.common_cancel)
                        dialogBean.mNegativeOnClickListener = (object : ActionCallback {
                            override fun onAction(alertDialog: AlertDialog) {
                                alertDialog.dismiss()
                                launchActivity(false)
                            }
                        })
                        dialogBean.mCancelable = true
                        val dialog = CurrencyDialog()
                        dialog.mDialogBean = dialogBean
                        dialog.showDialog(parentFragmentManager, "accessFineAndBackGroundLocationDialog", false)
                    }
                }
            }
        }
    }

    /**
     * isRequestNeeded is true only when both location permissions are held. For cycling (sportType
     * 2) a false value stops here, so cycling never starts without them; for sportType 1,
     * launchActivity(false) after a denial still runs the callback.
     */
    fun launchActivity(isRequestNeeded: Boolean) {
        if (sportType == 2 && !isRequestNeeded) {
            return
        }
        LogUtil.debug("launchActivity...")
        // Runs the callback only if processPermissions marked a launch as pending, then clears the
        // mark so the same request cannot launch twice.
        if (launchPending) {
            pendingLaunch?.invoke()
            launchPending = false
        }
    }

    fun processPermissions() {
        // Returns quietly when the fragment is not attached, since the later steps need its
        // context and fragment managers.
        if (!isAdded) return
        launchPending = true
        // Only sportType 0 on Android 10 (API 29) and later checks activity recognition, which is
        // a runtime permission from that level on; the result comes back under
        // ACTIVITY_RECOGNITION_CODE.
        if (sportType == 0 && Build.VERSION.SDK_INT >= 29 &&
            !requireContext().hasPermission("android.permission.ACTIVITY_RECOGNITION")
        ) {
            requestPermissions(arrayOf("android.permission.ACTIVITY_RECOGNITION"), ACTIVITY_RECOGNITION_CODE)
        } else {
            // The stored flag is read on the IO dispatcher, and the dialog is then shown on the
            // lifecycle scope's main thread; the coroutine is cancelled if the fragment's
            // lifecycle ends first.
            lifecycleScope.launch {
                val isShowDialog = withContext(Dispatchers.IO) {
                    DataStoreUtil.output(requireContext(), "key_gsp_accessfine_remind", true)
                }
                // A true value for key_gsp_accessfine_remind shows the reminder dialog before the
                // GPS check; false goes straight to ensureGpsEnabled.
                if (isShowDialog) {
                    val mFirstRemindOpenGpsAndAccessFineDialog =
                        SportPermissionDialog(onResult = {
                            it.dismiss()
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Writes false under the same key so the reminder is not shown
                                // again; the GPS check goes on without waiting for this write.
                                DataStoreUtil.input(requireContext(), "key_gsp_accessfine_remind", false)
                            }
                            ensureGpsEnabled(this@PermissionProcess)
                        })
                    mFirstRemindOpenGpsAndAccessFineDialog.showDialog(
                        parentFragmentManager,
                        "mFirstRemindOpenGpsAndAccessFineDialog",
                        false
                    )
                } else {
                    ensureGpsEnabled(this@PermissionProcess)
                }
            }
        }
    }
}
