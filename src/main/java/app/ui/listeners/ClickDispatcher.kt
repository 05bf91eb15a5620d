/*
 * Turns a view click into one of twelve actions, chosen by the integer type given at construction.
 * Each branch casts the stored target to the class that action needs. Types 0 to 10 each have
 * their own branch, and any other value falls through to the MessageSettingsActivity branch. A
 * target that does not match its type throws ClassCastException only when the click happens, not
 * at construction. The branches share no state, and most of them either finish or dismiss their
 * target or change fields on its view model.
 */
package app.ui.listeners

import android.app.Application
import android.content.Intent
import android.view.View
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ShareActionDialog
import com.transsion.healthlife.service.MainService
import com.transsion.healthlife.view.DebugActivity
import com.transsion.module.device.R
import com.transsion.module.device.view.activity.DeviceWeatherActivity
import com.transsion.module.device.view.activity.OtherSettingsActivity
import com.transsion.module.device.view.activity.ScanQrCodeQuestionActivity
import com.transsion.module.device.view.activity.UteZenActivity
import com.transsion.module.device.view.fragment.AlarmListFragment
import com.transsion.module.device.view.fragment.SelectTimeFragment
import com.transsion.module.health.view.StepSourceDialog
import com.transsion.module.mine.view.activity.AboutActivity
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import java.util.Calendar

/**
 * Nothing checks that target and type agree, so every caller must pass the class that the chosen
 * branch casts to.
 */
class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as ClearIconHolder
                // When editText is null the click does nothing; onTextCleared runs only after the
                // text is cleared.
                holder.editText?.let {
                    it.text?.clear()
                    holder.onTextCleared()
                }
            }
            1 -> {
                val dialog = target as ShareActionDialog
                // The dialog is dismissed first. Its extras bundle then gets clickIndex 1 and is
                // published to the parent fragment manager under the result key "clickIndex".
                dialog.dismiss()
                val extras = dialog.extras
                extras.putInt("clickIndex", 1)
                dialog.parentFragmentManager.setFragmentResult("clickIndex", extras)
            }
            2 -> {
                val instance = target as DebugActivity
                val application = instance.application
                // Stops MainService through an explicit intent built on the application context,
                // not the activity.
                application.stopService(Intent(application, MainService::class.java))
            }
            3 -> {
                val instance = target as DeviceWeatherActivity
                val viewModel = instance.viewModel
                // While the view model reports busy, clicks are ignored and the switch keeps its
                // state.
                if (viewModel.isBusy) {
                    return
                }
                LogUtil.debug("rlCheck ")
                // Turning the switch on requires handleLocationPermission(0, false) to return
                // true; if it returns false the click ends without toggling.
                if (!instance.mBinding.locationSwitch.isChecked()) {
                    if (!instance.handleLocationPermission(0, false)) {
                        return
                    }
                } else {
                    val denied = viewModel.permissionDenied.get()
                    // permissionDenied may hold null, so only an explicit true shows the failure
                    // text; the switch is still toggled off afterwards.
                    if (denied == true) {
                        instance.mBinding.statusText
                            .setText(R.string.device_locate_fail)
                    }
                }
                instance.mBinding.locationSwitch.toggle()
            }
            4 -> {
                val instance = target as OtherSettingsActivity
                instance.finish()
            }
            5 -> {
                val instance = target as ScanQrCodeQuestionActivity
                instance.finish()
            }
            6 -> {
                val instance = target as UteZenActivity
                instance.finish()
            }
            7 -> {
                val fragment = target as AlarmListFragment
                val viewModel = fragment.viewModel
                com.transsion.common.utils.LogUtil.info("add alarm")
                val alarms = viewModel.alarmList.value
                // A null list counts as zero alarms. With three or more alarms, only a toast
                // appears and no alarm is prepared.
                if ((alarms?.size ?: 0) >= 3) {
                    val application = viewModel.getApplication<Application>()
                    ToastUtil.showForceRes(application, R.string.device_most_3_alarms)
                } else {
                    com.transsion.common.utils.LogUtil
                        .info("add alarm size < 3")
                    viewModel.isLoading.value = false
                    // If the list is null, or if every id in watchAlarmIdList is already used, the
                    // first id is kept. For example, were the list [1, 2, 3] and the alarms used 1
                    // and 3, the loop would pick 2.
                    var alarmId: Int = DeviceAlarmEntity.watchAlarmIdList[0]
                    val usedIds = alarms?.map { it.id }
                    // Take the first watch alarm id that no existing alarm uses yet
                    if (usedIds != null) {
                        for (id in DeviceAlarmEntity.watchAlarmIdList) {
                            if (!usedIds.contains(id)) {
                                alarmId = id
                                break
                            }
                        }
                    }
                    // The new alarm starts from the current hour and minute, with repeat mode 0,
                    // enabled, and the calendar's time. The calendar stays on the view model, and
                    // type 8 later passes its view model's calendar to the listener.
                    viewModel.repeatMode = 0
                    viewModel.calendar = Calendar.getInstance()
                    viewModel.mCurrentAlarm = DeviceAlarmEntity(
                        alarmId,
                        viewModel.calendar.get(Calendar.HOUR_OF_DAY),
                        viewModel.calendar.get(Calendar.MINUTE),
                        viewModel.repeatMode,
                        true,
                        viewModel.calendar.time
                    )
                    // selectedIndex changes only after mCurrentAlarm and the calendar have been
                    // filled in.
                    viewModel.selectedIndex.value = 2
                }
            }
            8 -> {
                val fragment = target as SelectTimeFragment
                val listener = fragment.listener
                // The listener is optional, but the fragment is dismissed either way.
                if (listener != null) {
                    listener.onTimeSelected(fragment.mAlarmViewModel.calendar)
                }
                fragment.dismiss()
            }
            9 -> {
                val sourceDialog = target as StepSourceDialog
                // requireContext is called while the dialog is still attached, before dismiss.
                FlutterUtil.openPage(sourceDialog.requireContext(), "id_step_counter")
                sourceDialog.dismiss()
            }
            10 -> {
                val instance = target as AboutActivity
                AboutActivity.checkNetwork(instance)
            }
            else -> {
                val instance = target as MessageSettingsActivity
                instance.finish()
            }
        }
    }
}
