/*
 * Defers one call on a pair of objects: the constructor stores a target, an integer code and an
 * argument, and run later uses the code to pick a branch that casts both objects to the types that
 * branch needs and makes one call. Most branches hand the argument to a callback or listener the
 * target holds, or write text into a TextView target; others forward the pair to a static helper
 * or finish a scheduled job. Nothing is shared between instances, and run can be called more than
 * once, repeating the same call.
 */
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
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.jieli.jl_bt_ota.thread.ReadFileThread
import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.jieli.jl_rcsp.model.DataInfo
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify
import com.gardedex.sdk.dao.QuestionClientData
import com.evmero.protocol.listener.data.IScreenStyleListener
import com.evmero.protocol.model.datas.AlarmData
import com.evmero.protocol.model.datas.PwdData
import com.evmero.protocol.model.datas.ScreenStyleData
import com.evmero.protocol.model.datas.UIDataAGPS
import com.obrevo.protocol.ui.ObrevoMainActivity
import kotlin.jvm.internal.Ref
import questionnaire.QuestionnaireBubbleListener
import questionnaire.db.QuestionnaireDbProvider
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
     * Nothing is checked at construction; if task or params is null or of another type than the
     * chosen branch expects, the cast throws when run executes, not when the object is built.
     */
    override fun run() {
        when (type) {
            TYPE_TYPEFACECALLBACK -> (task as ResourcesCompat.FontCallback).onFontRetrieved(params as Typeface)
            TYPE_LOCATIONCONSUMER -> (task as Consumer<Location>).accept(params as Location)
            TYPE_JOBSERVICE -> {
                val service = task as JobInfoSchedulerService
                val jobParameters = params as JobParameters
                // Passing false tells the job scheduler the job finished and should not be
                // rescheduled.
                service.jobFinished(jobParameters, false)
            }
            // For this and the next two codes, the target and argument go unchanged to static
            // helpers of the cast classes.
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
                // Looks up the database provider through the listener's client context, then
                // deletes stored records matching the questionnaire id carried by params.
                QuestionnaireDbProvider.getInstance(session.client.context).deleteByQuestionnaireId(data.questionnaireId)
            }
            TYPE_APPREMIND -> AppRemindFunction.showAppRemind(
                task as TextView,
                params as AppRemindInfoModel
            )
            TYPE_P2PINFO -> RemoteP2pInfoLambda.showP2pInfo(
                task as TextView,
                params as P2pInfo
            )
            // The label becomes a fixed prefix followed by the WifiConfig's toString form, joined
            // by string concatenation.
            TYPE_WIFICONFIG -> (task as TextView).text = "tv \u8fde\u63a5wifi\u6210\u529f\uff0cwifiInfo: " + (params as WifiConfig)
            TYPE_BLOODOXYGEN -> {
                val textView = task as TextView
                val bloodOxygen = params as BloodOxygen
                // Vein saturation comes first and artery second, each followed by a percent sign;
                // for values 96 and 98 the text ends with "96%", a separator, then "98%".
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
            // This and the next three branches read a listener field from the cast target at run
            // time, so whichever listener is assigned then receives params.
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
                // Any code with no branch above, including declared codes such as
                // TYPE_WINDOWLAYOUT or TYPE_SINKHOLDER and any undeclared number, lands here and
                // requires an IScreenStyleListener task with ScreenStyleData params.
                val listener = task as IScreenStyleListener
                listener.onScreenStyleDataChange(params as ScreenStyleData)
            }
        }
    }

    /**
     * The codes are private, so code outside this class cannot name them and must pass the
     * matching integers directly; the numbering skips 22 and 23.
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
