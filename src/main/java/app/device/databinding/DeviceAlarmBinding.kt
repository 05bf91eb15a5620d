/*
 * Binds an alarm screen layout to an AlarmViewModel; the parent binding receives the toolbar
 * views, and this class keeps the RecyclerView. invalidateAll and setViewModel set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then installs a new SampleAdapter built from the view model's alarmList. No LiveData is
 * observed, so onFieldChange never marks anything dirty and the list adapter is rebuilt only on
 * invalidation or a new view model.
 */
package app.device.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.transsion.module.device.R
import com.transsion.module.device.view.adapter.SampleAdapter
import com.transsion.module.device.viewmodel.AlarmViewModel

class DeviceAlarmBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AlarmToolbarBinding(
    bindingComponent,
    root,
    bindings[5] as TextView,
    bindings[3] as TextView,
    bindings[4] as ImageView,
    bindings[2] as Toolbar
) {
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks a full invalidation; starting with all bits
     * set keeps hasPendingBindings true until the first executeBindings clears them.
     */
    private var mDirtyFlags = -0x1L
    val recyclerView: RecyclerView

    init {
        (bindings[0] as FrameLayout).setTag(null)
        recyclerView = bindings[1] as RecyclerView
        recyclerView.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Six slots are mapped: the views listed in sViewsWithIds land at indexes 2 to 5, and the init
     * block reads the frame layout at index 0 and the recycler view at index 1.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 6, null, sViewsWithIds
        )
    )

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 12 is accepted; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val variableSet = true
        if (12 == variableId) {
            setViewModel(variable as AlarmViewModel?)
        } else {
            return false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: AlarmViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    protected override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: AlarmViewModel? = mViewModel
        // Mask 0x3 covers both the view-model bit and the invalidate bit, so either the first bind
        // or a new view model builds a fresh adapter. The recycler view's context is cast to
        // LifecycleOwner, so the view must sit in a lifecycle-owning context.
        if ((dirtyFlags and 0x3L) != 0L) {
            val context: Context = recyclerView.getContext()
            val lifecycleOwner = context as LifecycleOwner
            val alarmList = viewModel!!.alarmList
            recyclerView.setAdapter(
                SampleAdapter(
                    lifecycleOwner,
                    alarmList,
                    R.layout.device_item_alarm,
                    1,
                    12,
                    viewModel
                )
            )
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            val viewsWithIds = SparseIntArray()
            run {
                viewsWithIds.put(R.id.toolbar, 2)
                viewsWithIds.put(R.id.iv_device_alarm_count, 3)
                viewsWithIds.put(R.id.iv_device_no_alarm, 4)
                viewsWithIds.put(R.id.cv_add, 5)
            }
            sViewsWithIds = viewsWithIds
        }
    }
}
