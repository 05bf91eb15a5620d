/*
 * Handles a swipe-to-delete on an alarm row. It closes the row's swipe menu, turns off change
 * animations on the parent list, marks the swiped alarm as the view model's current alarm and asks
 * the view model to delete it.
 */
package device.alarm

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.viewmodel.AlarmViewModel
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.widgetslib.view.swipmenu.OSSwipeMenuLayout

/**
 * The three fields are untyped and the method casts them to what it needs. A wrong mix throws
 * ClassCastException.
 */
class AlarmSwipeDeleter(
    val layout: Any,
    val viewModel: Any,
    val alarm: Any
) : OSSwipeMenuLayout.OnSwipeDeleteListener {
    override fun onSwipeDelete() {
        val swipeMenuLayout = layout as OSSwipeMenuLayout
        val alarmViewModel: AlarmViewModel = viewModel as AlarmViewModel
        val alarmItem = alarm as DeviceAlarmEntity

        // The row's direct parent must be a RecyclerView whose item animator is a
        // DefaultItemAnimator, or these casts throw.
        val recyclerView: RecyclerView = swipeMenuLayout.parent as RecyclerView
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        swipeMenuLayout.closeMenu()

        alarmViewModel.mCurrentAlarm = alarmItem
        // When the list has no value the size reads null, and the log shows "AlarmViewModel, 1.
        // size = null".
        LogUtil.e("AlarmViewModel, 1. size = " + alarmViewModel.alarmList.value?.size?.toString())
        alarmViewModel.deleteAlarm()
    }
}
