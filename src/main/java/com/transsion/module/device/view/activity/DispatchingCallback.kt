/*
 * Serves two callback roles through one class, and kind picks the branch in each role. As an
 * activity-result callback, kind 0 re-launches DeviceScanActivity's permission request. Kind 1
 * handles ScanQrCodeActivity's camera permission result, and any other kind passes a QR scan
 * result to DeviceScanDialogFragment. As a Flutter BasicMessageChannel handler, kind 0 serves a
 * url-launcher call and any other kind serves a shared-preferences call. The two roles read kind
 * and target differently, so an instance works only through the interface that matches its target
 * type.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.transsion.common.R
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.view.fragment.DeviceScanDialogFragment
import io.flutter.plugin.common.BasicMessageChannel
import com.transsion.common.utils.openAppSettings
import com.transsion.common.view.ActionCallback
import com.journeyapps.barcodescanner.ScanIntentResult

class DispatchingCallback(val target: Any, val kind: Int) : ActivityResultCallback<Any?>, BasicMessageChannel.MessageHandler<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The ActivityResult itself is ignored; returning from the launched activity just
                // triggers the required-permission request again.
                val activity = target as DeviceScanActivity
                val result = result as ActivityResult
                activity.permissionLauncher.launch(DeviceScanActivity.requiredPermissions)
            }

            1 -> {
                val activity = target as ScanQrCodeActivity
                val result = result as Map<String, Any>
                // When CAMERA is missing from the result map, nothing happens.
                if (result[Manifest.permission.CAMERA] != null) {
                    if (result[Manifest.permission.CAMERA] == true) {
                        // A granted camera permission only sets the permissionRequested flag and
                        // logs; no UI is changed here.
                        activity.permissionRequested = true
                        LogUtil.debug("${activity.tag},Camera is granted")
                    } else {
                        val data = DialogBean().apply {
                            mCancelable = true
                            mTitle = activity.getString(R.string.common_reminder)
                            mMessage = activity.getString(R.string.common_share_camera_permission)
                            mPositiveButtonText = activity.getString(R.string.common_go_settings)
                            // The dialog is dismissed first, then the app settings screen is
                            // opened using the dialog's own context.
                            mPositiveOnClickListener = ActionCallback { dialog ->
                                dialog.dismiss()
                                dialog.context.openAppSettings()
                            }
                            mNegativeButtonText = activity.getString(R.string.common_cancel)
                            mNegativeOnClickListener = DeviceTypeFilter()
                            mOnDismissListener = ActivityDismissListener(
                                activity,
                                1
                            )
                        }
                        val scanDialog = CurrencyDialog().apply {
                            mDialogBean = data
                        }
                        // The cancelable dialog is shown under the fragment tag
                        // "showPermissionDialog".
                        scanDialog.show(activity.supportFragmentManager, "showPermissionDialog")
                    }
                }
            }
            else -> {
                (target as DeviceScanDialogFragment).handleQrCodeResult(
                    result as ScanIntentResult
                )
            }
        }
    }

    override fun onMessage(
        message: Any?,
        reply: BasicMessageChannel.Reply<Any?>
    ) {
        // Each branch replies exactly once after the call runs. The reply list holds the single
        // output on success, or the entries built from the exception when the call throws.
        when (kind) {
            0 -> {
                val target = target as io.flutter.plugins.urllauncher.Messages.b_2
                val wrapped: ArrayList<Any?> = ArrayList<Any?>()
                // The message must be a list whose first element is a String; this cast runs
                // outside the try, so a malformed message throws from onMessage before any reply
                // is sent.
                val inputArg = (message as ArrayList<*>)[0] as String
                try {
                    // 调用实际的方法并获取返回值
                    val output = (target as io.flutter.plugins.urllauncher.a_2).b(inputArg)

                    // 将输出和错误（如果有）封装到 wrapped 中
                    wrapped.add(0, output)
                } catch (exception: Throwable) {
                    // 将异常转换为包含错误信息的 ArrayList
                    val errorList = io.flutter.plugins.urllauncher.Messages.a(exception)
                    wrapped.addAll(errorList)
                }
                reply.reply(wrapped)
            }

            else -> {
                val target = target as io.flutter.plugins.sharedpreferences.Messages.a_2
                val wrapped: ArrayList<Any?> = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                // The arguments are read by position: index 0 is the prefix and index 1 is the
                // key, both cast to String before the try.
                val prefixArg = args[0] as String
                val keyArg = args[1] as String
                try {
                    // 调用实际的方法并获取返回值
                    val output = (target as io.flutter.plugins.sharedpreferences.a_2).f(prefixArg, keyArg)

                    // 将输出和错误（如果有）封装到 wrapped 中
                    wrapped.add(0, output)
                } catch (exception: Throwable) {
                    // 将异常转换为包含错误信息的 ArrayList
                    val errorList = io.flutter.plugins.sharedpreferences.Messages.wrapError(exception)
                    wrapped.addAll(errorList)
                }
                reply.reply(wrapped)
            }
        }
    }
}
