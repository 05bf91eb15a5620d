/*
 * Wires the share layout's one include, the title bar, into this binding and keeps the two in
 * step. Invalidation, pending checks, the lifecycle owner and each binding pass are all passed on
 * to the title bar. This binding has no expressions of its own, so its pass only clears its bits
 * and runs the title bar's pending work.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.transsion.module.sport.R;

public final class TabPagerBindingImpl extends TabPagerBinding {

    /**
     * Five binding slots. Slot 0, the root, contains the sport_title_bar include stored at index
     * 1, while indexes 2 to 4 hold the tabs, line and pager by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 is set when the title bar reports a change, 0x2 by invalidateAll; either makes
     * hasPendingBindings true.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] titleBarBinding = new String[]{"sport_title_bar"};
        sIncludes.setIncludes(0, titleBarBinding, new int[]{1}, new int[]{R.layout.sport_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_tabs, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public TabPagerBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // Receives the view tree mapped once by the public constructor.
    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (TabLayout) bindings[2], (SportMapControlsBinding) bindings[1],
                (ViewPager2) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding titleBar = this.titleBarBinding;
        if (titleBar != null) {
            // Makes this binding the title bar's containing binding, so rebinds the title bar asks
            // for go through this binding.
            setContainedBinding(titleBar);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The title bar is invalidated too, so a full refresh reaches it even though this pass
        // binds nothing else.
        this.titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending in the title bar counts even when this binding's own bits are clear.
        if (this.titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets LiveData used by the title bar be observed under the same
        // lifecycle.
        this.titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    // Marks the included title bar dirty when it changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBarBinding((SportMapControlsBinding) object, fieldId);
    }

    private boolean onChangeTitleBarBinding(SportMapControlsBinding SportMapControlsBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the title bar's pending bindings on every pass, whatever bits were set.
        executeBindingsOn(this.titleBarBinding);
    }
}
