/*
 * Shows a camera QR scanner whose CaptureManager follows the activity's lifecycle, with a toolbar
 * that can also open an album picker. A code from the camera or the album ends the screen with
 * RESULT_OK and the result intent. Camera permission is requested on each start while it is
 * missing.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.journeyapps.barcodescanner.CaptureManager
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.StatusBarUtil
import com.transsion.common.utils.hasAllPermissions
import com.transsion.module.device.R
import com.transsion.module.device.databinding.ActivityScanQrCodeBinding

class ScanQrCodeActivity : BaseDeviceActivity() {
    /**
     * Launchers must be registered before the activity is started; registering them at
     * construction meets that rule.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions(), ::onPermission)
    val tag = "ScanQrCodeActivity"
    var permissionRequested = false
    private lateinit var mBinding: ActivityScanQrCodeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityScanQrCodeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtil.setTransparentStatusBar(this, true, true)
        // When the setting is absent, the default of 0 applies. Mode 0 gets a solid dark
        // navigation bar, and any other mode a transparent one.
        val mode = Settings.Secure.getInt(contentResolver, "navigation_mode", 0)
        if (mode == 0) {
            window.navigationBarColor = Color.parseColor("#1A1A1A")
        } else {
            StatusBarUtil.setTransparentNavigationBar(window)
        }
        // This must be written before initializeFromIntent reads the intent below, so the scanner
        // is not locked to one orientation.
        intent.putExtra("SCAN_ORIENTATION_LOCKED", false)
        mBinding.run {
            toolbar.setNavigationOnClickListener {
                finish()
            }
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_gallery -> {
                        val permissions = arrayOf(Manifest.permission.CAMERA)
                        // If permission is missing, the tap only requests it, because onPermission
                        // just logs. The album opens on a later tap.
                        if (!this@ScanQrCodeActivity.hasAllPermissions(permissions)) {
                            permissionLauncher.launch(permissions)
                        } else {
                            openGallery()
                        }

                        // Returning true marks the menu click as handled.
                        true
                    }

                    else -> ScanQrMenuClickListener(this@ScanQrCodeActivity).onMenuItemClick(it)
                }
            }
            //初始化二维码扫描
            mCapture = CaptureManager(this@ScanQrCodeActivity, zxingBarcodeScanner).apply {
                this.initializeFromIntent(intent, savedInstanceState)
            }
            // The library's own missing-permission dialog is off because onStart requests the
            // permission itself.
            mCapture.setShowMissingCameraPermissionDialog(false)
            mCapture.decode()
        }

    }

    private fun onPermission(resultMap: Map<String, Boolean>) {
        val result = resultMap[Manifest.permission.CAMERA] ?: false
        LogUtil.d("$tag, onPermission:$result")

    }

    /**
     * Assigned in onCreate, so the lifecycle overrides below depend on onCreate having run.
     */
    private lateinit var mCapture: CaptureManager


    /**
     * A code read from a picture ends the scan with that code, as the camera would.
     */
    private val albumLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    private fun openGallery() {
        albumLauncher.launch(Intent(this, QrCodeAlbumActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        mCapture.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwarding pause and resume lets CaptureManager stop and restart the camera along with
        // the activity.
        mCapture.onPause()

    }

    override fun onResume() {
        super.onResume()
        mCapture.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCapture.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // The persistable variant saves the same capture state into outState only.
        mCapture.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from the background while still denied prompts
        // again.
        if (!hasAllPermissions(arrayOf(Manifest.permission.CAMERA))) {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }
}
