/*
 * Runs a Camera2 preview on a TextureView and takes still JPEG pictures that are rotated or
 * mirrored and then saved. When the texture becomes available, openCamera picks the camera whose
 * lens matches lensFacing, starts orientation tracking, checks the CAMERA permission and opens the
 * device on a background HandlerThread. deviceStateCallback.onOpened chooses a preview size, sets
 * a scale and rotation transform on the view, creates the ImageReader and opens a capture session,
 * and sessionStateCallback then starts the repeating preview. takePicture sends a still request to
 * the reader, whose listener passes the JPEG bytes to savePic on a worker thread. releaseCamera
 * tears everything down, and switchCamera is simply a release followed by an open with the other
 * lens.
 */
package com.transsion.module.device.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.ExifInterface
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import camera.CameraSize
import camera.OrientationListener
import com.transsion.common.utils.LogUtil
import com.transsion.xuanniao.account.comm.widget.RoundImageView
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils
import androidx.core.content.PermissionChecker
import preview.DefaultPreviewSizeSelector
import preview.PreviewSizeSelector

/**
 * Lint's permission check is suppressed for the whole class because openCamera checks the CAMERA
 * permission itself before calling CameraManager.openCamera.
 */
@SuppressLint("MissingPermission")
class Camera2Helper(
    val mActivity: AppCompatActivity,
    val textureView: TextureView,
    val roundImageView: RoundImageView,
    val onOrientationChange: (Any?) -> Unit,
) {
    /**
     * Created lazily on first use, from the application context, so the manager does not hold the
     * activity.
     */
    private val cameraManager by lazy {
        mActivity.applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    /**
     * openCamera overwrites this with the matching id, and keeps the previous value when no camera
     * matches lensFacing.
     */
    private var cameraId: String = "0"
    /**
     * The lens that openCamera looks for. switchCamera flips it, and savePic mirrors front-lens
     * pictures.
     */
    private var lensFacing: Int = CameraCharacteristics.LENS_FACING_BACK
    /**
     * Only set inside the openCamera loop and never cleared, so it is null only until a first
     * match is found.
     */
    private var cameraCharacteristics: CameraCharacteristics? = null
    /**
     * takePicture refuses to capture while this is false; a completed capture or a handled image
     * sets it back to true.
     */
    private var captureReady = true
    /**
     * Every device callback stores its device here, including onDisconnected and onError.
     */
    var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var previewSurface: Surface? = null

    /**
     * The thread starts at construction; device, session, capture and ImageReader callbacks all
     * run on its looper through cameraHandler.
     */
    val cameraThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler = Handler(cameraThread.looper)

    /**
     * Read in openCamera; onOpened reads its own local copy from the characteristics instead.
     */
    var sensorOrientation = 0
    /**
     * switchCamera needs this to be true. The captureCallback attached to the repeating preview
     * sets it on each completed frame, and releaseCamera clears it.
     */
    private var cameraReady = false
    private val orientationListener = OrientationListener()
    private var relativeOrientation: CameraOrientationLiveData? = null
    /**
     * Holds the raw display rotation constant (0 to 3), not degrees, captured just before the open
     * request.
     */
    var openedOrientation = -1
    /**
     * Created once in onOpened and nulled in releaseCamera, so each reopen builds a new reader.
     */
    private var imageReader: ImageReader? = null

    init {
        mActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // quitSafely lets already-queued camera messages finish; after this cameraHandler
                // can no longer deliver work.
                cameraThread.quitSafely()
            }
        })
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                Log.d("Camera2Helper", "onSurfaceTextureAvailable")
                openCamera()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                LogUtil.info("Camera2Helper#onSurfaceTextureSizeChanged, width: $width, height: ${height}")
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                Log.d("Camera2Helper", "onSurfaceTextureDestroyed")
                // Returning true tells TextureView to release the SurfaceTexture itself once the
                // camera is closed.
                releaseCamera()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    /** Switches between the front and the back camera. */
    fun switchCamera() {
        // Ignored until a camera is open and the texture exists. The release has to come first
        // because only one device and one session are tracked, so opening first would drop the old
        // references unclosed.
        if (cameraReady && textureView.isAvailable) {
            lensFacing = if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                CameraCharacteristics.LENS_FACING_BACK
            } else {
                CameraCharacteristics.LENS_FACING_FRONT
            }
            releaseCamera()
            openCamera()
        }
    }

    fun openCamera() {
        val cameraIdList = cameraManager.cameraIdList
        if (cameraIdList.isEmpty()) {
            LogUtil.verbose("no camera")
            return
        }

        // The loop never breaks, so the last matching id wins. For example, with ids "0", "1" and
        // "2" where "0" and "2" face back, "2" is chosen.
        cameraIdList.forEach {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(it)
            val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
            if (facing != null && facing == lensFacing) {
                cameraId = it
                this.cameraCharacteristics = cameraCharacteristics
            }
            LogUtil.verbose("mCameraId: $it")
        }
        val characteristics = cameraCharacteristics
        // If no camera has ever matched, the method marks itself ready and returns without opening
        // anything.
        if (characteristics == null) {
            cameraReady = true
            return
        }
        mActivity.apply {
            // The orientation listener is reset and restarted on each open, and forwards every
            // orientation value to the constructor's onOrientationChange callback.
            if (!isFinishing && !isDestroyed) {
                orientationListener.reset()
                orientationListener.start(this, object : OrientationListener.OrientationChangeCallback {
                    override fun onOrientationChange(orientation: Int) {
                        this@Camera2Helper.onOrientationChange(orientation)
                    }
                })
            }
            // The observer only logs. savePic reads relativeOrientation.value and falls back to 90
            // when it has no value.
            val liveData = CameraOrientationLiveData(this, characteristics)
            liveData.observe(this) { value ->
                LogUtil.debug("relativeOrientation change $value")
            }
            relativeOrientation = liveData
            val level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            // A LEGACY hardware level is only logged; opening continues.
            if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                LogUtil.verbose("Camera not support!!!")
            }
            // Uses !!, so missing characteristics would throw out of openCamera, which has no try
            // around this line.
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
            if (PermissionChecker.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtil.verbose("no camera permission！")
            } else {
                openedOrientation = (mActivity.windowManager.defaultDisplay.rotation)
                LogUtil.debug("openCamera setOpenedOrientation $openedOrientation")
                // Open failures are only logged, and cameraReady stays false.
                runCatching {
                    cameraManager.openCamera(cameraId, deviceStateCallback, cameraHandler)
                }.onFailure {
                    LogUtil.debug("open Camera exception $it")
                }
            }
        }
    }

    /**
     * The session closes before the device and the surfaces. Every field is nulled, so a second
     * call does nothing more.
     */
    fun releaseCamera() {
        LogUtil.debug("releaseCamera")
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        previewSurface?.release()
        previewSurface = null
        imageReader?.close()
        imageReader = null
        cameraReady = false
        orientationListener.reset()
    }

    private val deviceStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            LogUtil.verbose("onOpened")
            cameraDevice = camera
            textureView.apply {
                // If the texture has gone by now, the method returns with the opened device still
                // stored in cameraDevice, for releaseCamera to close.
                if (surfaceTexture == null || !isAvailable) return
                val cameraInfo =
                    cameraManager.getCameraCharacteristics(cameraId)
                // Turns the rotation index into degrees; for example, ROTATION_90 (1) becomes 90.
                val rotations: Int =
                    mActivity.windowManager.defaultDisplay.rotation * 90
                val applicationContext: Context = context.applicationContext
                val dimensions =
                    ScreenUtils.getRawScreenSize(applicationContext)
                // The target is the raw screen size in pixels, with the width first.
                val targetSize = Size(dimensions[0], dimensions[1])
                val configs =
                    cameraInfo.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                val sizes = configs?.getOutputSizes(SurfaceTexture::class.java)
                val size: Size
                if (sizes == null) {
                    size = Size(0, 0)
                } else {
                    val selector: PreviewSizeSelector = DefaultPreviewSizeSelector()
                    // The selector gets the target with width and height swapped, in
                    // sensor-landscape order; for example, a 1080x2400 screen asks for 2400x1080.
                    val select = selector.select(
                        sizes.map { CameraSize(it.width, it.height) },
                        CameraSize(targetSize.height, targetSize.width)
                    )
                    LogUtil.debug("bestPreviewSize $select")
                    size = Size(select.width, select.height)
                }
                //fit center 此条件与setTransform的矩阵设置参数有关
                val characteristics = cameraInfo[CameraCharacteristics.SENSOR_ORIENTATION] ?: 0
                val sensorOrientation = cameraInfo[CameraCharacteristics.SENSOR_ORIENTATION] ?: 0
                val lensFacing = cameraInfo[CameraCharacteristics.LENS_FACING]
                // The sign decides whether display rotation is added (back lens) or subtracted
                // (front lens) below.
                val lensFacingInt =
                    if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                        1
                    } else {
                        -1
                    }
                // For a back lens with sensor 90 and rotation 0, (90 - 0 + 360) % 360 = 90, so
                // isRotate is true. For a front lens with sensor 270 and rotation 90, (270 - 90 +
                // 360) % 360 = 180, so it is false.
                val actualDisplayOrientation = (sensorOrientation - rotations * lensFacingInt + 360) % 360
                val isRotate = actualDisplayOrientation % 180 != 0
                val matrix = Matrix()
                var scaleX: Float
                var scaleY: Float
                // A sensor orientation of 0 pairs the preview axes the opposite way from a
                // non-zero one.
                if (characteristics == 0) {
                    scaleX = targetSize.width.toFloat() / if (isRotate) size.width else size.height
                    scaleY = targetSize.height.toFloat() / if (isRotate) size.height else size.width
                } else {
                    scaleX = targetSize.width.toFloat() / if (isRotate) size.height else size.width
                    scaleY = targetSize.height.toFloat() / if (isRotate) size.width else size.height
                }
                // The larger factor is used so that both axes reach at least the target size. For
                // a 1080x2400 target, a 1920x1080 preview and sensor 90: scaleX = 1, scaleY =
                // 1.25, needI = 1.25, and the matrix scales by 1.25 and 1.
                val needI = max(scaleX, scaleY)
                val px = targetSize.width / 2f
                val py = targetSize.height / 2f
                if (isRotate) {
                    matrix.setScale(1 / scaleX * needI, 1 / scaleY * needI, px, py)
                } else {
                    // This branch also folds in the screen aspect ratio to swap the axes.
                    matrix.setScale(
                        targetSize.height.toFloat() / targetSize.width / scaleY * needI,
                        targetSize.width.toFloat() / targetSize.height / scaleX * needI,
                        px,
                        py
                    )
                }
                // Rotating by the negative display rotation around the view centre cancels the
                // rotation applied to the display.
                matrix.postRotate(-rotations.toFloat(), px, py)
                textureView.setTransform(matrix)
                LogUtil.debug("buildTargetTexture $needI")
                val texture = surfaceTexture
                // The camera output buffer is set to the chosen preview size so that it matches
                // the sizes used in the matrix.
                texture?.setDefaultBufferSize(size.width, size.height)
                if (imageReader == null) {
                    // Sized from the view's measured pixels with maxImages 1, so each image must
                    // be closed before the next one can be acquired.
                    imageReader = ImageReader.newInstance(
                        measuredWidth,
                        measuredHeight,
                        ImageFormat.JPEG,
                        1
                    ).apply {
                        setOnImageAvailableListener(imageAvailableListener, cameraHandler)
                    }
                }
                previewSurface = Surface(texture)
                //创建CaptureSession, !!!!注意这里必须要用安全调用
                runCatching {
                    camera.createCaptureSession(
                        listOf(previewSurface, imageReader?.surface),
                        sessionStateCallback,
                        cameraHandler
                    )
                }.onFailure { LogUtil.error("createCaptureSession error $it") }
            }
        }

        override fun onDisconnected(camera: CameraDevice) {
            LogUtil.verbose("onDisconnected")
            cameraDevice = camera
            // Errors from releasing or closing are caught and only logged.
            val release = runCatching {
                previewSurface?.release()
                cameraDevice?.close()
                cameraDevice = null
            }
            if (release.exceptionOrNull() != null) {
                LogUtil.debug("release failed")
            }
        }

        override fun onError(device: CameraDevice, error: Int) {
            LogUtil.verbose("onError $error")
            cameraDevice = device
            // The scope is new and not tied to the lifecycle, so the delayed recreate is not
            // cancelled with the activity.
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                mActivity.recreate()
            }
        }
    }

    /**
     * CameraCaptureSession的状态回调，配置完成后开始预览
     */
    private val sessionStateCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            // The session is stored before the request so takePicture can use it even if the
            // preview request fails.
            captureSession = session
            LogUtil.debug("Camera2Helper onConfigured")
            cameraDevice?.also { camera ->
                previewSurface?.also { surface ->
                    runCatching {
                        // The preview request targets only the preview surface; the reader only
                        // receives still requests.
                        session.setRepeatingRequest(
                            camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                                .apply {
                                    addTarget(surface)
                                }.build(), captureCallback, cameraHandler
                        )
                    }.onFailure { th -> LogUtil.error("setRepeatingRequest error $th") }
                }
            }
        }

        // Left empty: captureSession stays null, so a later takePicture sends nothing.
        override fun onConfigureFailed(session: CameraCaptureSession) {
        }
    }

    fun takePicture() {
        // All four conditions must hold, otherwise the call is only logged.
        if (cameraDevice == null || !textureView.isAvailable || !captureReady || imageReader == null) {
            LogUtil.debug("takePic not enable")
            return
        }
        // 此时访问摄像头设备时就不应该引入全局变量mCameraDevice，保持安全调用
        cameraDevice?.also { device ->
            val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(imageReader!!.surface)
            }
            captureSession?.also { session ->
                session.capture(
                    builder.build(),
                    null,
                    cameraHandler
                )
            }
        }
    }


    /**
     * These are initialised after the callbacks that reference them. That works because the
     * references are only read when callbacks fire, after construction has finished.
     */
    private val imageAvailableListener = ImageAvailableListener(this)
    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult,
        ) {
            super.onCaptureCompleted(session, request, result)
            cameraReady = true
            captureReady = true
        }

        override fun onCaptureFailed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            failure: CaptureFailure,
        ) {
            super.onCaptureFailed(session, request, failure)
            LogUtil.verbose("onCaptureFailed")
        }
    }

    /**
     * ImageReader获取拍摄的图片，注意释放Image资源
     */
    private class ImageAvailableListener(
        camera2Helper: Camera2Helper,
    ) : ImageReader.OnImageAvailableListener {
        /**
         * The weak reference keeps the reader from holding the helper alive; once it is cleared,
         * no image is acquired.
         */
        private val self = WeakReference(camera2Helper)

        @SuppressLint("WrongThread")
        override fun onImageAvailable(reader: ImageReader) {
            runCatching {
                self.get()?.apply {
                    val image = reader.acquireNextImage()
                    // A JPEG image has a single plane whose buffer holds the whole encoded file.
                    val buffer = image.planes[0].buffer
                    val bytes = ByteArray(buffer.remaining())
                    buffer.get(bytes)
                    // The mirror flag comes from lensFacing when the image arrives, not from when
                    // the request was sent.
                    savePic(bytes, lensFacing == CameraCharacteristics.LENS_FACING_FRONT)
                    captureReady = true
                    image.close()
                }
            }.onFailure { th -> LogUtil.verbose("capture failed $th") }
        }
    }

    fun savePic(data: ByteArray?, isMirror: Boolean) {
        // Each call starts a new thread, so decoding and saving stay off both the camera thread
        // and the UI thread.
        thread {
            try {
                if (data == null) return@thread
                val fileName = "IMG_${
                    SimpleDateFormat(
                        "yyyyMMdd_HHmmss",
                        Locale.US
                    ).format(Date())
                }.jpg"
                val orientation = relativeOrientation?.value ?: 90
                // Orientation plus mirroring is first mapped to an EXIF constant and then to a
                // matrix. For example, 90 on the back lens gives ROTATE_90 and a 90° rotation, and
                // 0 on the front lens gives FLIP_HORIZONTAL and a scale of (-1, 1). Any other
                // value stays UNDEFINED, which leaves the matrix as identity.
                var rotation = ExifInterface.ORIENTATION_UNDEFINED
                if (orientation == 0 && !isMirror) {
                    rotation = ExifInterface.ORIENTATION_NORMAL
                } else if (orientation == 0 && isMirror) {
                    rotation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                } else if (orientation == 180 && !isMirror) {
                    rotation = ExifInterface.ORIENTATION_ROTATE_180
                } else if (orientation == 180 && isMirror) {
                    rotation = ExifInterface.ORIENTATION_FLIP_VERTICAL
                } else if (orientation == 270 && isMirror) {
                    rotation = ExifInterface.ORIENTATION_TRANSVERSE
                } else if (orientation == 90 && !isMirror) {
                    rotation = ExifInterface.ORIENTATION_ROTATE_90
                } else if (orientation == 90 && isMirror) {
                    rotation = ExifInterface.ORIENTATION_TRANSPOSE
                } else if (orientation == 270 && !isMirror) {
                    rotation = ExifInterface.ORIENTATION_ROTATE_270
                } else if (orientation == 270 && !isMirror) {
                    rotation = ExifInterface.ORIENTATION_TRANSVERSE
                }

                val matrix = Matrix()
                when (rotation) {
                    ExifInterface.ORIENTATION_NORMAL -> {}
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        matrix.postRotate(90f)
                    }

                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        matrix.postRotate(180f)
                    }

                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        matrix.postRotate(270f)
                    }

                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                        matrix.postScale(1f, -1f)
                    }

                    ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                        matrix.postScale(-1f, 1f)
                    }

                    ExifInterface.ORIENTATION_TRANSPOSE -> {
                        // Transpose is a horizontal mirror followed by a 270° rotation; transverse
                        // below uses 90° instead.
                        matrix.postScale(-1f, 1f)
                        matrix.postRotate(270f)
                    }

                    ExifInterface.ORIENTATION_TRANSVERSE -> {
                        matrix.postScale(-1f, 1f)
                        matrix.postRotate(90f)
                    }
                }
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                // The bitmap is redrawn through the matrix with filtering off.
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
                )
                val applicationContext = mActivity.applicationContext
                // If save returns null, the thread ends without posting anything. Inside the
                // thread lambda, `this` is the Camera2Helper.
                val uri = ImageTable.save(rotatedBitmap, applicationContext, fileName) ?: return@thread
                // ThumbnailRunnable is posted to the main thread with the saved uri.
                mActivity.runOnUiThread(
                    ThumbnailRunnable(uri, this)
                )
            } catch (e: Exception) {
                // Any failure while decoding, transforming or saving is only logged.
                LogUtil.warn("Camera2Helper#savePic, ${e.message}")
            }
        }
    }

}
