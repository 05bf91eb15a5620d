/*
 * Binds one alarm row to a DeviceAlarmEntity and an AlarmViewModel: an AM/PM label, the
 * hour:minute text, the repeat days, an enable switch and a swipe menu for deletion. Setting a
 * variable or invalidating sets a bit in mDirtyFlags and requests a rebind: 0x1 for the view
 * model, 0x2 for the alarm item and 0x4 for a full invalidation. executeBindings snapshots and
 * clears those bits under the lock, then updates only the views whose inputs changed. Row taps and
 * switch toggles come through the two position listeners, which call handleClick and
 * handleChecked; these read the current variables.
 */
package app.device.databinding

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.CompoundButtonUtil
import app.binding.TextViewUtil
import app.ui.listener.PositionCheckedListener
import app.ui.listener.PositionClickListener
import callback.ResultCallback
import com.transsion.module.device.R
import com.transsion.module.device.viewmodel.AlarmViewModel
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.widgetslib.view.swipmenu.OSSwipeMenuLayout
import device.alarm.AlarmSwipeDeleter
import java.text.DateFormatSymbols

public class DeviceItemAlarmBinding private constructor(bindingComponent: DataBindingComponent?,
    root: View, bindings: Array<Any?>) : ProgressStatusBinding(bindingComponent, root,
    bindings[2] as TextView), PositionClickListener.ClickHandler, PositionCheckedListener.CheckedChangeHandler {
  public val mCallback0: PositionCheckedListener

  public val mCallback: PositionClickListener

  public val contentLayout: RelativeLayout

  public val enableSwitch: Switch

  public val repeatText: TextView

  public val swipeMenuLayout: OSSwipeMenuLayout

  public val timeText: TextView

  /**
   * The value is -1 until init's invalidateAll replaces it with exactly 0x4.
   */
  public var mDirtyFlags: Long = -1L

  /**
   * Six slots are mapped with no id table; indices 0 to 5 match the casts in init and in the
   * superclass call, where slot 2 is statusText.
   */
  public constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent,
      view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null))

  init {
    this.swipeMenuLayout = bindings[0] as OSSwipeMenuLayout
    this.swipeMenuLayout.setTag(null)
    this.contentLayout = bindings[1] as RelativeLayout
    this.contentLayout.setTag(null)
    this.timeText = bindings[3] as TextView
    this.timeText.setTag(null)
    this.repeatText = bindings[4] as TextView
    this.repeatText.setTag(null)
    this.enableSwitch = bindings[5] as Switch
    this.enableSwitch.setTag(null)
    this.statusText.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // listeners
    mCallback = PositionClickListener(this, 1)
    mCallback0 = PositionCheckedListener(this, 2)
    invalidateAll()
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
        mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (12 == variableId) {
        this.mViewModel = variable as AlarmViewModel?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }
    else if (1 == variableId) {
        this.mAlarmItem = variable as DeviceAlarmEntity?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }
    else {
        variableSet = false
    }
    return variableSet
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Puts the view model into editing for this alarm. It marks loading, copies the alarm's hour,
   * minute and repeat mode into the view model, then sets selectedIndex to 2. Nothing happens
   * without a view model, and when a view model is present the alarm item must be non-null.
   */
  override fun handleClick(position: Int, view: View) {
    val viewModel: AlarmViewModel? = mViewModel as AlarmViewModel?
    val alarmItem: DeviceAlarmEntity? = mAlarmItem as DeviceAlarmEntity?
    if (viewModel != null) {
        viewModel.isLoading.value = true
        viewModel.mCurrentAlarm = alarmItem!!
        viewModel.calendar.set(11, alarmItem!!.hour)
        viewModel.calendar.set(12, alarmItem!!.minute)
        viewModel.repeatMode = alarmItem!!.repeatMode
        viewModel.selectedIndex.value = 2
    }
  }

  override fun handleChecked(position: Int, button: CompoundButton?, isChecked: Boolean) {
    val viewModel: AlarmViewModel? = mViewModel as AlarmViewModel?
    val alarmItem: DeviceAlarmEntity? = mAlarmItem as DeviceAlarmEntity?
    if (viewModel != null) {
        // executeBindings sets the switch to the entity's own state, and that setting can fire
        // this handler with isChecked equal to enable. Pushing only on a real difference keeps
        // that from sending an unchanged alarm to the watch. The entity is updated before the
        // push, so the pushed item carries the new state.
        if (alarmItem!!.enable != isChecked) {
            alarmItem!!.enable = isChecked
            viewModel.pushAlarmToWatch(alarmItem)
        }
    }
  }

  override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel: AlarmViewModel? = mViewModel as AlarmViewModel?
    val alarmItem: DeviceAlarmEntity? = mAlarmItem as DeviceAlarmEntity?
    val alarmItemEnable: Boolean
    val alarmItemRepeatMode: Int
    val timeTextResourcesGetStringTimeTextCalendarGet: String?
    val timeTextResourcesGetStringTimeTextCalendarGet0: String?
    val timeText_int: Int
    // Mask 0x7 covers all three input bits. When none is set, every derived value keeps its
    // default and no view is touched.
    if ((dirtyFlags and 0x7L) != 0L) {
        val viewModelFlags: Long = 0x5L and dirtyFlags
        // On 0x1 or 0x4 the system 24-hour setting is read through the application context, and a
        // missing view model counts as 12-hour. The visibility value 8 (GONE) hides the AM/PM
        // label in 24-hour mode, and 0 shows it.
        if (viewModelFlags != 0L) {
            val timeTextIS24HourFormat: Boolean
            if (viewModel != null) {
                timeTextIS24HourFormat = DateFormat.is24HourFormat(viewModel.getApplication<android.app.Application>().applicationContext)
            }
            else {
                timeTextIS24HourFormat = false
            }
            if (viewModelFlags != 0L) {
                if (timeTextIS24HourFormat) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            timeText_int = if (timeTextIS24HourFormat) 8 else 0
        }
        else {
            timeText_int = 0
        }
        // Enable and repeat mode are read only on an alarm-item change or an invalidation. A null
        // item gives false and 0, and 0 later renders as an empty repeat text.
        val alarmItemFlags: Long = dirtyFlags and 0x6L
        if (alarmItemFlags != 0L && alarmItem != null) {
            alarmItemEnable = alarmItem.enable
            alarmItemRepeatMode = alarmItem.repeatMode
        }
        else {
            alarmItemEnable = false
            alarmItemRepeatMode = 0
        }
        var mAlarmItemMHour: Int
        val mAlarmItemMMinute: Int
        if (alarmItem != null) {
            mAlarmItemMHour = alarmItem.hour
            mAlarmItemMMinute = alarmItem.minute
        }
        else {
            mAlarmItemMHour = 0
            mAlarmItemMMinute = 0
        }
        // Hours 12 to 23 select the PM string and 0 to 11 the AM string; for example, hour 13
        // gives device_pm.
        if (alarmItemFlags != 0L) {
            val mAlarmItemMHourGreaterThan11: Boolean = mAlarmItemMHour > 11
            if (alarmItemFlags != 0L) {
                if (mAlarmItemMHourGreaterThan11) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
            timeTextResourcesGetStringTimeTextCalendarGet = timeText.getResources().getString(if (mAlarmItemMHourGreaterThan11) R.string.device_pm else R.string.device_am)
        }
        else {
            timeTextResourcesGetStringTimeTextCalendarGet = null
        }
        // The hour:minute text goes to statusText whenever a view model is present, even if the
        // alarm item is null; in that case both parts are 0.
        if (viewModel != null) {
            val applicationContext: Context = viewModel.getApplication<android.app.Application>().applicationContext
            val hourFormatArgs: Array<Any?> = arrayOfNulls<Any>(1)
            // the 12-hour clock shows 12 instead of 0
            if (!DateFormat.is24HourFormat(applicationContext)) {
                // Example: hour 13 becomes 1, and hours 0 and 12 both become 12. With minute 5 the
                // parts are "01" and "05" before the format_hour_minute resource joins them.
                mAlarmItemMHour %= 12
                if (mAlarmItemMHour == 0) {
                    mAlarmItemMHour = 12
                }
            }
            hourFormatArgs[0] = mAlarmItemMHour
            val hourText: String = String.format("%02d", *hourFormatArgs)
            val minuteText: String = String.format("%02d", *arrayOf<Any?>(mAlarmItemMMinute))
            timeTextResourcesGetStringTimeTextCalendarGet0 = applicationContext.getString(R.string.format_hour_minute, hourText, minuteText)
        }
        else {
            timeTextResourcesGetStringTimeTextCalendarGet0 = null
        }
    }
    else {
        alarmItemEnable = false
        alarmItemRepeatMode = 0
        timeText_int = 0
        timeTextResourcesGetStringTimeTextCalendarGet = null
        timeTextResourcesGetStringTimeTextCalendarGet0 = null
    }
    if ((dirtyFlags and 0x7L) != 0L) {
        // On any change the swipe menu is recreated, and its delete listener is bound to the
        // current view model and alarm item, so both must be set by then.
        swipeMenuLayout.setMenuCreator(ResultCallback(swipeMenuLayout, 23))
        swipeMenuLayout.setOnMenuItemClickListener(AlarmSwipeDeleter(swipeMenuLayout, viewModel!!, alarmItem!!))
        TextViewUtil.setTextIfChanged(statusText, timeTextResourcesGetStringTimeTextCalendarGet0)
    }
    // The click and checked listeners are attached only on the invalidation pass. They read the
    // variables at event time, so later variable changes need no reattachment.
    if ((dirtyFlags and 0x4L) != 0L) {
        this.contentLayout.setOnClickListener(mCallback)
        this.enableSwitch.setOnCheckedChangeListener(mCallback0)
    }
    if ((dirtyFlags and 0x6L) != 0L) {
        TextViewUtil.setTextIfChanged(this.timeText, timeTextResourcesGetStringTimeTextCalendarGet)
        val repeatModeText: String
        // Both -1 and 0x7F (all seven low bits set) show the every-day string. Any other value,
        // including 0, lists days from its bits, and 0 gives an empty text.
        if (alarmItemRepeatMode != -1 && alarmItemRepeatMode != 0x7F) {
            val arrayList: ArrayList<String> = ArrayList()
            // getShortWeekdays for the default locale leaves index 0 unused and holds Sunday to
            // Saturday at 1 to 7, so bit 0 is Sunday. For example, 0x22 sets bits 1 and 5 and
            // gives "Mon Fri " in English, with a trailing space.
            val stringArray: Array<String> = DateFormatSymbols().getShortWeekdays()
            arrayList.addAll(stringArray)
            val stringBuilder: StringBuilder = StringBuilder()
            var i: Int = 0
            // bit i of the repeat mode selects weekday i + 1 of the short weekday names
            while (i < 7) {
                if (alarmItemRepeatMode shr i and 1 == 1) {
                    stringBuilder.append(arrayList.get(i + 1))
                    stringBuilder.append(" ")
                }
                i++
            }
            repeatModeText = stringBuilder.toString()
        }
        else {
            repeatModeText = repeatText.getContext().getString(R.string.device_everyday)
        }
        repeatText.setText(repeatModeText)
        CompoundButtonUtil.setCheckedIfChanged(enableSwitch, alarmItemEnable)
    }
    // The label's visibility depends only on the 24-hour setting, so it is reapplied only on a
    // view-model change or an invalidation.
    if ((dirtyFlags and 0x5L) != 0L) {
        timeText.setVisibility(timeText_int)
    }
  }
}
