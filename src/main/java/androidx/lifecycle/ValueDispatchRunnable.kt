package androidx.lifecycle

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import com.gardedex.sdk.dao.QuestionClientData
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenUtils
import com.transsion.healthlife.appwidget.outscreen.customview.VapPlayView
import com.evmero.protocol.model.datas.BatteryData
import com.evmero.protocol.model.datas.BpData
import com.evmero.protocol.model.datas.BpSettingData
import com.evmero.protocol.model.datas.EcgDetectState
import com.evmero.protocol.model.datas.KaaBaData
import com.evmero.protocol.model.datas.UIDataServer
import com.evmero.protocol.util.VpBleByteUtil
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.TcpDataLambda
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.device5.BatteryCommand
import app.device5.BpDetectCommand
import app.device5.BpSettingCommand
import app.device5.EcgAutoReportHandler
import app.device5.EcgDetectHandler2
import app.device5.WatchUiSender
import questionnaire.QuestionnaireClient
import questionnaire.db.QuestionnaireDbProvider
import kotlin.jvm.internal.Ref
import com.obrevo.protocol.ui.FileSaveHandler
import com.obrevo.protocol.ui.KeyEventCallback
import app.device5.GpsNotifier

/** Runs one of several small tasks, chosen by [a], on [b] with the extra value [c]. */
class ValueDispatchRunnable(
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
            13 -> OutScreenUtils.updateOutScreen(b as Context, c as String)
            14 -> VapPlayView.startPlayFromPost(b as VapPlayView, c as PendingIntent)
            16 -> KeyEventCallback.showKeyEvent(b as TextView, c as KeyEvent)
            17 -> TcpDataLambda.showTcpData(b as TextView, c as ByteArray)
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
