/*
 * Handles activity results for two screens, chosen by kind, and each kind must match owner's
 * concrete type or the unchecked casts throw ClassCastException. Kind 0 takes the permission map
 * from a CallInActivity request and finds denied permissions that
 * PermissionCompat.shouldShowRationale reports false for. It then either hides the title or writes
 * those permissions into it, and may also show a reminder dialog. Any other kind takes a
 * DeviceScanActivity result. That activity is finished, and a new scan screen is started only when
 * the result is RESULT_OK.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.utils.PermissionUtils
import compat.PermissionCompat
import foldadapt.BaseFoldActivity

class ActivityResultHandler(
    val owner: BaseFoldActivity<*>,
    val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as CallInActivity
                val permissions: Map<String, Boolean> = result as Map<String, Boolean>

                // The map holds permission name to granted flag, so the keys with a true value are
                // the granted permissions.
                val allowPermissions = permissions.filter { it.value }.map { it.key }

                // Removing the granted keys from all requested keys leaves the denied ones. For
                // example, {READ_CONTACTS=true, READ_CALL_LOG=false} leaves {READ_CALL_LOG}, and
                // an all-granted map leaves an empty set.
                val permissionsName = permissions.mapValues { it.value }.keys.toMutableSet()
                permissionsName.removeAll(allowPermissions.toSet())
                val existingPerms = when (permissionsName.size) {
                    0 -> emptySet<String>()
                    1 -> permissionsName.toSet()
                    else -> permissionsName.toSet()
                }

                // 已拒绝/被限制的权限
                val permissionList = existingPerms.map { it }
                // A denied permission stays in this list only when shouldShowRationale returns
                // false for it; denials that can still show a rationale are dropped.
                val noAllowedPermissions = mutableListOf<String>().apply {
                    addAll(permissionList)
                    permissionList.forEach {
                        if (PermissionCompat.shouldShowRationale(activity, it)) remove(it)
                    }
                }

                val allowedPermissions = permissionList.toMutableList().apply {
                    removeAll(noAllowedPermissions.toSet())
                }

                // The Boolean returned here gates both hiding the title and showing the dialog
                // below.
                val notificationResult = PermissionUtils.checkNotificationEnabled(
                    activity,
                    CallInActivityNotificationResult(activity)
                )


                // The title is hidden only when nothing is blocked and the notification check
                // passed; otherwise it is shown with the blocked list.
                if (noAllowedPermissions.isEmpty() && notificationResult) {
                    activity.binding.tvTitle.visibility = View.GONE
                } else {
                    LogUtil.info("has permission no allow")
                    activity.viewModel.callInStatus.i(false)
                    val stringBuilder = StringBuilder()
                    // Only contacts, call log and phone state get a label; any other permission
                    // leaves the forEach early and adds neither a label nor a separator.
                    noAllowedPermissions.forEach {
                        when (it) {
                            Manifest.permission.READ_CONTACTS -> stringBuilder.append(activity.getString(R.string.device_contacts))

                            Manifest.permission.READ_CALL_LOG -> stringBuilder.append(activity.getString(R.string.device_call_log))

                            Manifest.permission.READ_PHONE_STATE -> stringBuilder.append(activity.getString(R.string.device_phone))

                            else -> return@forEach
                        }
                        stringBuilder.append("/")
                    }
                    LogUtil.info("stringBuilder:$stringBuilder")
                    // This trims the separator left after the last label, so "Contacts/Call log/"
                    // becomes "Contacts/Call log". If no label was added, the builder stays empty.
                    if (stringBuilder.endsWith("/")) {
                        stringBuilder.deleteCharAt(stringBuilder.lastIndex)
                    }
                    LogUtil.info("stringBuilder:$stringBuilder")
                    // The resource string is filled with the app name and the joined labels.
                    activity.binding.tvTitle.text = activity.getString(
                        R.string.device_open_permission,
                        activity.getString(R.string.app_name), stringBuilder.toString()
                    )
                    activity.binding.tvTitle.visibility = View.VISIBLE
                    // The dialog is shown only when the notification check passed; when it failed,
                    // the title alone reports the missing permissions.
                    if (notificationResult) {
                        // The first match in this order wins: contacts, then call log, then phone
                        // state. If none of the three is blocked, the else branch returns from
                        // onActivityResult, so no dialog is shown.
                        val promptMessage = when {
                            noAllowedPermissions.contains(Manifest.permission.READ_CONTACTS) ->
                                activity.getString(R.string.health_contact_permission_hint)

                            noAllowedPermissions.contains(Manifest.permission.READ_CALL_LOG) ->
                                activity.getString(R.string.health_call_record_permission_hint)

                            noAllowedPermissions.contains(Manifest.permission.READ_PHONE_STATE) ->
                                activity.getString(R.string.health_dial_manage_permission_hint)

                            else -> return
                        }
                        val promptTitle = activity.getString(R.string.common_reminder)
                        val data = DialogBean()
                        data.mMessage = promptMessage
                        data.mTitle = promptTitle
                        val cancelText = activity.getString(R.string.device_common_cancel)
                        val cancelListener = com.caltenex.u0.i_2()
                        data.mNegativeButtonText = cancelText
                        data.mNegativeOnClickListener = cancelListener
                        val confirmText = activity.getString(R.string.common_confirm)
                        val confirmListener = AppContextHolder(activity)
                        data.mPositiveButtonText = confirmText
                        data.mPositiveOnClickListener = confirmListener
                        // The dialog is built from the DialogBean above and shown under the
                        // fragment tag "permission".
                        CurrencyDialog().apply {
                            mDialogBean = data
                        }.showDialog(activity.supportFragmentManager, "permission", false)
                    }
                }
            }
            else -> {
                // This branch handles every kind other than 0.
                val activity = owner as DeviceScanActivity
                val result = result as ActivityResult
                val resultCode = result.resultCode
                // The activity finishes whatever the result code is, so a cancelled result simply
                // closes the scan screen.
                activity.finish()
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK a fresh DeviceScanActivity is started with the arguments
                    // "device" and false.
                    activity.startActivity(
                        DeviceScanActivity.buildIntent(
                            activity,
                            "device",
                            false
                        )
                    )
                }
            }

        }
    }

}
