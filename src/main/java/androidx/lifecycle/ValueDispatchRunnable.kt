/*
 * Holds a target, an integer case code and a payload, and on run casts both to the types that case
 * expects and does one small task. The tasks are: settling a future from a task, storing
 * questionnaire rows in one database transaction, updating views, decoding packed ECG samples, or
 * handing device data to a listener. The code is fixed at construction and examined only inside
 * run, so the caller must pair it with a matching target and payload before posting the runnable
 * to whatever thread executes it.
 */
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

/** Runs one of several small tasks, chosen by [type], on [target] with the extra value [payload]. */
class ValueDispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val type: Int,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Selects case 4 with the completer as target and the task as payload, the reverse of the
     * argument order.
     */
    constructor(payload: Runnable, target: CallbackToFutureAdapter.Completer<*>) : this(target, 4, payload)

    /**
     * Every case casts target and payload without checking, so a pair that does not match the code
     * throws ClassCastException when run, not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            4 -> {
                val task = payload as Runnable
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                // The completer is settled with null when the task returns normally, or with the
                // thrown Exception, so a future waiting on it learns of either outcome.
                try {
                    task.run()
                    completer.set(null)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            9 -> {
                val client = target as QuestionnaireClient
                val list = payload as List<QuestionClientData>
                val writableDatabase = QuestionnaireDbProvider.getInstance(client.context).writableDatabase
                // All rows go in one transaction. endTransaction in finally commits only if
                // setTransactionSuccessful was reached, so an exception on any row rolls back the
                // whole list and is only printed. An empty list commits an empty transaction.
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
                        // SQLiteDatabase.insert reports a failed row by returning -1 instead of
                        // throwing, so such a row is skipped without undoing the others. The
                        // "max_show" column is passed as the null-column hack.
                        writableDatabase.insert("questionnaire", "max_show", contentValues)
                    }
                    writableDatabase.setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    writableDatabase.endTransaction()
                }
            }
            13 -> OutScreenUtils.updateOutScreen(target as Context, payload as String)
            14 -> VapPlayView.startPlayFromPost(target as VapPlayView, payload as PendingIntent)
            16 -> KeyEventCallback.showKeyEvent(target as TextView, payload as KeyEvent)
            17 -> TcpDataLambda.showTcpData(target as TextView, payload as ByteArray)
            18 -> {
                val textView = target as TextView
                val dialNumber = payload as String
                // Shows the received dial number inside a fixed message.
                textView.text = "收到手表拨号请求：要拨打的电话号码为：$dialNumber"
            }
            19 -> FileSaveHandler.showSavedImage(target as ObrevoMainActivity, payload as Ref.ObjectRef<String>)
            23 -> {
                val handler = target as EcgAutoReportHandler
                val bleOriginalData = payload as ByteArray
                val listener = handler.autoReportListener
                // Byte 0 and the trailing bytes are not sample data, and each sample takes three
                // bytes starting at index 1. A 20-byte packet gives (20 - 5) / 3 = 5 samples read
                // from bytes 1 to 15, and any leftover bytes are dropped.
                val length = (bleOriginalData.size - 5) / 3
                val values = IntArray(length)
                val hexValues = VpBleByteUtil.byte2HexToStrArr(bleOriginalData)
                for (i in 0 until length) {
                    val offset = i * 3
                    val sample = hexValues[offset + 1] + hexValues[offset + 2] + hexValues[offset + 3]
                    // Both the marker "020202" and the all-ones 24-bit value 0xFFFFFF become
                    // Int.MAX_VALUE instead of a reading.
                    if (sample == "020202") {
                        values[i] = Int.MAX_VALUE
                    } else {
                        val value = sample.toInt(16)
                        if (value == 16777215) {
                            values[i] = Int.MAX_VALUE
                        } else {
                            // bit 17 is the sign of the 18-bit sample
                            val signBit = (value shr 17) and 1
                            // Positive samples keep only their low 18 bits, while negative ones
                            // get bits 18 to 31 set. For 0x20001 the sign bit is 1, and 0x20001 or
                            // 0xFFFC0000 gives 0xFFFE0001, which is -131071. The value 0x00010
                            // stays 16.
                            values[i] = when (signBit) {
                                0 -> value and 0x3ffff
                                1 -> value or 0xfffc0000.toInt()
                                else -> 131072
                            }
                        }
                    }
                }
                // The listener receives the whole decoded array at once, in packet order.
                listener.onECGDataReport(values)
            }
            // Cases 24 to 28 pass the payload unchanged to a listener held by the target. Any code
            // not matched above falls to the final branch and treats the target as a GpsNotifier.
            24 -> (target as WatchUiSender).uiBaseInfoListener.onBaseUiInfo(payload as UIDataServer)
            25 -> (target as BpSettingCommand).bpSettingListener.onDataChange(payload as BpSettingData)
            26 -> (target as BpDetectCommand).bpDetectListener.onDataChange(payload as BpData)
            27 -> (target as EcgDetectHandler2).ecgListener.onEcgDetectStateChange(payload as EcgDetectState)
            28 -> (target as BatteryCommand).batteryListener.onDataChange(payload as BatteryData)
            else -> (target as GpsNotifier).kaabaListener.onKaaBaDataChange(payload as KaaBaData)
        }
    }
}
