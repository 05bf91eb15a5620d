/*
 * Obtains the activity recognition permission and returns the outcome as an activity result. If
 * the permission is already held, or the platform is older than Android Q, onCreate finishes at
 * once with RESULT_OK and isGrant set. Otherwise it requests the permission and hands the result
 * to MultiplexedCallback. The lazily built dialog offers cancel, which finishes the activity, or
 * going to app settings, which opens settings and then finishes.
 */
package com.transsion.module.health.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.transsion.common.bean.DialogBean
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.health.R
import unnamed.MultiplexedCallback

class OutputPermissionActivity: AppCompatActivity() {
    val dialog : CurrencyDialog by lazy {
        // Captured here because inside the DialogBean apply block this refers to the bean, so the
        // activity must be reached through this@OutputPermissionActivity.
        val context: Context = this
        CurrencyDialog().apply {
            mDialogBean = DialogBean().apply {
                mCancelable = true
                mNegativeButtonText = context.getString(R.string.common_cancel)
                mNegativeOnClickListener = CancelDialogListener(this@OutputPermissionActivity)
                mPositiveButtonText = context.getString(R.string.health_go_settings)
                mPositiveOnClickListener = GoSettingsDialogListener(this@OutputPermissionActivity)
                mMessageColor = this@OutputPermissionActivity.resources.getColor(R.color.health_text_color_cc000_dede)
                mMessage = context.getString(R.string.health_actiivty_off)
                mOnDismissListener = OutputPermissionDismissListener(this@OutputPermissionActivity)
            }
        }
    }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Before Android Q this permission is not requested at runtime, so older devices are
            // reported as granted without asking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent()
                intent.putExtra("isGrant", true)
                intent.putExtra("showRationale", false)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // Registration happens in onCreate, which the Activity Result API requires before
                // the activity is started, and the launch follows straight away.
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    MultiplexedCallback(this, 2).onActivityResult(it)
                }
                    .launch(Manifest.permission.ACTIVITY_RECOGNITION)
            }
        }

}
