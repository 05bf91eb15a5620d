package device.alarm

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.viewmodel.AlarmViewModel
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.widgetslib.view.swipmenu.OSSwipeMenuLayout
import ha.j_2

/**
 * One class serves two callbacks, so the three fields are untyped and each method casts them to
 * what it needs. A wrong mix throws ClassCastException.
 */
class AlarmSwipeDeleter(
    val layout: Any,
    val viewModel: Any,
    val alarm: Any
) : ha.a_2<Any?, Any?>, OSSwipeMenuLayout.OnSwipeDeleteListener {
    override fun onSwipeDelete() {
        val swipeMenuLayout = layout as OSSwipeMenuLayout
        val alarmViewModel: AlarmViewModel = viewModel as AlarmViewModel
        val alarmItem = alarm as DeviceAlarmEntity

        // The swipe layout must sit directly in a RecyclerView that uses DefaultItemAnimator.
        // Change animations are turned off before the list changes.
        val recyclerView: RecyclerView = swipeMenuLayout.parent as RecyclerView
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        swipeMenuLayout.closeMenu()

        // deleteAlarm() takes no argument, so the item must be stored here first.
        alarmViewModel.deletingAlarm = alarmItem
        LogUtil.e("AlarmViewModel, 1. size = " + alarmViewModel.alarmList.d()?.size?.toString())
        alarmViewModel.deleteAlarm()
    }

    override fun c(task: ha.g_2<Any?>): Any? {
        val manager: c_2 = layout as c_2
        val targetEntry: ha.g_2<*> = viewModel as ha.g_2<*>
        val currentEntry: ha.g_2<*> = alarm as ha.g_2<*>
        // Returns false without writing when the target holds no value, or when its c field equals
        // the one already stored. The task argument is not used.
        if (targetEntry.m() && targetEntry.i() != null) {
            val targetDeviceEntity = targetEntry.i() as hd.e_2
            if (currentEntry.m()) {
                val currentDeviceEntity = currentEntry.i() as hd.e_2?
                // Nothing to do when the stored entry carries the same value
                if (currentDeviceEntity != null && targetDeviceEntity.c.equals(currentDeviceEntity.c)) {
                    return j_2.e(false)
                }
            }
            val storage = manager.d
            val executor = storage.a
            return j_2.c(
                executor,
                hd.b_2(storage, targetDeviceEntity)
            ).o(
                executor,
                hd.c_2(storage, targetDeviceEntity)
            ).e(
                manager.b,
                unnamed.d_2(manager, 6)
            )
        }
        return j_2.e(false)
    }
}
