/*
 * Defers one call, chosen by kind, that hands payload1 to something reached through target. That
 * can be a listener field on a device command or reader, a static helper that fills a TextView,
 * the text of a TextView itself, or the questionnaire store. Each case casts target and payload1
 * inside run, so a wrong pairing throws ClassCastException when the runnable executes, not where
 * it was built. The three fields are fixed at construction, and every kind that matches no case
 * falls to the camera branch.
 */
package androidx.room

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.gardedex.sdk.dao.QuestionClientData
import com.transsion.module.device.view.widget.SearchBar
import com.evmero.protocol.model.OadFileBean
import com.evmero.protocol.model.datas.AlarmData
import com.evmero.protocol.model.datas.BpData
import com.evmero.protocol.model.datas.OriginData
import com.evmero.protocol.model.datas.ReportGpsLatLongData
import com.evmero.protocol.model.datas.UIDataCustom
import com.evmero.protocol.model.enums.ECameraStatus
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.util.VpBleByteUtil
import com.obrevo.protocol.ui.AppRemindHandler
import com.obrevo.protocol.ui.CastControlHandler
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.TcpDataHandler
import app.ble.message.AppRemindInfoModel
import app.ble.message.BloodPressure
import app.ble.message.CastControlModel
import app.device5.AlarmReader
import app.device5.BpDetectCommand
import app.device5.CameraHandler
import app.device5.EcgSwitchCommand
import app.device5.GpsNotifier
import app.device5.OadVersionChecker
import app.device5.OriginDataReader2
import app.device5.WatchUiSender
import questionnaire.QuestionnaireBubbleListener
import questionnaire.db.QuestionnaireDbProvider

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class PayloadDispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload1: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                throw NullPointerException()
            }
            8 -> {
                val listener = target as QuestionnaireBubbleListener
                val data = payload1 as QuestionClientData
                val client = listener.client
                val dao = QuestionnaireDbProvider.getInstance(client.context)
                // The row is removed by the questionnaire id carried in the data, through a store
                // opened from the listener's client context.
                dao.deleteByQuestionnaireId(data.getQuestionnaireId())
            }
            12 -> {
                val searchBar = target as SearchBar
                val inputMethodManager = payload1 as InputMethodManager
                // The search bar receives the input method manager and does the retry itself.
                searchBar.handleRetrySearchInput(inputMethodManager)
            }
            13 -> {
                val textView = target as TextView
                val device = payload1 as WifiP2pDevice
                // The device's string form is appended to the fixed prefix.
                textView.text = "\u6536\u5230\u4e8b\u4ef6: \u672c\u8bbe\u5907\u7684\u72b6\u6001\u53d1\u751f\u53d8\u5316\uff0cwifiP2pDevice is " + device
            }
            14 -> {
                val textView = target as TextView
                val model = payload1 as CastControlModel
                // Cases 14, 16, 17 and 19 each leave building the text to a static helper given
                // the TextView and the payload.
                CastControlHandler.setCastControlInfoText(textView, model)
            }
            15 -> {
                val textView = target as TextView
                // The cast is to a non-null type, so a null payload throws here instead of being
                // printed as null in the text.
                val info = payload1 as WifiP2pInfo
                textView.text = "\u6536\u5230\u4e8b\u4ef6: p2p\u5df2\u8fde\u63a5\uff0cwifiP2pInfo is " + info
            }
            16 -> {
                val textView = target as TextView
                val data = payload1 as ByteArray
                // The raw bytes are passed on unchanged.
                TcpDataHandler.setTcpDataText(textView, data)
            }
            17 -> {
                val textView = target as TextView
                val model = payload1 as AppRemindInfoModel
                AppRemindHandler.setAppRemindText(textView, model)
            }
            18 -> {
                val textView = target as TextView
                val bloodPressure = payload1 as BloodPressure
                // Diastolic pressure is printed first and systolic second, each followed by the
                // mmHg unit.
                textView.text = "\u6536\u5230\u624b\u8868\u5b9e\u65f6\u4e0a\u62a5\u7684\u8840\u538b\uff1a\u8212\u5f20\u538b\uff1a" +
                        bloodPressure.diastolicPressure +
                        "mmHg\uff0c\u6536\u7f29\u538b\uff1a" +
                        bloodPressure.systolicPressure +
                        "mmHg"
            }
            19 -> {
                val textView = target as TextView
                val message = payload1 as String
                ObrevoMainActivity.TextObserver.showText(textView, message)
            }
            22 -> {
                val reader = target as AlarmReader
                val alarm = payload1 as AlarmData
                reader.alarmListener.onAlarmDataChangeListener(alarm)
            }
            23 -> {
                val checker = target as OadVersionChecker
                val fileBean = payload1 as OadFileBean
                // Only the device number goes through parseVersionFloor. The version and
                // description reach the listener unchanged.
                val deviceNumber = OadVersionChecker.parseVersionFloor(fileBean.getDeviceNumber())
                val deviceVersion = fileBean.getDeviceVersion()
                val des = fileBean.getDes()
                // The listener receives the device number from parseVersionFloor first, then the
                // raw version and description, in that order.
                checker.updateListener.onNetVersionInfo(deviceNumber, deviceVersion, des)
            }
            24 -> {
                val sender = target as WatchUiSender
                val uiData = payload1 as UIDataCustom
                // ValueDispatchRunnable case 24 calls WatchUiSender's
                // uiBaseInfoListener.onBaseUiInfo with UIDataServer; here the same call gets
                // UIDataCustom.
                sender.uiBaseInfoListener.onBaseUiInfo(uiData)
            }
            25 -> {
                val command = target as BpDetectCommand
                val bpData = payload1 as BpData
                val listener = command.bpDetectListener
                listener.onDataChange(bpData)
            }
            26 -> {
                val reader = target as OriginDataReader2
                val originData = payload1 as OriginData
                // Five-minute origin data goes to the same listener that DeviceCallbackRunnable
                // case 21 ends with progress 1 and the completion call.
                reader.originDataListener.onOringinFiveMinuteDataChange(originData)
            }
            27 -> {
                val command = target as EcgSwitchCommand
                val data = payload1 as ByteArray
                // Index 2 of the converted array selects the state, so data needs at least three
                // bytes or the lookup throws. Values 0, 1 and 2 map to UNSUPPORT, SUPPORT_OPEN and
                // SUPPORT_CLOSE. Any other value notifies nothing.
                val intArr = VpBleByteUtil.byte2HexToIntArr(data)
                // For example, a converted array whose third entry is 1 notifies SUPPORT_OPEN,
                // while one whose third entry is 3 leaves the listener untouched.
                val switchState = intArr[2]
                if (switchState == 0) {
                    val ecgListener = command.ecgListener
                    ecgListener.onECGSwitchStatusChanged(EFunctionStatus.UNSUPPORT)
                } else if (switchState == 1) {
                    val ecgListener = command.ecgListener
                    ecgListener.onECGSwitchStatusChanged(EFunctionStatus.SUPPORT_OPEN)
                } else if (switchState == 2) {
                    val ecgListener = command.ecgListener
                    ecgListener.onECGSwitchStatusChanged(EFunctionStatus.SUPPORT_CLOSE)
                }
            }
            28 -> {
                val command = target as GpsNotifier
                val gpsData = payload1 as ReportGpsLatLongData
                // The GPS report is forwarded as received, with no check on its coordinates.
                command.reportGpsListener.onReportGpsDataDataChange(gpsData)
            }
            else -> {
                // Every kind without its own case lands here, including 1 to 7, 9 to 11, 20, 21
                // and anything above 28 or below 0. Such a kind paired with a target that is not a
                // CameraHandler fails this cast.
                val handler = target as CameraHandler
                val status = payload1 as ECameraStatus
                handler.listener.OnCameraDataChange(status)
            }
        }
    }
}
