/*
 * Screen that collects phone, call log, contacts and call-handling permissions plus notification
 * listener access, and starts CallInViewModel once they are in place. onCreate registers the
 * permission launcher, builds the view and asks at once; tapping the title asks again. If every
 * permission is granted but listener access is off, the system listener settings open and a flag
 * is set. onResume consumes that flag to ask again, and calls viewModel.init whenever
 * hasPermissions passes.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.transsion.common.utils.LogUtil
import app.device.databinding.CallInBinding
import app.device.databinding.CallInSwitchBinding
import com.transsion.module.device.R
import com.transsion.module.device.utils.NotificationUtil
import com.transsion.module.device.viewmodel.CallInViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallInActivity : BaseDeviceActivity() {
    val viewModel: CallInViewModel by viewModel()

    lateinit var mBinding: CallInBinding
    /**
     * Set only after the listener settings screen is opened, and read once by the next onResume.
     */
    private var pendingPermissionRequest = false

    /**
     * Assigned in onCreate before any call to requestPermissions, which would fail on an
     * uninitialized launcher.
     */
    private lateinit var mResult: ActivityResultLauncher<Array<String>>

    fun init() {
        mBinding = CallInSwitchBinding(layoutInflater.inflate(R.layout.device_activity_call_in, null), null)
        setContentView(mBinding.root)
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = this
        mBinding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        mResult = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // Ask again for the permissions once the user is back from the notification access screen
            val notificationResult = { pendingPermissionRequest = true }
            // Only when the user granted each requested permission is listener access checked.
            if (result.values.all { it }) {
                if (!NotificationUtil.isNotificationListenerEnabled(this)) {
                    startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                    notificationResult()
                }
            }
        }

        init()
        // Runs after init so the layout is already set when the permission dialog appears.
        requestPermissions()

        mBinding.tvTitle.setOnClickListener { requestPermissions() }
    }

    fun requestPermissions() {
        mResult.launch(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) android.Manifest.permission.ANSWER_PHONE_CALLS else android.Manifest.permission.CALL_PHONE
            )
        )
    }

    /**
     * The checks short-circuit, so listener access is only queried when all three runtime
     * permissions are granted.
     */
    fun hasPermissions() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) android.Manifest.permission.ANSWER_PHONE_CALLS else android.Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED &&
                NotificationUtil.isNotificationListenerEnabled(this)

    override fun onResume() {
        super.onResume()
        LogUtil.info("CallInActivity onResume")
        if (pendingPermissionRequest) {
            // Cleared before asking so a later resume does not ask again by itself.
            pendingPermissionRequest = false
            requestPermissions()
        }
        // Checked on every resume, so viewModel.init can run again each time the user returns with
        // permissions granted.
        if (hasPermissions()) viewModel.init()
    }

}
