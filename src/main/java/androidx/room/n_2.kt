package androidx.room

import android.bluetooth.BluetoothDevice
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.jieli.jl_bt_ota.impl.RcspAuth
import com.jieli.jl_bt_ota.model.DataInfo
import com.jieli.jl_bt_ota.model.base.CommandBase
import com.jieli.jl_bt_ota.tool.DataHandlerModify
import com.jieli.jl_fatfs.tool.ReadFileThread
import com.gardedex.sdk.dao.QuestionClientData
import com.transsion.hubsdk.common.bp.TranThubBpManager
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
import com.obrevo.protocol.ui.ObrevoMainActivity
import app.ble.message.AppRemindInfoModel
import app.ble.message.BloodPressure
import app.ble.message.CastControlModel
import app.device5.AlarmReader
import app.device5.BpDetectCommand
import app.device5.CameraHandler
import app.device5.EcgSwitchCommand
import app.device5.LocationSettingCommand
import app.device5.OadVersionChecker
import app.device5.OriginDataReader2
import app.device5.WatchUiSender
import questionnaire.QuestionnaireObserver
import storage.QuestionnaireDbProvider
import executor.PriorityTask
import executor.ExecutorWrapper
import camera.CameraController
import camera.PreviewRequest
import channel.MethodChannelHandler
import channel.ListenerSet
import channel.ListenerEntry
import channel.ListenerTarget
import core.AbstractEngine
import task.SwitchRunnable
import java.util.HashSet

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class n_2(
    val target: Any?,
    val kind: Int,
    val payload1: Any?
) : Runnable {

    /**
     * The arguments are stored in swapped order: the error becomes target and the message becomes
     * payload1. Kind 11 is fixed so run() passes them to handleError.
     */
    constructor(message: String?, error: Throwable?) : this(error, 11, message)

    override fun run() {
        when (kind) {
            0 -> {
                throw NullPointerException()
            }
            1 -> {
                val task = target as PriorityTask
                val runnable = payload1 as Runnable
                // The priority and StrictMode policy are applied to the current thread before the
                // runnable runs and are never restored afterwards, so the thread keeps them. A
                // null policy leaves the thread's existing policy in place.
                Process.setThreadPriority(task.threadPriority)
                val policy = task.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            2 -> {
                val runnable = target as Runnable
                val callback = payload1 as ExecutorWrapper.ExecutionCallback
                // Only Exception subclasses reach the callback, and the callback must be a
                // DefaultCallback. Errors such as OutOfMemoryError propagate to the caller.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    callback as ExecutorWrapper.DefaultCallback
                    callback.onFailure(e)
                }
            }
            3 -> {
                val manager = target as BluetoothOTAManager
                val device = payload1 as BluetoothDevice
                BluetoothOTAManager.r(manager, device)
            }
            4 -> {
                val auth = target as RcspAuth
                val device = payload1 as BluetoothDevice
                RcspAuth.a(auth, device)
            }
            5 -> {
                val dataInfo = target as DataInfo
                val command = payload1 as CommandBase
                DataHandlerModify.d(dataInfo, command)
            }
            6 -> {
                val thread = target as ReadFileThread
                val data = payload1 as ByteArray
                ReadFileThread.a(thread, data)
            }
            7 -> {
                val camera = target as CameraController
                val request = payload1 as PreviewRequest
                // When the camera is closed the request is logged and dropped, with no retry. When
                // it is open, the work is queued on the camera thread instead of running on this
                // one.
                if (!camera.isOpen) {
                    Log.d("b", "Camera is closed, not requesting preview")
                } else {
                    val task = SwitchRunnable(camera, 10, request)
                    camera.cameraThread.enqueue(task)
                }
            }
            8 -> {
                val observer = target as QuestionnaireObserver
                val data = payload1 as QuestionClientData
                val client = observer.owner.client
                val dao = QuestionnaireDbProvider.get(client)
                dao.remove(data.getQuestionnaireId())
            }
            9 -> {
                val handler = target as MethodChannelHandler
                val engine = payload1 as AbstractEngine
                handler.attachEngine(engine)
            }
            10 -> {
                val listenerSet = target as ListenerSet
                val entry = payload1 as ListenerEntry
                // Everything below runs under the set's lock, so the move from pending to active
                // and the notifications cannot interleave with another update.
                synchronized(listenerSet) {
                    // The snapshot is taken before the new entry is added, so it holds only
                    // entries that were already active. The new entry is notified once, then each
                    // earlier entry is notified once.
                    val snapshot = HashSet<ListenerEntry>(listenerSet.activeEntries)
                    listenerSet.pendingEntries.remove(entry)
                    listenerSet.activeEntries.add(entry)
                    val owner = entry.binding?.owner
                    // the key mapping is dropped unless the owner still reports active
                    if (!(owner != null && (owner as ListenerTarget).captured.isActive())) {
                        val key = entry.binding?.key()
                        if (key != null) {
                            listenerSet.entriesByKey.remove(entry.binding?.key())
                        }
                    }
                    listenerSet.notifyEntry(entry)
                    snapshot.forEach { other -> listenerSet.notifyEntry(other) }
                }
            }
            11 -> {
                val error = target as Throwable
                val message = payload1 as String
                TranThubBpManager.handleError(message, error)
            }
            12 -> {
                val searchBar = target as SearchBar
                val inputMethodManager = payload1 as InputMethodManager
                SearchBar.retryShowSoftInput(searchBar, inputMethodManager)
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
                ObrevoMainActivity.d.renleto.obrevo_c.renleto(textView, model)
            }
            15 -> {
                val textView = target as TextView
                val info = payload1 as WifiP2pInfo
                textView.text = "\u6536\u5230\u4e8b\u4ef6: p2p\u5df2\u8fde\u63a5\uff0cwifiP2pInfo is " + info
            }
            16 -> {
                val textView = target as TextView
                val data = payload1 as ByteArray
                ObrevoMainActivity.obrevo_i.renleto(textView, data)
            }
            17 -> {
                val textView = target as TextView
                val model = payload1 as AppRemindInfoModel
                ObrevoMainActivity.obrevo_m.renleto(textView, model)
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
                ObrevoMainActivity.x.renleto(textView, message)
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
                checker.updateListener.onNetVersionInfo(deviceNumber, deviceVersion, des)
            }
            24 -> {
                val sender = target as WatchUiSender
                val uiData = payload1 as UIDataCustom
                sender.uiListener.onBaseUiInfo(uiData)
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
                reader.originDataListener.onOringinFiveMinuteDataChange(originData)
            }
            27 -> {
                val command = target as EcgSwitchCommand
                val data = payload1 as ByteArray
                // Index 2 of the converted array selects the state, so data needs at least three
                // bytes or the lookup throws. Values 0, 1 and 2 map to UNSUPPORT, SUPPORT_OPEN and
                // SUPPORT_CLOSE. Any other value notifies nothing.
                val intArr = VpBleByteUtil.byte2HexToIntArr(data)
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
                val command = target as LocationSettingCommand
                val gpsData = payload1 as ReportGpsLatLongData
                command.reportGpsListener.onReportGpsDataDataChange(gpsData)
            }
            else -> {
                val handler = target as CameraHandler
                val status = payload1 as ECameraStatus
                handler.cameraListener.OnCameraDataChange(status)
            }
        }
    }
}
