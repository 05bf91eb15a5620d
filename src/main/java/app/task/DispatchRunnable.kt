package app.task

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.location.Location
import android.widget.TextView
import app.ble.message.AppRemindInfoModel
import app.ble.message.BloodOxygen
import app.ble.message.P2pInfo
import app.ble.message.TcpMotionEventModel
import app.ble.message.WifiConfig
import app.device5.AlarmReader
import app.device5.OadVersionChecker
import app.device5.PwdCommand
import app.device5.WatchUiSender
import channel.MethodChannelHandler
import com.fluttercandies.flutter_image_compress.exception.CompressError
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.jieli.jl_bt_ota.thread.ReadFileThread
import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.jieli.jl_rcsp.model.DataInfo
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify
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
import imagecompress.DebugFlags
import imagecompress.format.FormatTable
import imagecompress.handler.CompressListHandler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref
import log.LogConfig
import media.SampleReader
import questionnaire.QuestionnaireBubbleListener
import questionnaire.db.QuestionnaireDbProvider
import text.StringFormatter
import com.obrevo.protocol.ui.AppRemindFunction
import com.obrevo.protocol.ui.FileSaveTaskHandler
import com.obrevo.protocol.ui.MotionEventLambda
import com.obrevo.protocol.ui.RemoteP2pInfoLambda
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer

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
            TYPE_TYPEFACECALLBACK -> (task as ResourcesCompat.FontCallback).onFontRetrieved(params as Typeface)
            TYPE_LOCATIONCONSUMER -> (task as Consumer<Location>).accept(params as Location)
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
            TYPE_APPREMIND -> AppRemindFunction.showAppRemind(
                task as TextView,
                params as AppRemindInfoModel
            )
            TYPE_P2PINFO -> RemoteP2pInfoLambda.showP2pInfo(
                task as TextView,
                params as P2pInfo
            )
            TYPE_WIFICONFIG -> (task as TextView).text = "tv \u8fde\u63a5wifi\u6210\u529f\uff0cwifiInfo: " + (params as WifiConfig)
            TYPE_BLOODOXYGEN -> {
                val textView = task as TextView
                val bloodOxygen = params as BloodOxygen
                textView.text = "\u6536\u5230\u624b\u8868\u5b9e\u65f6\u4e0a\u62a5\u7684\u8840\u6c27\u9971\u548c\u5ea6\uff1a\u9759\u8109\u8840\u6c27\u9971\u548c\u5ea6\uff1a" +
                    bloodOxygen.veinBloodOxygen + "%\uff0c\u52a8\u8109\u8840\u6c27\u9971\u548c\u5ea6\uff1a" +
                    bloodOxygen.arteryBloodOxygen + "%"
            }
            TYPE_MOTIONEVENT -> MotionEventLambda.showMotionEvent(
                task as TextView,
                params as TcpMotionEventModel
            )
            TYPE_OBJECTREF -> FileSaveTaskHandler.showSavedImage(
                task as ObrevoMainActivity,
                params as Ref.ObjectRef<String>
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
                checker.updateListener.onCheckSuccess(params as String)
            }
            TYPE_BASEUILISTENER -> {
                val sender = task as WatchUiSender
                sender.uiBaseInfoListener.onBaseUiInfo(params as UIDataAGPS)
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
