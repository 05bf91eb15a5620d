/*
 * Binds the goal setting screen to a SportGoalSettingViewModel: the goal value text, the unit
 * label, the goal type title, the add and reduce buttons, and an included title bar binding. Each
 * LiveData read in executeBindings is registered under a local id. A later change to it arrives at
 * onFieldChange, which sets that field's bit in dirtyFlags, so the next pass rebinds only the
 * views that depend on that field. Button clicks come back through onItemClick, which steps
 * goalValue within the view model's bounds. That write then flows back through the same path to
 * refresh the text and the button states.
 */
package sport.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewUtil
import app.sport.SportRangeTable
import app.sport.voice.ItemClickListener
import com.transsion.common.view.MarqueeTextView
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.formatInteger
import com.transsion.module.sport.view.adapter.BindAdapter
import com.transsion.module.sport.viewmodel.SportGoalSettingViewModel
import com.transsion.module.sport.viewmodel.SportTargetLabels
import androidx.appcompat.content.res.AppCompatResources
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

public class GoalSettingBinding private constructor(
  root: View,
  _bindingComponent: DataBindingComponent?,
  bindings: Array<Any?>,
) : SportGoalBinding(
  _bindingComponent,
  root,
  bindings[9] as CardView,
  bindings[4] as MarqueeTextView,
  bindings[7] as ImageView,
  bindings[8] as RecyclerView,
  bindings[6] as SportMapControlsBinding?,
  bindings[1] as TextView,
), ItemClickListener.Callback {
  public constructor(
    root: View,
    _bindingComponent: DataBindingComponent?,
  ) : this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 10, sIncludes, sViewsWithIds))

  /**
   * Bits: 0x1 unit label, 0x2 goal type, 0x4 goal value, 0x8 header, 0x10 at-max flag, 0x20 at-min
   * flag, 0x40 view model replaced, 0x80 full redraw. The value -1 leaves every bit pending until
   * init calls invalidateAll.
   */
  public var dirtyFlags: Long = -1L

  public val reduceButton: ImageView

  public val addButton: ImageView

  public val unitText: TextView

  /**
   * Created in init with position 2, which onItemClick treats as the add step; reduceClickListener
   * uses position 1.
   */
  public val addClickListener: ItemClickListener

  public val reduceClickListener: ItemClickListener

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
                return true
      }
    }
    // The included header keeps its own dirty bits, so this binding counts as pending if either
    // one has work.
    if (goalHeader.hasPendingBindings()) {
        return true
    }
    return false
  }

  public override fun invalidateAll() {
    synchronized(this) {
          dirtyFlags = 0x80L
    }
    // Resets the header as well, so a full redraw also redraws the title bar.
    goalHeader.invalidateAll()
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
    // localFieldId is the id given to updateLiveDataRegistration in executeBindings (0, 1, 2, 4 or
    // 5), and 3 leads to the header handler. Each handler accepts only fieldId 0 and sets its
    // field's bit. Anything else returns false, so no rebind follows.
    when (localFieldId) {
      0 -> {
        return onChangeGoalViewModelUnitLabel(`object` as LiveData<*>?, fieldId)
      }
      1 -> {
        return onChangeGoalViewModelMotionType(`object` as MutableLiveData<Int>?, fieldId)
      }
      2 -> {
        return onChangeGoalViewModelGoalValue(`object` as MutableLiveData<Float>?, fieldId)
      }
      3 -> {
        return onChangeGoalHeader(`object` as SportMapControlsBinding?, fieldId)
      }
      4 -> {
        return onChangeGoalViewModelAtMaxValue(`object` as LiveData<*>?, fieldId)
      }
      5 -> {
        return onChangeGoalViewModelAtMinValue(`object` as LiveData<*>?, fieldId)
      }
    }
    return false
  }

  private fun onChangeGoalViewModelUnitLabel(GoalViewModelUnitLabel: LiveData<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeGoalViewModelMotionType(GoalViewModelMotionType: MutableLiveData<Int>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeGoalViewModelGoalValue(GoalViewModelGoalValue: MutableLiveData<Float>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeGoalHeader(GoalHeader: SportMapControlsBinding?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeGoalViewModelAtMaxValue(GoalViewModelAtMaxValue: LiveData<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeGoalViewModelAtMinValue(GoalViewModelAtMinValue: LiveData<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
      }
    }
    return false
  }

  public override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // Forwarded so that the included header binding uses the same lifecycle owner as this one.
    goalHeader.setLifecycleOwner(lifecycleOwner)
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    // Only the goalViewModel variable is accepted; other ids return false and change nothing.
    if (BR_goalViewModel == variableId) {
            setGoalViewModel(variable as SportGoalSettingViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setGoalViewModel(GoalViewModel: SportGoalSettingViewModel?) {
    this.goalViewModel = GoalViewModel
    synchronized(this) {
        // Bit 0x40 is in every field mask in executeBindings, so a new view model re-registers and
        // rereads all of its LiveData fields.
        dirtyFlags = dirtyFlags or 0x40L
    }
    notifyPropertyChanged(BR_goalViewModel)
    requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }
    var goalViewModelUnitLabelRes: Int = 0
    var goalViewModelMotionTypeTitle: String? = null
    var goalViewModelGoalValueText: String? = null
    var addButtonDrawable: Drawable? = null
    var addButtonEnabled: Boolean = false
    var reduceButtonDrawable: Drawable? = null
    var reduceButtonEnabled: Boolean = false
    val goalViewModel: SportGoalSettingViewModel? = this.goalViewModel

    // 0xf7 is every bit except 0x8. A header change needs no work here, because the header rebinds
    // itself through executeBindingsOn(goalHeader) below.
    if (dirtyFlags and 0xf7L != 0L) {
      // Each block re-registers its LiveData before reading it, so replacing the view model moves
      // observation to the new object. A null view model registers null and leaves the defaults:
      // 0, null and false.
      if (dirtyFlags and 0xc1L != 0L) {
        val goalViewModelUnitLabel = goalViewModel?.unitLabel
        updateLiveDataRegistration(0, goalViewModelUnitLabel)
        goalViewModelUnitLabelRes = ViewDataBinding.safeUnbox(goalViewModelUnitLabel?.value as Int?)
      }
      if (dirtyFlags and 0xc2L != 0L) {
        val goalViewModelMotionType: MutableLiveData<Int>? = goalViewModel?.goalType
        updateLiveDataRegistration(1, goalViewModelMotionType)
        val motionType: Int = ViewDataBinding.safeUnbox(goalViewModelMotionType?.value)
        if (goalViewModel != null) {
          // The goal type value indexes TARGET_LABELS directly; a missing value unboxes to 0 and
          // picks the first label.
          goalViewModelMotionTypeTitle = goalViewModel.getApplication<android.app.Application>().getString(SportTargetLabels.TARGET_LABELS[motionType])
        }
      }
      if (dirtyFlags and 0xc4L != 0L) {
        val goalViewModelGoalValue: MutableLiveData<Float>? = goalViewModel?.goalValue
        updateLiveDataRegistration(2, goalViewModelGoalValue)
        // A missing goal value is treated as 0 and shown as the integer 0.
        val goalValue: Float = goalViewModelGoalValue?.value ?: 0f
        val distanceRanges = SportRangeTable.rangesKm
        val goalValueDouble: Double = goalValue.toDouble()
        // whole numbers have no decimals, 21.0975 keeps four, the rest three
        goalViewModelGoalValueText = if (ceil(goalValueDouble) == goalValueDouble) {
          formatInteger(goalValue.toInt())
        } else if (goalValue == 21.0975f) {
          String.format(Locale.getDefault(), "%.4f", *arrayOf<Any?>(goalValue))
        } else {
          String.format(Locale.getDefault(), "%.3f", *arrayOf<Any?>(goalValue))
        }
      }
      // 0xd0 covers the at-max bit, a new view model and a full redraw. At the maximum the add
      // button is disabled and shows its disabled icon; otherwise it is enabled and shows the
      // normal icon.
      val atMaxFlags: Long = dirtyFlags and 0xd0L
      if (atMaxFlags != 0L) {
        val goalViewModelAtMaxValue = goalViewModel?.atMaxValue
        updateLiveDataRegistration(4, goalViewModelAtMaxValue)
        val goalViewModelAtMaxValueBoolean: Boolean = ViewDataBinding.safeUnbox(goalViewModelAtMaxValue?.value as Boolean?)
        if (atMaxFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (goalViewModelAtMaxValueBoolean) 0x800L else 0x400L)
        }
        addButtonDrawable = AppCompatResources.getDrawable(if (goalViewModelAtMaxValueBoolean) addButton.getContext() else addButton.getContext(), if (goalViewModelAtMaxValueBoolean) R.drawable.sport_ic_add_disable else R.drawable.sport_ic_add)
        addButtonEnabled = ViewDataBinding.safeUnbox(!goalViewModelAtMaxValueBoolean)
      }
      // Mirrors the add button: 0xe0 covers the at-min bit, a new view model and a full redraw,
      // and at the minimum the reduce button is disabled with its disabled icon.
      val atMinFlags: Long = dirtyFlags and 0xe0L
      if (atMinFlags != 0L) {
        val goalViewModelAtMinValue = goalViewModel?.atMinValue
        updateLiveDataRegistration(5, goalViewModelAtMinValue)
        val goalViewModelAtMinValueBoolean: Boolean = ViewDataBinding.safeUnbox(goalViewModelAtMinValue?.value as Boolean?)
        if (atMinFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (goalViewModelAtMinValueBoolean) 0x200L else 0x100L)
        }
        reduceButtonDrawable = AppCompatResources.getDrawable(if (goalViewModelAtMinValueBoolean) reduceButton.getContext() else reduceButton.getContext(), if (goalViewModelAtMinValueBoolean) R.drawable.sport_ic_reduce_disable else R.drawable.sport_ic_reduce)
        reduceButtonEnabled = ViewDataBinding.safeUnbox(!goalViewModelAtMinValueBoolean)
      }
    }
    // View writes come after all values are computed, each under the same mask that computed its
    // value, so a view is touched only when its source changed.
    if (dirtyFlags and 0xc4L != 0L) {
      TextViewUtil.setTextIfChanged(this.titleMarquee, goalViewModelGoalValueText)
    }
    if (dirtyFlags and 0xe0L != 0L) {
          reduceButton.setEnabled(reduceButtonEnabled)
          reduceButton.setImageDrawable(reduceButtonDrawable)
    }
    // Click listeners and touch alpha are attached only on a full redraw, which init triggers
    // once.
    if (dirtyFlags and 0x80L != 0L) {
          reduceButton.setOnClickListener(reduceClickListener)
          BindAdapter.bindTouchAlpha(0.0f, 0, reduceButton)

          addButton.setOnClickListener(addClickListener)
          BindAdapter.bindTouchAlpha(0.0f, 0, addButton)
    }
    if (dirtyFlags and 0xd0L != 0L) {
          addButton.setEnabled(addButtonEnabled)
          addButton.setImageDrawable(addButtonDrawable)
    }
    if (dirtyFlags and 0xc1L != 0L) {
      // The unit label's value is used as a string resource id, since setText with an Int looks up
      // a resource.
      unitText.setText(goalViewModelUnitLabelRes)
    }
    if (dirtyFlags and 0xc2L != 0L) {
      TextViewUtil.setTextIfChanged(this.goalTitle, goalViewModelMotionTypeTitle)
    }
        // Runs the header's own pending bindings after this binding's work, on every pass.
        executeBindingsOn(goalHeader)
  }

  companion object {
      private const val BR_goalViewModel = 20

      /**
       * Slot 6 of the ten bindings holds the included sport_title_bar layout, which the
       * constructor passes on as the header binding.
       */
      private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(10)
      public val sViewsWithIds: SparseIntArray
      init {
          sIncludes.setIncludes(0, arrayOf("sport_title_bar"), intArrayOf(6), intArrayOf(R.layout.sport_title_bar))

          sViewsWithIds = SparseIntArray()
          // These views are only found by id and handed to the superclass; this binding sets no
          // data on them.
          sViewsWithIds.put(R.id.iv_drop_down, 7)
          sViewsWithIds.put(R.id.rv_goal_form, 8)
          sViewsWithIds.put(R.id.btn_confirm, 9)
      }
  }

  init {
    this.titleMarquee.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    this.reduceButton = bindings[2] as ImageView
    this.reduceButton.setTag(null)
    this.addButton = bindings[3] as ImageView
    this.addButton.setTag(null)
    this.unitText = bindings[5] as TextView
    this.unitText.setTag(null)
    // Registering the header as a contained binding ties its rebinds to this one.
    val goalHeader: ViewDataBinding? = this.goalHeader
    if (goalHeader != null) {
        setContainedBinding(goalHeader)
    }
    this.goalTitle.setTag(null)

    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // The listeners are built before invalidateAll, so the first pass has them to attach.
    this.addClickListener = ItemClickListener(this, 2)
    this.reduceClickListener = ItemClickListener(this, 1)
    invalidateAll()
  }

  /**
   * Position 1 steps down and 2 steps up. Both first floor the current value and then clamp the
   * result to the view model's bounds. For example, 7.6 with a step of 1 and a minimum of 1 gives
   * max(6, 1) = 6 for reduce.
   */
  public override fun onItemClick(position: Int, v: View) {
        when(position) {
            1 -> {
                val viewModel = this.goalViewModel
                if (viewModel !== null) {
                    val goalValue = viewModel.goalValue
                    val current = floor((goalValue.value ?: 0f).toDouble()).toFloat()
                    val value = max(current - viewModel.stepSize(false), viewModel.minValue)
                    // An equal value is not written back. So a fractional value such as 1.5 with a
                    // minimum of 1 floors to 1 and stays at 1.5. A real write triggers
                    // onFieldChange with id 2 and a rebind of the goal text.
                    if (current != value) {
                        goalValue.value = value
                    }
                }
            }
            2 -> {
                val viewModel = this.goalViewModel
                if (viewModel !== null) {
                    val goalValue = viewModel.goalValue
                    val current = floor((goalValue.value ?: 0f).toDouble()).toFloat()
                    // With 9.4, a step of 1 and a maximum of 10, add gives min(10, 10) = 10, which
                    // differs from the floored 9 and is written.
                    val value = min(viewModel.stepSize(true) + current, viewModel.maxValue)
                    if (current != value) {
                        goalValue.value = value
                    }
                }
            }
        }
  }
}
