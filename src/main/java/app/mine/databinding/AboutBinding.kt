/*
 * Binds the about screen's layout to an AboutViewModel. It maps the inflated views into fixed
 * slots, sets four item labels from string resources, and shows or hides the red point inside the
 * version item according to the view model's updateAvailable live data. invalidateAll,
 * setViewModel and the live-data callback record changes as dirty bits under the instance lock,
 * then request a rebind. executeBindings then takes and clears those bits in one locked step and
 * updates only the views whose bits are set.
 */
package app.mine.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.transsion.module.mine.R
import com.transsion.module.mine.viewmodel.AboutViewModel
import com.sybenex.widgetlib.ItemView

/**
 * Slots 1 to 7 of the mapped array go to the parent constructor. Slots 5 to 7 are filled through
 * sViewIds, and slot 0 is the root LinearLayout.
 */
class AboutBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
  ActivityAboutBinding(bindingComponent, view, bindings[6] as ImageView?, bindings[4] as ItemView?,
    bindings[5] as Toolbar?, bindings[3] as ItemView?, bindings[2] as ItemView?, bindings[1] as ItemView?,
    bindings[7] as TextView?) {

  // Dirty flag bits: 0x1 showRedPoint, 0x2 viewModel, 0x4 rebind everything
  var mDirtyFlags = -1L

  /**
   * Maps up to 8 views under the root, placing the id-matched ones at the slots given by sViewIds,
   * then passes the array to the private constructor.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) :
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewIds))

  init {
    (bindings[0] as LinearLayout).setTag(null)
    itemVersion.setTag(null)
    itemAbout.setTag(null)
    itemPrivacy.setTag(null)
    itemView.setTag(null)
    // Stores this binding under the dataBinding tag id of the root view, after the tags on the
    // root and the four items have been cleared.
    view.setTag(androidx.databinding.library.R.id.dataBinding, this)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      // Also true for the initial -1, until the first executeBindings consumes the bits.
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x4 falls inside every mask executeBindings tests, so any bits
      // already pending are covered.
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, changedObject: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      // Local field 0 is the updateAvailable live data registered in executeBindings; any other id
      // reports no change.
      0 -> return onChangeViewModelShowRedPoint(changedObject as LiveData<*>?, fieldId)
    }
    return false
  }

  // Only a change of the whole value (field id 0) marks the binding dirty.
  private fun onChangeViewModelShowRedPoint(showRedPoint: LiveData<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      // Copying and zeroing under the lock means a change during the bind sets fresh bits for
      // another pass rather than being lost.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel: AboutViewModel? = this.viewModel
    // 0 is View.VISIBLE, kept unless the unboxed value is false.
    var redPointVisibility = 0
    // Mask 0x7 covers showRedPoint, viewModel and full rebind. After setViewModel the flags are
    // 0x2, so this block runs but the label block below is skipped.
    if ((dirtyFlags and 0x7L) != 0L) {
      val showRedPoint: LiveData<Boolean>? = viewModel?.updateAvailable
      updateLiveDataRegistration(0, showRedPoint)
      // safeUnbox turns a null view model or null value into false, which hides the red point.
      val showRedPointValue = ViewDataBinding.safeUnbox(showRedPoint?.value)
      if ((dirtyFlags and 0x7L) != 0L) {
        dirtyFlags = dirtyFlags or (if (showRedPointValue) 0x10L else 0x8L)
      }
      if (!showRedPointValue) {
        redPointVisibility = View.GONE
      }
    }
    // Labels are written only on a full rebind (0x4), because they depend on no live data.
    if ((dirtyFlags and 0x4L) != 0L) {
      ItemView.bindLeftText(itemVersion,
        itemVersion.getResources().getString(R.string.mine_version_update))
      ItemView.bindLeftText(itemAbout,
        itemAbout.getResources().getString(R.string.mine_user_feedback))
      ItemView.bindLeftText(itemPrivacy,
        itemPrivacy.getResources().getString(R.string.mine_privacy_policy))
      ItemView.bindLeftText(itemView,
        itemView.getResources().getString(R.string.mine_user_agreement))
    }
    if ((dirtyFlags and 0x7L) != 0L) {
      itemVersion.findViewById<View>(com.sybenex.widgetlib.R.id.view_red_point).setVisibility(
        redPointVisibility)
    }
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if (11 == variableId) {
      setViewModel(variable as AboutViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  override fun setViewModel(viewModel: AboutViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    // Observers of property 11 are notified before the rebind is scheduled.
    notifyPropertyChanged(11)
    requestRebind()
  }

  companion object {

    val sViewIds = SparseIntArray()

    init {
      sViewIds.put(R.id.toolbar, 5)
      sViewIds.put(R.id.iv_icon_app, 6)
      sViewIds.put(R.id.tv_version, 7)
    }
  }
}
