/*
 * Runs one action chosen by the integer type: run() casts target and payload to the classes that
 * case expects, then writes a file, updates a view, or hands the payload to a callback or listener
 * held by the target. The three constructor values are fixed, so a task does the same thing each
 * time it runs. The casts are unchecked, so a target or payload that does not match its case fails
 * with ClassCastException, or NullPointerException for non-null casts, when run() executes rather
 * than when the task is built.
 */
package account.request

import adapter.WeekAdapter
import android.content.Context
import android.net.wifi.p2p.WifiP2pDeviceList
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import app.ble.message.BloodPressure
import app.ble.message.FeatureSupportModel
import app.device5.AlarmReader
import app.device5.BreathBreakRemindCommand
import app.device5.FatigueCommand
import app.device5.HrvOriginReader
import app.device5.OadVersionChecker
import app.device5.OriginDataReader
import app.device5.ScreenLightTimeHandler
import app.device5.SportDataReader
import app.device5.TimeSettingHandler
import app.device5.WatchUiSender
import com.google.gson.Gson
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.jl_bt_ota.thread.ReadFileThread
import com.jieli.jl_rcsp.task.`GetFileTask$4`
import com.jieli.jl_rcsp.tool.UpdateResourceThread
import com.gardedex.sdk.dao.QuestionClientData
import com.tencent.qgame.animplayer.e_2
import com.tencent.qgame.animplayer.f_2
import com.transsion.healthlife.appwidget.outscreen.customview.RingLockView
import com.transsion.xuanniao.account.model.data.CountryData
import com.evmero.protocol.model.OadFileBean
import com.evmero.protocol.model.datas.AlarmData
import com.evmero.protocol.model.datas.BreathBreakRemindData
import com.evmero.protocol.model.datas.FatigueData
import com.evmero.protocol.model.datas.HRVOriginData
import com.evmero.protocol.model.datas.ScreenLightTimeData
import com.evmero.protocol.model.datas.SportData
import com.evmero.protocol.model.datas.UIDataG15Img
import com.sybenex.widgetlib.timeSelect.week.WeekActivity
import com.obrevo.protocol.ui.ObrevoMainActivity
import java.io.File
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref
import listener.StateListener
import media.SampleReader
import questionnaire.QuestionnaireBubbleListener
import questionnaire.db.QuestionnaireDbProvider
import state.StateHolder
import com.obrevo.protocol.ui.FeatureSupportHandler
import com.obrevo.protocol.ui.FileReceivedHandler
import com.obrevo.protocol.ui.KeyEventHandler
import com.obrevo.protocol.ui.RemoteP2pInfoHandler
import app.device.AppHelpers
import app.format.WatchDialLayoutListener

class DispatchRunnable(private val target: Any?, private val type: Int, private val payload: Any?) :
    Runnable {
    override fun run() {

        // Types 16, 17 and 18, and any value not listed, do nothing here.
        when (type) {
            // Case 0 writes the country list as JSON to a .txt file in the app cache directory.
            // The payload must be a non-null Context because it is dereferenced with !!. A null
            // target, or a null or empty country list, writes nothing.
            0 -> {
                val countryData = target as CountryData?
                val context = payload as Context?
                countryData?.let {
                    if (it.countries != null && it.countries.size > 0) {
                        val gson = Gson()
                        val toString = context!!.getCacheDir().absolutePath
                        val json = gson.toJson(it)
                        // The file name is built by appendWithSuffix from the first country's
                        // language and ".txt", so a later run for the same language rewrites the
                        // same file.
                        val name = WatchDialLayoutListener.appendWithSuffix(StringBuilder(), it.countries[0].language, ".txt")
                        // Each file step has its own try block, so a failure there is only logged
                        // or printed and the later steps still run.
                        try {
                            (File(toString)).apply {
                                if (!exists()) {
                                    this.mkdir();
                                }
                            };
                        } catch (e: Exception) {
                            Log.d("com.palm.id.log", "" + e);
                        };
                        try {
                            File("$toString/$name").apply {
                                if (!exists()) {
                                    createNewFile()
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace();
                        };

                        // The path is joined again with concat3 and checked once more; parent
                        // directories are created here if the file is still missing.
                        val path = AppHelpers.concat3(toString, "/", name)
                        try {
                            val file = File(path).apply {
                                if (!exists()) {
                                   parentFile.mkdirs()
                                    createNewFile()
                                }
                            }
                            // Mode "rwd" asks that content writes reach storage synchronously.
                            // setLength(0) first truncates old content, so a shorter JSON leaves
                            // no trailing bytes, and use closes the file even on error.
                            RandomAccessFile(file, "rwd").use { rwd ->
                                rwd.setLength(0)
                                rwd.write(json.toByteArray())
                            }
                        } catch (e: Exception) {
                            Log.d("com.palm.id.log", "Error on write File:" + e);
                        }
                    }
                }
            }
            // Case 1 passes currentState to every listener in list order, reading the property
            // again for each listener.
            1 -> {
                val list = target as List<StateListener>
                val media = payload as StateHolder
                list.forEach {
                    it.onStateChanged(media.currentState);
                }
            }
            2 -> {
                ReadFileThread.a(target as ReadFileThread, payload as BaseError?)

            }
            3 -> {
                `GetFileTask$4`.a(target as `GetFileTask$4`, payload as ByteArray?)

            }
            4 -> {
                UpdateResourceThread.d(target as UpdateResourceThread, payload as String?)

            }
            // Case 5 stores showCount + 1 for the questionnaire, so a count of 2 is saved as 3;
            // the database provider comes from the listener's client context.
            5 -> {
                val manager = target as QuestionnaireBubbleListener
                val data = payload as QuestionClientData
                val provider = QuestionnaireDbProvider.getInstance(manager.client.context)
                val questionnaireId = data.questionnaireId
                provider.updateShowCount(data.showCount + 1, questionnaireId)

            }
            6 -> {
                (target as e_2).a((payload as SampleReader))

            }
            // If c throws anything, the catch calls a() on the same object and the error is not
            // rethrown.
            7 -> {
                val player = target as f_2
                val container = payload as SampleReader
                try {
                    player.c(container)
                } catch (e: Throwable) {
                    player.a()
                }
            }
            8 -> {
                RingLockView.sendClickIntent((target as RingLockView), (payload as Int?))

            }
            // Scrolls to the adapter's last position, itemCount - 1: with 10 items that is
            // position 9, and an empty adapter gives -1.
            9 -> {
               (target as WeekActivity).mBinding.recyclerView.scrollToPosition((payload as WeekAdapter).itemCount - 1)
            }
            10 -> {
                val peers = payload as WifiP2pDeviceList
                (target as TextView).setText("收到事件: 对端设备状态发生变化（扫描到了p2p设备），wifiP2pDeviceList is " + peers + "，现在连接设备")
            }
            11 -> {
                FileReceivedHandler.showImage(
                    (target as ObrevoMainActivity),
                    (payload as Ref.ObjectRef<String>)
                )

            }
            // Shows the reported blood pressure with diastolic before systolic, both in mmHg.
            12 -> (target as TextView).setText(
                "收到手表实时上报的血压：" +
                        "舒张压：" + (payload as BloodPressure).diastolicPressure + "mmHg，" +
                        "收缩压：" + (payload as BloodPressure).systolicPressure + "mmHg"
            )
            13 -> {
                FeatureSupportHandler.showFeatureSupport(target as TextView, payload as FeatureSupportModel);
            }
            14 -> {
                KeyEventHandler.setKeyEventText(target as TextView, payload as KeyEvent);
            }
            15 -> {
                RemoteP2pInfoHandler.setUdpDataText(target as TextView, payload as ByteArray);
            }
            // Cases 19 to 28 forward the payload, which may be null, to the listener field of the
            // target object.
            19 -> {
                (target as AlarmReader).alarmListener.onAlarmDataChangeListener((payload as AlarmData?));
            }
            20 -> {
                // Only index 1 is passed on, so the array must hold at least two elements.
                val arr = payload as IntArray
                (target as TimeSettingHandler).responseListener.response(arr[1]);
            }
            21 -> {
                val oadFileBean = (payload as OadFileBean?)
                val listener = (target as OadVersionChecker).updateListener;
                listener.onRemoteOadFileGet(oadFileBean);
                // onRemoteOadFileGet has already received the bean even when it is null; the !!
                // then throws, so onCheckSuccess runs only for a non-null bean.
                listener.onCheckSuccess(oadFileBean!!.downUrl);
            }
            22 -> {
                (target as WatchUiSender).uiBaseInfoListener.onBaseUiInfo((payload as UIDataG15Img?));
            }
            23 -> {
                (target as OriginDataReader).listener.onOriginHRVOriginListDataChange((payload as List<HRVOriginData>?));
            }
            24 -> {
                (target as FatigueCommand).fatigueListener.onFatigueDataListener((payload as FatigueData?));
            }
            25 -> {
                (target as ScreenLightTimeHandler).screenLightListener.onScreenLightTimeDataChange((payload as ScreenLightTimeData?));
            }
            26 -> {
                (target as HrvOriginReader).hrvListener.onHRVOriginListener((payload as HRVOriginData?));
            }
            27 -> {
                (target as BreathBreakRemindCommand).breathListener.onSpo2hBreathBreakRemainDataChange((payload as BreathBreakRemindData?));
            }
            28-> {
            (target as SportDataReader).sportListener.onSportDataChange(payload as SportData?);
        }
        }
    }

}
