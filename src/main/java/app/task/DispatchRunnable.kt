package app.task

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.location.Location
import android.util.Log
import android.widget.TextView
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import app.ble.message.AppRemindInfoModel
import app.ble.message.BloodOxygen
import app.ble.message.P2pInfo
import app.ble.message.TcpMotionEventModel
import app.ble.message.WifiConfig
import app.device5.AlarmReader
import app.device5.OadVersionChecker
import app.device5.PwdCommand
import app.device5.WatchUiSender
import barcode.CaptureResult
import channel.MethodChannelHandler
import com.fluttercandies.flutter_image_compress.exception.CompressError
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.zxing.ResultMetadataType
import com.jieli.jl_bt_ota.thread.ReadFileThread
import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.jieli.jl_rcsp.model.DataInfo
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify
import com.journeyapps.barcodescanner.CaptureManager
import com.gardedex.sdk.dao.QuestionClientData
import com.tencent.qgame.animplayer.AnimPlayer
import com.transsion.widgetslib.flipper.FlipperLayout
import com.evmero.protocol.listener.data.IScreenStyleListener
import com.evmero.protocol.model.datas.AlarmData
import com.evmero.protocol.model.datas.PwdData
import com.evmero.protocol.model.datas.ScreenStyleData
import com.evmero.protocol.model.datas.UIDataAGPS
import com.obrevo.protocol.ui.ObrevoMainActivity
import core.AbstractEngine
import events.ResultEvent
import events.ResultListener
import exif.ExifOrientationReader
import flip.FlipCallback
import flutterbridge.SinkHolder
import font.TypefaceCallback
import geo.ResultConsumer
import imagecompress.DebugFlags
import imagecompress.format.FormatTable
import imagecompress.handler.CompressListHandler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import log.LogConfig
import media.SampleReader
import questionnaire.QuestionnaireBubbleListener
import questionnaire.db.QuestionnaireDbProvider
import scancamera.CameraController
import scancamera.PreviewRequest
import text.StringFormatter

/**
 * Runs one of several deferred actions, chosen by [type], on [task] with [params].
 */
class DispatchRunnable(val task: Any?, val type: Int, val params: Any?) :
    Runnable {
    /**
     * Each case casts task and params to the types it expects, so a type code paired with the
     * wrong objects throws ClassCastException here.
     */
    override fun run() {
        when (type) {
            TYPE_TYPEFACECALLBACK -> (task as TypefaceCallback).onTypefaceRetrieved(params as Typeface)
            TYPE_LOCATIONCONSUMER -> (task as ResultConsumer).accept(params as Location)
            TYPE_WINDOWLAYOUT -> {
                val wrapper = task as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val layoutInfo = params as WindowLayoutInfo
                wrapper.callback.accept(layoutInfo)
            }
            TYPE_IMAGECOMPRESS -> {
                val handler = task as CompressListHandler
                val context = params as Context
                // The arguments must be a list in this fixed order: bytes, width, height, quality,
                // rotate, autoCorrectionAngle, format, keepExif, inSampleSize.
                val args = handler.call.arguments as List<*>
                val bytes = args[0] as ByteArray
                var width = args[1] as Int
                var height = args[2] as Int
                val quality = args[3] as Int
                val rotate = args[4] as Int
                val autoCorrectionAngle = args[5] as Boolean
                val format = args[6] as Int
                val keepExif = args[7] as Boolean
                val inSampleSize = args[8] as Int
                var exifRotate = 0
                // If the EXIF read throws, exifRotate stays 0 and only the caller's rotate is
                // applied.
                if (autoCorrectionAngle) {
                    try {
                        // EXIF orientation code to rotation in degrees
                        exifRotate = when (ExifOrientationReader(ByteArrayInputStream(bytes)).readOrientation()) {
                            // Mirrored orientations (4, 5, 7) share the rotation of their
                            // unmirrored pair, and no flip is applied here.
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                    } catch (e: Exception) {
                    }
                }
                // A quarter turn swaps the axes, so the requested size is swapped before
                // compressing; for example, 1080x1920 with EXIF 90 is passed as 1920x1080.
                if (exifRotate == 90 || exifRotate == 270) {
                    val tmp = width
                    width = height
                    height = tmp
                }
                // An unknown format code replies null instead of throwing.
                val compressor = FormatTable.formats.get(format)
                if (compressor == null) {
                    LogConfig.log("No support format.")
                    handler.reply(null)
                } else {
                    // The caller's rotation and the EXIF rotation add up without being wrapped;
                    // for example, rotate 90 with EXIF code 6 gives 180, and 270 plus 270 gives
                    // 540.
                    val targetRotate = rotate + exifRotate
                    val bos = ByteArrayOutputStream()
                    try {
                        compressor.compress(
                            context, bytes, bos, width, height, quality, targetRotate, keepExif,
                            inSampleSize
                        )
                        // Every path after this point sends exactly one reply: the encoded bytes
                        // on success, null on any failure.
                        handler.reply(bos.toByteArray())
                    } catch (e: CompressError) {
                        LogConfig.log(e.message)
                        if (DebugFlags.showLog) {
                            e.printStackTrace()
                        }
                        handler.reply(null)
                    } catch (e: Exception) {
                        if (DebugFlags.showLog) {
                            e.printStackTrace()
                        }
                        handler.reply(null)
                    } finally {
                        // The stream is closed whether or not compress succeeded.
                        bos.close()
                    }
                }
            }
            TYPE_JOBSERVICE -> {
                val service = task as JobInfoSchedulerService
                val jobParameters = params as JobParameters
                // false tells the scheduler not to reschedule this job.
                service.jobFinished(jobParameters, false)
            }
            TYPE_DISPATCHRESULTRUNNABLE -> {
                // Only the key of the entry is used, and it must be a ResultListener.
                val entry = task as Map.Entry<*, *>
                val event = params as ResultEvent
                (entry.key as ResultListener).onResult(event)
            }
            TYPE_READFILETHREAD -> ReadFileThread.b(task as ReadFileThread, params as ByteArray)
            TYPE_ONFATFSOPRESULTLISTENER -> FatFileSystem.p(
                task as FatFileSystem,
                params as OnFatFsOpResultListener
            )
            TYPE_DATAHANDLERMODIFY -> DataHandlerModify.d(
                task as DataInfo,
                params as CommandBase
            )
            TYPE_CAPTUREMANAGER -> {
                val callback = task as CaptureManager.a
                val barcodeResult = params as CaptureResult
                val outer = callback.`this$0`
                val saveBitmap = outer.returnBarcodeImagePath
                val activity = outer.activity
                var thumbnailPath: String? = null
                // The image is saved only when returnBarcodeImagePath is set, and without it no
                // SCAN_RESULT_IMAGE_PATH extra is added.
                if (saveBitmap) {
                    val frame = barcodeResult.frame
                    val plane = frame.plane
                    val rect = Rect(0, 0, plane.width, plane.height)
                    val yuvImage = YuvImage(plane.data, frame.format, plane.width, plane.height, null)
                    val bos = ByteArrayOutputStream()
                    // The full frame is encoded to JPEG at quality 90 and then decoded at half
                    // size, so a 1280x720 frame becomes a 640x360 bitmap.
                    yuvImage.compressToJpeg(rect, 90, bos)
                    val bt = bos.toByteArray()
                    val options = BitmapFactory.Options()
                    options.inSampleSize = 2
                    var btImg = BitmapFactory.decodeByteArray(bt, 0, bt.size, options)
                    val rotation = frame.rotation
                    // The bitmap is turned by the frame's rotation before saving. A rotation of 0
                    // keeps the decoded bitmap as it is.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        btImg = Bitmap.createBitmap(btImg, 0, 0, btImg.width, btImg.height, matrix, false)
                    }
                    try {
                        val cacheDir: File? = activity.cacheDir
                        // The file goes in the activity cache directory. A null cacheDir makes
                        // createTempFile use the default temp directory.
                        val tmpFile: File = File.createTempFile("barcodeimage", ".jpg", cacheDir)
                        val fos: FileOutputStream = FileOutputStream(tmpFile)
                        btImg.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        thumbnailPath = tmpFile.absolutePath
                    } catch (e: IOException) {
                        Log.w("a", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                intent.putExtra("SCAN_RESULT", barcodeResult.result.text)
                val result = barcodeResult.result
                intent.putExtra("SCAN_RESULT_FORMAT", result.barcodeFormat.toString())
                val rawBytes = result.rawBytes
                // Raw bytes are attached only when present and non-empty, so readers must treat
                // the extra as optional.
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = result.resultMetadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString()
                        )
                    }
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    orientation?.let {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", it.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    ecLevel?.let {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    // Each segment gets its own numbered extra: SCAN_RESULT_BYTE_SEGMENTS_0, then
                    // _1, and so on. A null segment still uses up an index.
                    val byteSegments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray?>?
                    byteSegments?.let {
                        var i = 0
                        for (byteSegment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment)
                            i++
                        }
                    }
                }
                thumbnailPath?.let {
                    intent.putExtra(
                        "SCAN_RESULT_IMAGE_PATH",
                        thumbnailPath
                    )
                }
                activity.setResult(Activity.RESULT_OK, intent)
                outer.a()
            }
            TYPE_CAMERACONTROLLER -> {
                val controller = task as CameraController
                val request = params as PreviewRequest
                val cameraManager = controller.cameraManager
                val camera = cameraManager.camera
                // The request is kept only while a camera is open and previewing; otherwise it is
                // dropped and no callback fires.
                if (camera != null && cameraManager.previewing) {
                    val previewCallback = cameraManager.cameraPreviewCallback
                    previewCallback.callback = request
                    // A one-shot callback receives a single frame, so each further frame needs a
                    // new request.
                    camera.setOneShotPreviewCallback(previewCallback)
                }
            }
            TYPE_QUESTIONNAIRE -> {
                val session = task as QuestionnaireBubbleListener
                val data = params as QuestionClientData
                // Completion is recorded in the database under the questionnaire's id.
                QuestionnaireDbProvider.getInstance(session.client.context).deleteByQuestionnaireId(data.questionnaireId)
            }
            TYPE_METHODCHANNELHANDLER -> (task as MethodChannelHandler).attachEngine(params as AbstractEngine)
            TYPE_ANIMPLAYER -> {
                val player = task as AnimPlayer
                val fileContainer = params as SampleReader
                val parser = player.r
                val err = parser.b(fileContainer, player.k, player.l, player.g)
                // A nonzero parser result ends setup: p is cleared, and the listener gets onFailed
                // followed by onVideoComplete.
                if (err != 0) {
                    player.p = false
                    player.d?.onFailed(err, StringFormatter.errorMessage(err))
                    player.d?.onVideoComplete()
                    return
                }
                // A null config ends setup without notifying any listener.
                val config = parser.b ?: return
                // When config.k is false, playback goes on only if a video listener exists and
                // accepts the config; otherwise setup returns without a callback.
                if (!config.k) {
                    val videoListener = player.c
                    if (videoListener == null || !videoListener.onVideoConfigReady(config)) {
                        return
                    }
                }
                player.a(fileContainer)
            }
            TYPE_FLIPPERLAYOUT -> FlipperLayout.a(task as FlipperLayout, params as FlipCallback)
            TYPE_APPREMIND -> ObrevoMainActivity.AppRemindObserver.showAppRemind(
                task as TextView,
                params as AppRemindInfoModel
            )
            TYPE_P2PINFO -> ObrevoMainActivity.AppRemindObserver.P2pScope.P2pObserver.showP2pInfo(
                task as TextView,
                params as P2pInfo
            )
            TYPE_WIFICONFIG -> ObrevoMainActivity.WifiConfigObserver.showWifiConfig(
                task as TextView,
                params as WifiConfig
            )
            TYPE_BLOODOXYGEN -> {
                val textView = task as TextView
                val bloodOxygen = params as BloodOxygen
                textView.text = "\u6536\u5230\u624b\u8868\u5b9e\u65f6\u4e0a\u62a5\u7684\u8840\u6c27\u9971\u548c\u5ea6\uff1a\u9759\u8109\u8840\u6c27\u9971\u548c\u5ea6\uff1a" +
                    bloodOxygen.venousSaturation + "%\uff0c\u52a8\u8109\u8840\u6c27\u9971\u548c\u5ea6\uff1a" +
                    bloodOxygen.arterialSaturation + "%"
            }
            TYPE_MOTIONEVENT -> ObrevoMainActivity.MotionEventObserver.showMotionEvent(
                task as TextView,
                params as TcpMotionEventModel
            )
            TYPE_OBJECTREF -> ObrevoMainActivity.RefUpdateObserver.applyRef(
                task as ObrevoMainActivity,
                params as Ref.ObjectRef<*>
            )
            TYPE_TEXT -> ObrevoMainActivity.TextObserver.showText(task as TextView, params as String)
            TYPE_SINKHOLDER -> {
                val holder = task as SinkHolder
                holder.sink.success(params as String)
            }
            TYPE_ALARMREADER -> {
                val reader = task as AlarmReader
                reader.alarmListener.onAlarmDataChangeListener(params as AlarmData)
            }
            TYPE_ONCHECKSUCCESS -> {
                val checker = task as OadVersionChecker
                checker.checkListener.onCheckSuccess(params as String)
            }
            TYPE_BASEUILISTENER -> {
                val sender = task as WatchUiSender
                sender.uiListener.onBaseUiInfo(params as UIDataAGPS)
            }
            TYPE_PWDLISTENER -> {
                val command = task as PwdCommand
                command.pwdListener.onPwdDataChange(params as PwdData)
            }
            else -> {
                val listener = task as IScreenStyleListener
                listener.onScreenStyleDataChange(params as ScreenStyleData)
            }
        }
    }

    /**
     * There are no constants for 22 or 23, and any code not listed here, including those, reaches
     * the screen-style listener in the else branch.
     */
    companion object {
        private const val TYPE_TYPEFACECALLBACK = 0
        private const val TYPE_LOCATIONCONSUMER = 1
        private const val TYPE_WINDOWLAYOUT = 2
        private const val TYPE_IMAGECOMPRESS = 3
        private const val TYPE_JOBSERVICE = 4
        private const val TYPE_DISPATCHRESULTRUNNABLE = 5
        private const val TYPE_READFILETHREAD = 6
        private const val TYPE_ONFATFSOPRESULTLISTENER = 7
        private const val TYPE_DATAHANDLERMODIFY = 8
        private const val TYPE_CAPTUREMANAGER = 9
        private const val TYPE_CAMERACONTROLLER = 10
        private const val TYPE_QUESTIONNAIRE = 11
        private const val TYPE_METHODCHANNELHANDLER = 12
        private const val TYPE_ANIMPLAYER = 13
        private const val TYPE_FLIPPERLAYOUT = 14
        private const val TYPE_APPREMIND = 15
        private const val TYPE_P2PINFO = 16
        private const val TYPE_WIFICONFIG = 17
        private const val TYPE_BLOODOXYGEN = 18
        private const val TYPE_MOTIONEVENT = 19
        private const val TYPE_OBJECTREF = 20
        private const val TYPE_TEXT = 21
        private const val TYPE_SINKHOLDER = 24
        private const val TYPE_ALARMREADER = 25
        private const val TYPE_ONCHECKSUCCESS = 26
        private const val TYPE_BASEUILISTENER = 27
        private const val TYPE_PWDLISTENER = 28
    }
}
