/*
 * Styles one text view as a toggle: a rounded background and a text color that follow the view's
 * selected state. There is no data variable. The single pass after invalidateAll builds a
 * StateListDrawable and a ColorStateList, and the view then switches between them by itself
 * whenever its selected flag changes.
 */
package sport.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import com.transsion.module.sport.R

public class ToggleTextBinding private constructor(
  root: View,
  _bindingComponent: DataBindingComponent?,
  bindings: Array<Any?>,
) : SportTextBinding(_bindingComponent, root, bindings[1] as TextView) {
  public constructor(
    root: View,
    _bindingComponent: DataBindingComponent?,
  ) : this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 2, null, null))

  /**
   * Only bit 0x1 is used, meaning the styling still has to be built; -1 keeps it pending until
   * init.
   */
  public var dirtyFlags: Long = -1L

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
          dirtyFlags = 0x1L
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

  /**
   * Accepts any variable id and reports it as set, while storing nothing.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    return true
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }

    // Runs only after invalidateAll, because no other method sets a bit.
    if (dirtyFlags and 0x1L != 0L) {
      val backgroundView: View = this.textView
      val unselectedColor: Int = ViewDataBinding.getColorFromResource(backgroundView, R.color.sport_color_EEE_333)
      val selectedColor: Int = ViewDataBinding.getColorFromResource(this.textView, R.color.primary_F80)
      // Both state drawables share this corner radius.
      val radius: Float = this.textView.getResources().getDimension(R.dimen.view_24px)
      // first entry is the selected state, second the unselected one
      val backgroundStates = Array(2) { index ->
        intArrayOf(if (index == 0) android.R.attr.state_selected else -android.R.attr.state_selected)
      }
      val drawable = StateListDrawable()
      val selectedDrawable = GradientDrawable()
      selectedDrawable.setColor(selectedColor)
      selectedDrawable.setCornerRadius(radius)
      // A negative attribute matches when that state is absent, so the two entries split on the
      // selected flag: selectedColor when selected, unselectedColor otherwise.
      drawable.addState(backgroundStates[0], selectedDrawable)
      val unselectedDrawable = GradientDrawable()
      unselectedDrawable.setColor(unselectedColor)
      unselectedDrawable.setCornerRadius(radius)
      drawable.addState(backgroundStates[1], unselectedDrawable)
      backgroundView.setBackgroundDrawable(drawable)

      val textView: TextView = this.textView
      val unselectedTextColor: Int = ViewDataBinding.getColorFromResource(textView, R.color.sport_color_000_DDD)
      val selectedTextColor: Int = ViewDataBinding.getColorFromResource(this.textView, R.color.white)
      val textStates = Array(2) { index ->
        intArrayOf(if (index == 0) android.R.attr.state_selected else -android.R.attr.state_selected)
      }
      // Rows and colors pair by index: selected text is white, and unselected text uses
      // sport_color_000_DDD.
      textView.setTextColor(ColorStateList(textStates, intArrayOf(selectedTextColor, unselectedTextColor)))
    }
  }

  init {
    (bindings[0] as FrameLayout).setTag(null)
    this.textView.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // Called last, after the text view and root are tagged, to queue the only styling pass.
    invalidateAll()
  }
}
