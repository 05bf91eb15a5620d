/*
 * A camera screen that a connected device can also control remotely. onCreate sets up the window
 * and view, wires the local capture button and the device listener, and creates a Camera2Helper
 * whose state updates go into the view model's LiveData and on to a CameraStateObserver.
 * Permissions are requested in onStart. The camera is opened in onResume only once every required
 * permission is held, and it is released in onPause and again in onDestroy. Remote takePicture
 * requests run a three-second on-screen countdown, and an atomic flag drops any requests that
 * overlap it.
 */
package com.transsion.module.device.view.activity

import analytics.event.TrackEvent
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.camera.CameraStateObserver
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.R
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.LoginDetectUtil
import com.transsion.common.utils.StatusBarUtil
import com.transsion.common.utils.debounceClickFlow
import com.transsion.common.utils.hasAllPermissions
import com.transsion.common.utils.isTablet
import com.transsion.common.utils.openAppSettings
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CompletionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.utils.Camera2Helper
import com.transsion.module.device.viewmodel.CameraActivityViewModel
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import athena.AthenaConfig
import databinding.DeviceActivityCameraBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CameraActivity : BaseDeviceActivity(), IDeviceCameraListener {

    private val viewModel: CameraActivityViewModel by viewModels()

    private val deviceManager: IDeviceManagerSpi by inject()
    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity reaches STARTED. The grant results go to CameraPermissionCallback.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CameraPermissionCallback(this))

    /**
     * On API 33 and above only READ_MEDIA_IMAGES is listed; older releases use the read and write
     * storage pair.
     */
    private val storagePermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Storage permissions are added only below Android Q (API 29). From Q on, only CAMERA gates
     * capture, dialogs and camera opening.
     */
    val requiredPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) storagePermissions + cameraPermissions else cameraPermissions


    lateinit var mBinding: DeviceActivityCameraBinding

    var cameraHelper: Camera2Helper? = null
    /**
     * Seconds left in the remote countdown. countdown resets it to 3 after each shot.
     */
    private val mCountdownSecond = AtomicInteger(3)
    /**
     * Stays false while a countdown runs, so repeated remote takePicture calls are ignored until
     * the shot is taken.
     */
    private val mAbleTakePicture = AtomicBoolean(true)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        StatusBarUtil.setTransparentStatusBar(this, true, true)
        StatusBarUtil.toggleStatusBarLightMode(this)
        StatusBarUtil.setTransparentNavigationBar(window)
        // Tablets keep free rotation, while phones are locked to portrait.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mBinding = DeviceActivityCameraBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.deviceCameraChange.setOnClickListener {
            cameraHelper?.switchCamera()
        }
        lifecycleScope.launch {
            // The debounced capture button shoots only with every required permission. Otherwise
            // the dialog shows the camera message when CAMERA is missing and the media message
            // when only storage is missing.
            mBinding.deviceCameraCapture.debounceClickFlow().collect {
                if (hasAllPermissions(requiredPermissions)) {
                    cameraHelper?.takePicture()
                } else {
                    showPermissionDialog(!hasAllPermissions(cameraPermissions))
                }
            }
        }
        // Only devices that tie the camera to lifecycle get foreground updates. A 500 ms debounce
        // plus collectLatest means a quick background and foreground flip sends only the settled
        // state.
        if (deviceManager.connectedDevice?.isCameraWithLifecycle() == true) {
            lifecycleScope.launch {
                LoginDetectUtil.foregroundFlow.debounce(500).collectLatest {
                    deviceManager.connectedDevice?.switchCameraView(it)
                }
            }
        }
        // The device is told to show its camera view on every creation, whether or not it uses
        // lifecycle updates.
        deviceManager.connectedDevice?.switchCameraView(true)
        deviceManager.connectedDevice?.registerCameraOperationListener(this)
        // State reported by the helper is pushed into the view model's LiveData, which the
        // CameraStateObserver registered below consumes.
        cameraHelper = Camera2Helper(this, mBinding.deviceCameraSurface, mBinding.deviceCameraAlbum) {
            viewModel.valueLiveData.value = it
        }
        viewModel.valueLiveData.observe(this, CameraStateObserver(this, 1))
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        if (hasAllPermissions(requiredPermissions)) {
            // The camera is opened here only when the surface was already visible. When it was
            // hidden, this code just makes it visible.
            val isVisible = mBinding.deviceCameraSurface.visibility == View.VISIBLE
            mBinding.deviceCameraSurface.visibility = View.VISIBLE
            if (isVisible) {
                cameraHelper?.openCamera()
            }
            LogUtil.verbose(("onStart: mBinding.deviceCameraSurface VISIBLE"))
        }
        // Re-deliver the current value so observers refresh
        val liveData = viewModel.valueLiveData
        liveData.value = liveData.value
        BaseLibConfig.logInfo("camera_control_cl" + "sendAthenaData:")
        // The tracking event is submitted only when an app id is configured.
        AthenaConfig.appId?.let {
            TrackEvent("camera_control_cl", it).submit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Matches onResume: the camera is released only while the surface is shown.
        if (mBinding.deviceCameraSurface.visibility == View.VISIBLE) {
            LogUtil.verbose(("onStop: mBinding.deviceCameraSurface INVISIBLE"))
            cameraHelper?.releaseCamera()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!hasAllPermissions(requiredPermissions)) {
            // Requests every required permission again on each start until all of them are
            // granted.
            permissionLauncher.launch(requiredPermissions)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        deviceManager.connectedDevice?.unRegisterCameraOperationListener(this)
        // Releases the camera before quitting the helper's thread. quitSafely lets messages
        // already queued on that thread finish.
        cameraHelper?.releaseCamera()
        cameraHelper?.cameraThread?.quitSafely()
    }

    /**
     * "Go to settings" keeps the activity open so the check can run again on return. Cancel or a
     * touch outside the dialog closes the whole screen.
     */
    fun showPermissionDialog(isCameraPermission: Boolean) {
        val messageResId =
            if (isCameraPermission) R.string.common_share_camera_permission else R.string.common_share_media_permission

        val bean = DialogBean().apply {
            mCancelable = true
            mTitle = getString(R.string.common_reminder)
            mMessage = getString(messageResId)
            mPositiveButtonText = getString(R.string.common_go_settings)
            mPositiveOnClickListener = ActionCallback { dialog ->
                dialog.dismiss()
                dialog.context.openAppSettings()
            }

            mNegativeButtonText = getString(R.string.common_cancel)
            mNegativeOnClickListener= ActionCallback {
                it.dismiss()
                finish()
            }

            mOnTouchOutsideListener = CompletionCallback {
                finish()
            }
        }

        val dialog = CurrencyDialog()
        dialog.mDialogBean = bean
        dialog.show(supportFragmentManager, "showPermissionDialog")
    }

    override fun exchangeCamera() {
        cameraHelper?.switchCamera()
    }

    override fun exitCamera() {
        finish()
    }

    /**
     * Called by the connected device. The call is silently ignored without permissions or while a
     * countdown is already running.
     */
    override fun takePicture() {
        if (hasAllPermissions(requiredPermissions)) {
            if (mAbleTakePicture.get()) {
                mAbleTakePicture.set(false)
                lifecycleScope.launch(Dispatchers.Main) {
                    mBinding.deviceCountdown.visibility = View.VISIBLE
                    countdown()
                }
            }
        }
    }

    /**
     * Starting from 3, the loop shows 3, 2, 1 and 0 with one-second waits between them, about
     * three seconds in all. On 0 it takes the picture, hides the label, resets the counter to 3
     * and re-enables remote capture.
     */
    suspend fun countdown() {
        with(mBinding.deviceCountdown) {
            while (true) {
                text = mCountdownSecond.get().toString()
                if (mCountdownSecond.get() == 0) {
                    cameraHelper?.takePicture()
                    visibility = View.GONE
                    mCountdownSecond.set(3)
                    mAbleTakePicture.set(true)
                    break
                } else {
                    mCountdownSecond.set(mCountdownSecond.get() - 1)
                }
                delay(1000)
            }
        }
    }

    /**
     * A Glide listener for the album thumbnail. If the thumbnail fails to load, the album button
     * loses its image and its click handler, so there is nothing to open. Both callbacks return
     * false, so Glide still handles the target itself.
     */
    class AlbumLoadListener(private val activity: CameraActivity) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            activity.mBinding.deviceCameraAlbum.setOnClickListener(null)
            activity.mBinding.deviceCameraAlbum.setImageDrawable(null)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false
    }
}
