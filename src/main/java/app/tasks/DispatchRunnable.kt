/*
 * Routes one payload to a callback, listener or UI helper, chosen by an integer code. The
 * constructor stores the receiver, the code and the payload. run() then casts the receiver and the
 * payload to the types that code expects and makes a single call. If the pair does not match the
 * code, the cast throws ClassCastException when the task runs, not when it is built. Any code not
 * listed falls through to the final branch.
 */
package app.tasks

import android.location.Location
import android.net.wifi.p2p.WifiP2pDeviceList
import android.widget.TextView
import com.gardedex.sdk.dao.QuestionClientData
import com.evmero.protocol.model.datas.AllSetData
import com.evmero.protocol.model.datas.NightTurnWristeData
import com.evmero.protocol.model.datas.OriginHalfHourData
import com.evmero.protocol.model.datas.TextAlarmData
import com.evmero.protocol.model.datas.UiData
import com.evmero.protocol.model.enums.EMultiAlarmOprate
import com.obrevo.protocol.ui.ObrevoMainActivity
import app.ble.message.AppRemindInfoModel
import app.ble.message.PhoneCloneInfo
import app.ble.message.TcpMotionEventModel
import app.device5.AllSetProtocol
import app.device5.NightTurnWristCommand
import app.device5.OriginDataReader
import app.device5.TextAlarmSyncHandler
import app.device5.WatchUiSender
import questionnaire.db.QuestionnaireDbProvider
import java.io.File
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
    /**
     * Receiver of the call; its required type is decided by kind.
     */
    val target: Any?
    val kind: Int
    /**
     * Payload handed to the receiver; run() casts it according to kind.
     */
    val argument: Any?

    constructor(target: Any?, kind: Int, argument: Any?) {
        // All three fields are val, so each instance carries exactly one fixed task.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        // Generic casts such as Consumer<Location> or List<Nothing> check only the raw class
        // because of erasure, so wrong element types surface later, inside the callee.
        when (kind) {
            1 -> (target as Consumer<Location>).accept(argument as Location)
            14 -> {
                val presenter = target as com.gardedex.sdk.ScoreDialogPresenter
                val qbean = argument as QuestionClientData
                // The database provider is obtained from the presenter's uploader context on every
                // run.
                val dbProvider = QuestionnaireDbProvider.getInstance(presenter.uploader.context)
                val questionnaireId = qbean.getQuestionnaireId()
                // Stores the count carried in qbean plus one, without reading the stored value
                // first; for example, showCount 3 writes 4.
                dbProvider.updateShowCount(qbean.showCount + 1, questionnaireId)
            }
            18 -> AppRemindCallback.showAppRemindInfo(target as TextView, argument as AppRemindInfoModel)
            19 -> PhoneCloneFunction.showPhoneClone(target as TextView, argument as PhoneCloneInfo)
            // The device list is embedded through its string form in the string template.
            20 -> (target as TextView).text = "收到事件: 对端设备状态发生变化，wifiP2pDeviceList is ${argument as WifiP2pDeviceList}"
            21 -> TcpMotionEventHandler.setMotionEventText(target as TextView, argument as TcpMotionEventModel)
            // The payload is a mutable Ref.ObjectRef holder and is passed as is, not unwrapped.
            22 -> FileReceivedHandler.showImage(target as ObrevoMainActivity, argument as Ref.ObjectRef<String>)
            23 -> ObrevoMainActivity.TextObserver.showText(target as TextView, argument as String)
            25 -> {
                val nightTurnWristCommand = target as NightTurnWristCommand
                val nightTurnWristeData = argument as NightTurnWristeData
                nightTurnWristCommand.turnWristListener.onNightTurnWristeDataChange(nightTurnWristeData)
            }
            26 -> {
                val handler = target as TextAlarmSyncHandler
                val alarmDataList = argument as List<Nothing>
                // Wraps the list in TextAlarmData tagged as a device-side deletion of one text
                // alarm.
                handler.dataListener.onAlarmDataChangeListListener(TextAlarmData(EMultiAlarmOprate.DEVICE_DELETE_ONE_TEXT_ALARM, alarmDataList))
            }

            27 -> {
                val allSetProtocol = target as AllSetProtocol
                val allSetData = argument as AllSetData
                // The listener is nullable; with ?. nothing is notified when it is unset.
                allSetProtocol.listener?.onAllSetDataChangeListener(allSetData)
            }

            28 -> {
                val watchUiSender = target as WatchUiSender
                val uiData = argument as UiData
                watchUiSender.uiOperateListener.onUIOprateCallckback(uiData)
            }

            else -> {
                // Reached for every unlisted code, for example 2 or 24, so the target must be an
                // OriginDataReader or this cast throws.
                val handler = target as OriginDataReader
                val originHalfHourData = argument as OriginHalfHourData
                handler.listener.onOriginHalfHourDataChange(originHalfHourData)
            }
        }
    }
}
