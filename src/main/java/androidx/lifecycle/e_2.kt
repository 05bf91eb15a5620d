package androidx.lifecycle

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.view.KeyEvent
import android.view.Surface
import android.widget.TextView
import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.OnConvertListener
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.jieli.jl_bt_ota.interfaces.IActionCallback
import com.jieli.jl_rcsp.model.DataInfo
import com.jieli.jl_rcsp.task.TransferTask
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify
import com.gardedex.sdk.dao.QuestionClientData
import com.tencent.qgame.animplayer.HardDecoder
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenUtils
import com.transsion.healthlife.appwidget.outscreen.customview.VapPlayView
import com.transsion.hubsdk.common.bp.TranThubBpManager
import com.evmero.protocol.model.datas.BatteryData
import com.evmero.protocol.model.datas.BpData
import com.evmero.protocol.model.datas.BpSettingData
import com.evmero.protocol.model.datas.EcgDetectState
import com.evmero.protocol.model.datas.KaaBaData
import com.evmero.protocol.model.datas.UIDataServer
import com.evmero.protocol.util.VpBleByteUtil
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.ObrevoMainActivity.d.renleto.obrevo_g.renleto
import androidx.concurrent.futures.CallbackToFutureAdapter
import dboperation.DbOperation
import dbresult.ResultOperation
import app.device5.BatteryCommand
import app.device5.BpDetectCommand
import app.device5.BpSettingCommand
import app.device5.EcgAutoReportHandler
import app.device5.EcgDetectHandler2
import app.device5.WatchUiSender
import exif.ExifParser
import imagecompress.CompressFileHandler
import imageformat.FormatRegister
import imageplugin.ImageCompressPlugin
import log.LogConfig
import mediautil.MediaHelper
import questionnaire.QuestionnaireClient
import questionnaire.db.QuestionnaireDbProvider
import sqlitedb.DatabaseSession
import sqlitedb.DatabaseTask
import sqlitedb.DatabaseWorker
import vapfile.FileContainer
import kotlin.jvm.internal.Ref
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeoutException
import com.obrevo.protocol.ui.FileSaveHandler
import com.obrevo.protocol.ui.KeyEventCallback
import app.device5.GpsNotifier

/** Runs one of several small tasks, chosen by [a], on [b] with the extra value [c]. */
class e_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?
) : Runnable {

    /**
     * Selects case 4 with the completer as b and the task as c, the reverse of the argument order.
     */
    constructor(c: Runnable, b: CallbackToFutureAdapter.Completer<*>) : this(b, 4, c)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            1 -> {
                val handler = b as CompressFileHandler
                val context = c as Context
                val args = handler.call.arguments as List<Any>
                val path = args[0] as String
                var minWidth = args[1] as Int
                var minHeight = args[2] as Int
                val quality = args[3] as Int
                val targetPath = args[4] as String
                val rotate = args[5] as Int
                // rotation taken from the Exif orientation of the source file
                val exifRotation = if (args[6] as Boolean) {
                    val bytes = File(path).readBytes()
                    try {
                        when (ExifParser(ByteArrayInputStream(bytes)).readOrientation()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                    } catch (e: Exception) {
                        // An unreadable or missing Exif block counts as no rotation rather than
                        // failing the compression.
                        0
                    }
                } else {
                    0
                }
                val format = args[7] as Int
                val keepExif = args[8] as Boolean
                val sampleSize = args[9] as Int
                val retryCount = args[10] as Int
                val formatHandler = FormatRegister.handlers.get(format)
                // An unregistered format gets a null reply instead of an exception.
                if (formatHandler == null) {
                    LogConfig.log("No support format.")
                    handler.reply(null)
                } else {
                    val targetWidth: Int
                    // A 90 or 270 turn swaps the axes, so the bounds are swapped to match. For
                    // example, 1080 by 1920 with Exif 90 becomes a target width of 1920 and height
                    // of 1080.
                    if (exifRotation != 90 && exifRotation != 270) {
                        targetWidth = minWidth
                    } else {
                        targetWidth = minHeight
                        minHeight = minWidth
                    }
                    // The sum is not reduced modulo 360. For example, 270 plus 270 gives 540.
                    val totalRotation = rotate + exifRotation
                    var outputStream: OutputStream? = null
                    try {
                        outputStream = FileOutputStream(File(targetPath))
                        formatHandler.handleFile(
                            context, path, outputStream, targetWidth, minHeight, quality,
                            totalRotation, keepExif, sampleSize, retryCount
                        )
                        // The path is replied only after handleFile returns without throwing. Any
                        // failure replies null.
                        handler.reply(targetPath)
                    } catch (e: Exception) {
                        if (ImageCompressPlugin.showLog) {
                            e.printStackTrace()
                        }
                        handler.reply(null)
                    } finally {
                        // Closed in finally so the target file handle is released on both paths.
                        // The reply has already been sent by then.
                        outputStream?.close()
                    }
                }
            }
            4 -> {
                val task = c as Runnable
                val completer = b as CallbackToFutureAdapter.Completer<Any?>
                // An exception from the task completes the future exceptionally instead of
                // escaping run().
                try {
                    task.run()
                    completer.set(null)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            5 -> BmpConvert.c(b as OnConvertListener, c as String)
            6 -> BluetoothOTAManager.n(b as IActionCallback<*>, c as IOException)
            7 -> TransferTask.j(b as TransferTask, c as Exception)
            8 -> DataHandlerModify.c(b as DataHandlerModify, c as DataInfo)
            9 -> {
                val client = b as QuestionnaireClient
                val list = c as List<QuestionClientData>
                val writableDatabase = QuestionnaireDbProvider.getInstance(client.context).writableDatabase
                // setTransactionSuccessful is only reached if every insert returns. Otherwise
                // endTransaction rolls back the whole batch, and the exception is printed and
                // swallowed.
                writableDatabase.beginTransaction()
                try {
                    for (data in list) {
                        val contentValues = ContentValues()
                        contentValues.put("questionnaire_id", data.getQuestionnaireId())
                        contentValues.put("type", data.getType())
                        contentValues.put("title", data.getTitle())
                        contentValues.put("url", data.getUrl())
                        contentValues.put("max_score", data.getMaxScore())
                        contentValues.put("max_desc", data.getMaxDesc())
                        contentValues.put("min_desc", data.getMinDesc())
                        contentValues.put("success_tip", data.getSuccessTip())
                        contentValues.put("fail_tip", data.getFailTip())
                        contentValues.put("trigger_cond", data.getTriggerCond())
                        contentValues.put("max_show", data.getMaxShow())
                        contentValues.put("show_count", data.getShowCount())
                        contentValues.put("show_timestamp", data.getShowTimestamp())
                        // SQLiteDatabase.insert reports a failed row as -1 rather than throwing,
                        // so such a row does not roll back the batch.
                        writableDatabase.insert("questionnaire", "max_show", contentValues)
                    }
                    writableDatabase.setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    writableDatabase.endTransaction()
                }
            }
            10 -> {
                val database = b as DatabaseSession
                val operation = c as DbOperation
                val inTransactionArgument = operation.getArgument("inTransaction")
                // A missing or non-Boolean argument gives null, which leaves the current
                // transactionId untouched.
                val inTransaction = if (inTransactionArgument is Boolean) inTransactionArgument else null
                // A new transaction starts only when inTransaction is true and the transactionId
                // key is present but null. A non-null id means the call joins an existing
                // transaction.
                val enteringTransaction = inTransaction == true &&
                    operation.hasTransactionIdKey() &&
                    (operation.getArgument("transactionId") as Int?) == null
                if (enteringTransaction) {
                    // Ids come from a counter that only grows, so each new transaction gets a
                    // fresh id.
                    database.transactionId = ++database.lastTransactionId
                }
                if (!database.executeOrError(operation)) {
                    if (enteringTransaction) {
                        // A failed opening call leaves no transaction open.
                        database.transactionId = null
                    }
                } else {
                    var result: HashMap<String, Any?>? = null
                    if (enteringTransaction) {
                        result = HashMap()
                        // The new id is returned so later calls can pass it back.
                        result["transactionId"] = database.transactionId
                    } else if (inTransaction == false) {
                        // An explicit false ends the transaction after the call succeeds.
                        database.transactionId = null
                    }
                    (operation as ResultOperation).success(result)
                }
            }
            11 -> {
                val worker = b as DatabaseWorker
                val task = c as DatabaseTask
                // If the runnable throws, lastTask is not updated and afterTask does not run.
                task.runnable.run()
                worker.lastTask = task
                worker.afterTask.run()
            }
            12 -> {
                val decoder = b as HardDecoder
                val fileContainer = c as FileContainer
                // Refs let the catch blocks and the posted runnable see objects created later in
                // this block.
                val extractorRef = Ref.ObjectRef<MediaExtractor>()
                val codecRef = Ref.ObjectRef<MediaCodec>()
                // stays null when setup stopped early and the failure was already reported
                var readyFormat: MediaFormat? = null
                try {
                    val extractor = MediaExtractor()
                    fileContainer.setDataSource(extractor)
                    extractorRef.element = extractor
                    val trackIndex = MediaHelper.selectVideoTrack(extractor)
                    if (trackIndex < 0) {
                        throw RuntimeException("No video track found")
                    }
                    extractorRef.element.selectTrack(trackIndex)
                    val trackFormat: MediaFormat? = extractorRef.element.getTrackFormat(trackIndex)
                    if (trackFormat == null) {
                        throw RuntimeException("format is null")
                    }
                    var canDecode = true
                    val mime = trackFormat.getString("mime")
                    // HEVC is checked up front so an unsupported codec is reported with its own
                    // code instead of failing in createDecoderByType.
                    if ((mime ?: "").contains("hevc", false)) {
                        val sdkInt = Build.VERSION.SDK_INT
                        if (!MediaHelper.isCodecSupported("video/hevc")) {
                            decoder.onFailed(
                                10008,
                                "0x8 hevc not support sdk:" + sdkInt + ",support hevc:" +
                                    MediaHelper.isCodecSupported("video/hevc")
                            )
                            canDecode = false
                        }
                    }
                    if (canDecode) {
                        decoder.p = trackFormat.getInteger("width")
                        decoder.q = trackFormat.getInteger("height")
                        decoder.r = decoder.p
                        decoder.s = decoder.q
                        val player = decoder.a
                        // A width that is not a multiple of 16 only takes the buffer path when
                        // player.k is set.
                        val unalignedWidth = decoder.p % 16 != 0 && player.k
                        decoder.t = unalignedWidth
                        try {
                            if (decoder.b == null) {
                                val surfaceTexture = player.a.getSurfaceTexture()
                                if (surfaceTexture != null) {
                                    val render: com.tencent.qgame.animplayer.l_2
                                    if (unalignedWidth) {
                                        render = com.tencent.qgame.animplayer.p_2(surfaceTexture)
                                    } else {
                                        val defaultRender = com.tencent.qgame.animplayer.o_2(surfaceTexture)
                                        render = defaultRender
                                        defaultRender.e(decoder.e, decoder.f)
                                    }
                                    decoder.b = render
                                }
                            }
                            // Covers both an existing null surface texture and a render
                            // constructor that returned nothing.
                            if (decoder.b == null) {
                                throw RuntimeException("render create fail")
                            }
                        } catch (e: Throwable) {
                            decoder.onFailed(10004, "0x4 render create fail e=$e")
                            canDecode = false
                        }
                        if (canDecode) {
                            decoder.a(decoder.p, decoder.q)
                            val render = decoder.b
                            if (render != null) {
                                val surfaceTexture = SurfaceTexture(render.c())
                                surfaceTexture.setOnFrameAvailableListener(decoder)
                                surfaceTexture.setDefaultBufferSize(decoder.p, decoder.q)
                                decoder.m = surfaceTexture
                            }
                            readyFormat = trackFormat
                        }
                    }
                    // Reached with no exception, so only the decoder's own cleanup runs.
                    if (!canDecode) {
                        decoder.b(null, null, false)
                    }
                } catch (e: Throwable) {
                    decoder.onFailed(10001, "0x1 MediaExtractor exception e=$e")
                    // codecRef is still null at this point. Only the extractor, if it was created,
                    // is handed over.
                    decoder.b(codecRef.element, extractorRef.element, false)
                    return
                }
                // Continue only when every setup step succeeded.
                val trackFormat = readyFormat ?: return
                try {
                    val mime = trackFormat.getString("mime") ?: ""
                    val codec = MediaCodec.createDecoderByType(mime)
                    // With t set, the codec is configured with no Surface and an explicit color
                    // format. Otherwise it renders into the Surface built on m.
                    if (decoder.t) {
                        trackFormat.setInteger("color-format", 19)
                        codec.configure(trackFormat, null, null as MediaCrypto?, 0)
                    } else {
                        decoder.l = Surface(decoder.m)
                        codec.configure(trackFormat, decoder.l, null as MediaCrypto?, 0)
                    }
                    codec.start()
                    val handler = decoder.d.b
                    if (handler != null) {
                        handler.post(com.tencent.qgame.animplayer.i_2(decoder, extractorRef, codec, codecRef))
                    }
                    // Assigned after start so cleanup in the catch below only sees a started
                    // codec.
                    codecRef.element = codec
                } catch (e: Throwable) {
                    decoder.onFailed(10002, "0x2 MediaCodec exception e=$e")
                    decoder.b(codecRef.element, extractorRef.element, false)
                }
            }
            13 -> OutScreenUtils.updateOutScreen(b as Context, c as String)
            14 -> VapPlayView.startPlayFromPost(b as VapPlayView, c as PendingIntent)
            15 -> TranThubBpManager.d(b as String, c as TimeoutException)
            16 -> KeyEventCallback.showKeyEvent(b as TextView, c as KeyEvent)
            17 -> renleto.renleto(b as TextView, c as ByteArray)
            18 -> {
                val textView = b as TextView
                val dialNumber = c as String
                textView.text = "收到手表拨号请求：要拨打的电话号码为：$dialNumber"
            }
            19 -> FileSaveHandler.showSavedImage(b as ObrevoMainActivity, c as Ref.ObjectRef<String>)
            23 -> {
                val handler = b as EcgAutoReportHandler
                val bleOriginalData = c as ByteArray
                val listener = handler.autoReportListener
                // Each sample takes 3 bytes starting at index 1, and 5 bytes of the packet are not
                // samples. For example, a 20-byte packet gives (20 - 5) / 3 = 5 samples from bytes
                // 1 to 15.
                val length = (bleOriginalData.size - 5) / 3
                val values = IntArray(length)
                val hexValues = VpBleByteUtil.byte2HexToStrArr(bleOriginalData)
                for (i in 0 until length) {
                    val offset = i * 3
                    val sample = hexValues[offset + 1] + hexValues[offset + 2] + hexValues[offset + 3]
                    // Both 020202 and FFFFFF mark an invalid sample and map to Int.MAX_VALUE.
                    if (sample == "020202") {
                        values[i] = Int.MAX_VALUE
                    } else {
                        val value = sample.toInt(16)
                        if (value == 16777215) {
                            values[i] = Int.MAX_VALUE
                        } else {
                            // bit 17 is the sign of the 18-bit sample
                            val signBit = (value shr 17) and 1
                            values[i] = when (signBit) {
                                // A positive sample keeps only its low 18 bits. For example,
                                // 0x01FFFF stays 131071.
                                0 -> value and 0x3ffff
                                // A negative sample is sign-extended from 18 bits. For example,
                                // 0x3FFFF becomes -1 and 0x20000 becomes -131072.
                                1 -> value or 0xfffc0000.toInt()
                                else -> 131072
                            }
                        }
                    }
                }
                listener.onECGDataReport(values)
            }
            24 -> (b as WatchUiSender).uiBaseInfoListener.onBaseUiInfo(c as UIDataServer)
            25 -> (b as BpSettingCommand).bpSettingListener.onDataChange(c as BpSettingData)
            26 -> (b as BpDetectCommand).bpDetectListener.onDataChange(c as BpData)
            27 -> (b as EcgDetectHandler2).ecgListener.onEcgDetectStateChange(c as EcgDetectState)
            28 -> (b as BatteryCommand).batteryListener.onDataChange(c as BatteryData)
            else -> (b as GpsNotifier).kaabaListener.onKaaBaDataChange(c as KaaBaData)
        }
    }
}
