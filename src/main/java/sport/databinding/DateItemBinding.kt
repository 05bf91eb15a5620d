/*
 * Binds one month header row: it shows the item's date as a year and month joined by a dot, and an
 * up or down arrow taken from the item's expanded state. setAdapterItem and invalidateAll set bits
 * in dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, then recomputes the text and the icon from the current item. The init block casts the
 * views before calling invalidateAll, so the first queued pass finds both views set.
 */
package sport.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import app.binding.TextViewUtil
import com.transsion.module.sport.R
import com.transsion.module.sport.view.adapter.MonthSectionItem
import androidx.appcompat.content.res.AppCompatResources
import java.util.Date
import java.util.Locale

public class DateItemBinding private constructor(
  root: View,
  _bindingComponent: DataBindingComponent?,
  bindings: Array<Any?>,
) : AdapterItemBinding(root, _bindingComponent) {
  public constructor(
    root: View,
    _bindingComponent: DataBindingComponent?,
  ) : this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, null))

  /**
   * Bit 0x1 means the item changed and 0x2 means a full redraw. The value -1 keeps every bit
   * pending until init resets it to 0x2. Bits 0x4 to 0x80 are only set on the local copy inside
   * executeBindings.
   */
  public var dirtyFlags: Long = -1L

  public val dateText: TextView

  public val arrowIcon: ImageView

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
          dirtyFlags = 0x2L
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    // Variable id 7 is the adapter item; any other id leaves the binding unchanged and returns
    // false.
    if (7 == variableId) {
            setAdapterItem(variable as MonthSectionItem?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setAdapterItem(AdapterItem: MonthSectionItem?) {
    this.mAdapterItem = AdapterItem
    synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(7)
    requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      // The copy and the clear happen under one lock, so a change flagged during this pass sets a
      // fresh bit and leads to another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }
    val adapterItem: MonthSectionItem? = this.mAdapterItem
    val itemFlags: Long = dirtyFlags and 0x3L
    var dateItemText: String? = null
    val isVienRegion: Boolean
    val arrowIconAndroidDrawable: Drawable?
    if (itemFlags != 0L) {
      // Only a default locale string exactly equal to vi_VN picks the other order; every other
      // locale keeps year first.
      isVienRegion = Locale.getDefault().toString() == "vi_VN"
      if (itemFlags != 0L) {
        dirtyFlags = if (isVienRegion) {
          dirtyFlags or 0x8L or 0x80L
        } else {
          dirtyFlags or 0x4L or 0x40L
        }
      }
      // A null item counts as collapsed, so it gets the down arrow.
      val collapsed: Boolean = !(adapterItem?.isExpanded ?: false)
      if (dirtyFlags and 0x3L != 0L) {
        dirtyFlags = dirtyFlags or (if (collapsed) 0x20L else 0x10L)
      }
      arrowIconAndroidDrawable = AppCompatResources.getDrawable(if (collapsed) arrowIcon.getContext() else arrowIcon.getContext(), if (collapsed) R.drawable.sport_ic_down else R.drawable.sport_ic_up)
    } else {
      arrowIconAndroidDrawable = null
      isVienRegion = false
    }

    val year: Int
    val month: Int
    // The locale branch above always sets one year bit and one month bit, so both values are
    // computed whenever the item changed or a full redraw is pending.
    if (dirtyFlags and 0xccL != 0L) {
      val date: Date? = adapterItem?.date
      // Date.getYear counts from 1900 and getMonth from 0, hence the offsets; a null date gives
      // year 1900 and month 1.
      year = if (dirtyFlags and 0x48L != 0L) {
        (if (date != null) date.getYear() else 0) + 1900
      } else {
        0
      }
      month = if (dirtyFlags and 0x84L != 0L) {
        (if (date != null) date.getMonth() else 0) + 1
      } else {
        0
      }
    } else {
      month = 0
      year = 0
    }

    val bindFlags: Long = dirtyFlags and 0x3L
    if (bindFlags != 0L) {
      // Vietnamese locale shows month before year
      val secondValue: Int = if (isVienRegion) year else month
      // For example, getMonth returning 2 gives month 3, so the text is the year then ".3" by
      // default, or "3." then the year for vi_VN.
      dateItemText = String.format("%d.%d", if (!isVienRegion) year else month, secondValue)
    }

    if (bindFlags != 0L) {
          TextViewUtil.setTextIfChanged(this.dateText, dateItemText)
          this.arrowIcon.setImageDrawable(arrowIconAndroidDrawable)
    }
  }

  init {
    (bindings[0] as FrameLayout).setTag(null)
    this.dateText = bindings[1] as TextView
    this.dateText.setTag(null)
    this.arrowIcon = bindings[2] as ImageView
    this.arrowIcon.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    invalidateAll()
  }
}
