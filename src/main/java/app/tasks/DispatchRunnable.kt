package app.tasks

import android.content.Context
import android.location.Location
import android.net.wifi.p2p.WifiP2pDeviceList
import android.os.IBinder
import android.util.Log
import android.widget.TextView
import com.jieli.jl_rcsp.model.response.ExternalFlashMsgResponse
import com.jieli.jl_rcsp.task.TransferTask
import com.jieli.jl_rcsp.watch.`WatchProgressHandler$2`
import com.gardedex.sdk.dao.QuestionClientData
import com.transsion.hubsdk.common.bp.TranThubBpManager
import com.transsion.hubsdk.core.os.TranThubPowerManager
import com.evmero.protocol.model.datas.AllSetData
import com.evmero.protocol.model.datas.NightTurnWristeData
import com.evmero.protocol.model.datas.OriginHalfHourData
import com.evmero.protocol.model.datas.TextAlarmData
import com.evmero.protocol.model.datas.UiData
import com.evmero.protocol.model.enums.EMultiAlarmOprate
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.`ObrevoMainActivity$obrevo_y`
import app.ble.message.AppRemindInfoModel
import app.ble.message.PhoneCloneInfo
import app.ble.message.TcpMotionEventModel
import app.ble.util.BleUtils
import app.device5.AllSetProtocol
import app.device5.NightTurnWristCommand
import app.device5.OriginDataReader
import app.device5.TextAlarmSyncHandler
import app.device5.WatchUiSender
import core.AbstractEngine
import flutter.channel.PrimaryCallHandler
import exif.ExifReader
import dbchannel.MethodChannelHandler
import dbresult.ResultSink
import questionnaire.db.QuestionnaireDbProvider
import log.LogConfig
import debug.DebugFlags
import encoderregistry.ImageEncoderRegistry
import encoder.ImageEncoder
import executors.ExecutorWrapper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref
import com.obrevo.protocol.ui.AppRemindCallback
import com.obrevo.protocol.ui.PhoneCloneFunction
import com.obrevo.protocol.ui.TcpMotionEventHandler
import com.obrevo.protocol.ui.FileReceivedHandler
import androidx.core.util.Consumer

/**
 * Runs one of several small tasks, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable : Runnable {
    val target: Any?
    val kind: Int
    val argument: Any?

    constructor(r: Runnable, guard: Any?, kind: Int) {
        this.kind = kind
        // The arguments are stored the other way round from the second constructor: the guard goes
        // to target and the runnable to argument, which is where kinds 0, 4 and 10 cast them from.
        argument = r
        target = guard
    }

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        // Kinds with no case of their own, such as 5 and 24, fall to the last branch and are cast
        // to OriginDataReader.
        when (kind) {
            0 -> {
                val token = target as CancelClickListener2.Guard
                val r = argument as Runnable
                try {
                    r.run()
                } finally {
                    // Released in finally so the guard is freed even when r throws.
                    token.release()
                }
            }
            1 -> (target as Consumer<Location>).accept(argument as Location)
            3 -> {
                val database = target as androidx.room.p_2
                val sql = argument as String
                // Fails as soon as the arguments have been checked
                throw NullPointerException()
            }
            4 -> {
                val holder = target as androidx.room.w_2
                val task = argument as Runnable
                try {
                    task.run()
                } finally {
                    // holder.a() runs whether or not the task throws.
                    holder.a()
                }
            }
            8 -> {
                val handler = target as PrimaryCallHandler
                val context = argument as Context
                // Arguments are read by position, ten in all; a change in their order or type
                // fails with a cast error before anything is encoded.
                val args = handler.call.arguments as List<*>
                val filePath = args[0] as String
                val targetHeight = args[1] as Int
                val targetWidth = args[2] as Int
                val quality = args[3] as Int
                val rotate = args[4] as Int
                val autoRotate = args[5] as Boolean
                val outFormat = args[6] as Int
                val keepExif = args[7] as Boolean
                val inWidth = args[8] as Int
                val inHeight = args[9] as Int
                val two: ImageEncoder? = ImageEncoderRegistry.encoders[outFormat]
                var exifRotateDegree = 0
                // Each path ends in exactly one finish call: null for an unknown format or a
                // failed encode, the bytes otherwise.
                if (two == null) {
                    LogConfig.log("No support format.")
                    handler.finish(null)
                } else {
                    if (autoRotate) {
                        val b = BleUtils.readFileBytes(File(filePath))
                        try {
                            val `is` = ByteArrayInputStream(b)
                            val exifInterface = ExifReader(`is`)
                            // Mirrored orientations (4, 5, 7) share the rotation of their
                            // unmirrored pair and only the degrees go on, so any flip is dropped;
                            // 2 and unknown values mean no rotation.
                            exifRotateDegree = when (exifInterface.getOrientation()) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                        } catch (e: Exception) {
                            // An unreadable or missing EXIF block is treated as no rotation, so
                            // encoding still goes ahead.
                            exifRotateDegree = 0
                        }
                    }
                    // For 90 or 270 degrees the target sides swap, so the bounds apply to the
                    // image as it will be rotated: targetWidth 800 and targetHeight 600 with an
                    // EXIF 90 give minSize 800 and maxSize 600.
                    val minSize = if (exifRotateDegree == 90 || exifRotateDegree == 270) targetWidth else targetHeight
                    val maxSize = if (exifRotateDegree == 90 || exifRotateDegree == 270) targetHeight else targetWidth
                    // Not wrapped to a full turn: EXIF 270 plus a requested 180 is passed as 450.
                    val finalRotate = exifRotateDegree + rotate
                    val output = ByteArrayOutputStream()
                    try {
                        two.encode(context, filePath, output, minSize, maxSize, quality, finalRotate, keepExif, inWidth, inHeight)
                        handler.finish(output.toByteArray())
                    } catch (e: Exception) {
                        if (DebugFlags.logEnabled) {
                            e.printStackTrace()
                        }
                        handler.finish(null)
                    } finally {
                        output.close()
                    }
                }
            }
            10 -> {
                val task = argument as Runnable
                val executionCallback = target as ExecutorWrapper.ExecutionCallback
                try {
                    task.run()
                } catch (e: Exception) {
                    (executionCallback as ExecutorWrapper.ErrorSink).onError(e)
                    // Rethrown after the report so the code that ran this task still sees the
                    // failure.
                    throw e
                }
            }
            12 -> {
                val transferTask = target as TransferTask
                TransferTask.l(transferTask, argument as IOException?)
            }
            13 -> `WatchProgressHandler$2`.a(target as `WatchProgressHandler$2`, argument as ExternalFlashMsgResponse)
            14 -> {
                val presenter = target as com.gardedex.sdk.ScoreDialogPresenter
                val qbean = argument as QuestionClientData
                val dbProvider = QuestionnaireDbProvider.getInstance(presenter.uploader.context)
                val questionnaireId = qbean.getQuestionnaireId()
                // The stored count is the one read plus one, so 3 becomes 4.
                dbProvider.updateShowCount(qbean.showCount + 1, questionnaireId)
            }
            15 -> {
                val handler = target as MethodChannelHandler
                val call = argument as AbstractEngine
                val cursorId = call.getParam("cursorId") as Int
                // Only a literal true cancels; a missing or null flag asks for the next page.
                val cancel = call.getParam("cancel") == true
                if (LogConfig.isEnabled(handler.logLevel)) {
                    Log.d("Sqflite", handler.logPrefix() + "cursor " + cursorId + if (cancel) " cancel" else " next")
                }
                val cursors = handler.cursors
                if (cancel) {
                    // An unknown cursorId on cancel is still answered with success.
                    cursors[cursorId]?.apply { handler.closeCursor(this) }
                    (call as ResultSink).success(null)
                } else {
                    var cursorState = cursors[cursorId]
                    var hasMore = false
                    try {
                        if (cursorState == null) {
                            throw IllegalStateException("Cursor $cursorId not found")
                        }
                        val cursor = cursorState.cursor
                        val map = MethodChannelHandler.toRows(cursor, cursorState.columns)
                        // A cursor on or past its last row has no further page, so cursorId goes
                        // into the reply only while rows remain; without it the caller gets no id
                        // for a next page.
                        hasMore = !cursor.isLast && !cursor.isAfterLast
                        if (hasMore) {
                            map["cursorId"] = cursorId
                        }
                        (call as ResultSink).success(map)
                    } catch (e: Exception) {
                        handler.replyError(e, call)
                        if (cursorState != null) {
                            handler.closeCursor(cursorState)
                            // Cleared so the finally block does not close the same cursor a second
                            // time.
                            cursorState = null
                        }
                    } finally {
                        // A cursor with no rows left is closed once its last page was sent
                        if (!hasMore && cursorState != null) {
                            handler.closeCursor(cursorState)
                        }
                    }
                }
            }
            16 -> TranThubBpManager.b(target as String, argument as TimeoutException)
            17 -> TranThubPowerManager.a(target as TranThubPowerManager, argument as IBinder)
            18 -> AppRemindCallback.showAppRemindInfo(target as TextView, argument as AppRemindInfoModel)
            19 -> PhoneCloneFunction.showPhoneClone(target as TextView, argument as PhoneCloneInfo)
            20 -> (target as TextView).text = "收到事件: 对端设备状态发生变化，wifiP2pDeviceList is ${argument as WifiP2pDeviceList}"
            21 -> TcpMotionEventHandler.setMotionEventText(target as TextView, argument as TcpMotionEventModel)
            22 -> FileReceivedHandler.showImage(target as ObrevoMainActivity, argument as Ref.ObjectRef<String>)
            23 -> `ObrevoMainActivity$obrevo_y`.renleto(target as TextView, argument as String)
            25 -> {
                val nightTurnWristCommand = target as NightTurnWristCommand
                val nightTurnWristeData = argument as NightTurnWristeData
                nightTurnWristCommand.turnWristListener.onNightTurnWristeDataChange(nightTurnWristeData)
            }
            26 -> {
                val handler = target as TextAlarmSyncHandler
                val alarmDataList = argument as List<Nothing>
                // Every change is reported as a single-alarm delete from the device, carrying the
                // whole list.
                handler.dataListener.onAlarmDataChangeListListener(TextAlarmData(EMultiAlarmOprate.DEVICE_DELETE_ONE_TEXT_ALARM, alarmDataList))
            }

            27 -> {
                val allSetProtocol = target as AllSetProtocol
                val allSetData = argument as AllSetData
                // With no listener set the data is dropped.
                allSetProtocol.listener?.onAllSetDataChangeListener(allSetData)
            }

            28 -> {
                val watchUiSender = target as WatchUiSender
                val uiData = argument as UiData
                watchUiSender.uiOperateListener.onUIOprateCallckback(uiData)
            }

            else -> {
                val handler = target as OriginDataReader
                val originHalfHourData = argument as OriginHalfHourData
                handler.listener.onOriginHalfHourDataChange(originHalfHourData)
            }
        }
    }
}
