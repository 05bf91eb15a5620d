/*
 * Binds an app-list screen to an AppListViewModel: a root LinearLayout with a toolbar, a hint text
 * and a RecyclerView. Setting the view model or invalidating sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, and if any
 * relevant bit is set it installs a new SampleAdapter built from the view model.
 */
package app.device.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.transsion.module.device.R
import com.transsion.module.device.view.adapter.SampleAdapter
import com.transsion.module.device.viewmodel.AppListViewModel

public class DeviceActivityAppMesBinding private constructor(bindingComponent:
    DataBindingComponent?, root: View, bindings: Array<Any?>) :
    AppListBinding(bindingComponent, root, bindings[3] as TextView, bindings[2] as Toolbar) {
  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidation; the -1 start value is replaced by
   * exactly 0x2 when init calls invalidateAll.
   */
  public var mDirtyFlags: Long = -1L

  public val recyclerView: RecyclerView

  public constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent,
      view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds))

  init {
    (bindings[0] as LinearLayout).setTag(null)
    this.recyclerView = bindings[1] as RecyclerView
    this.recyclerView.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    invalidateAll()
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
        mDirtyFlags = 0x2L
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
    // Only variable id 13 is accepted; any other id returns false, so the caller can tell that
    // this layout does not hold that variable.
    if (13 == variableId) {
        setViewModel(variable as AppListViewModel?)
    }
    else {
        variableSet = false
    }
    return variableSet
  }

  public override fun setViewModel(ViewModel: AppListViewModel?): Unit {
    this.viewModel = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(13)
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel: AppListViewModel? = this.viewModel
    // Either bit rebuilds the adapter. The RecyclerView's context must be a LifecycleOwner and the
    // view model must be non-null at this point, because both are cast or dereferenced without
    // checks.
    if ((dirtyFlags and 0x3L) != 0L) {
        this.recyclerView.setAdapter(SampleAdapter(this.recyclerView.getContext() as LifecycleOwner,
            viewModel!!.notifyAppList,
            R.layout.device_item_app_mes, 26, 13, viewModel))
    }
  }

  public companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    /**
     * The toolbar and hint views are placed in binding slots 2 and 3 by view id, which matches the
     * casts passed to the superclass in the primary constructor.
     */
    init {
      sViewsWithIds.put(R.id.toolbar, 2)
      sViewsWithIds.put(R.id.device_app_mes_hint, 3)
    }
  }
}
