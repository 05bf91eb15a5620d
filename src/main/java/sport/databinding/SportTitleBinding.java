/*
 * Concrete binding for the run detail layout, which includes sport_title_bar as a child binding.
 * It binds no expressions of its own: executeBindings only clears its flags and runs the title
 * bar's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner forward to the title bar
 * so the include stays in step.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.transsion.module.sport.R;

public final class SportTitleBinding extends SportTabsBinding {

    /**
     * Five slots: the title bar include takes slot 1 under root slot 0, and the ids below fill
     * slots 2 to 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        String[] includeLayoutNames = {"sport_title_bar"};
        sIncludes2.setIncludes(0, includeLayoutNames, new int[]{1}, new int[]{R.layout.sport_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_tabs, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.share_container, 4);
    }

    public SportTitleBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes2, sViewsWithIds));
    }

    private SportTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TabLayout) bindings[2]), ((SportMapControlsBinding) bindings[1]), ((ViewPager2) bindings[3]));
        FrameLayout frameLayout = ((FrameLayout) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering the title bar as a contained binding makes its changes arrive at
        // onFieldChange as local field 0.
        if (this.titleBar != null) {
            setContainedBinding(this.titleBar);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is read from the flags because this layout binds no variables; clearing them
            // is what stops hasPendingBindings from reporting true.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate; bit 1 is set by onFieldChange when the title bar
            // changes.
            this.mDirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                object = ((SportMapControlsBinding) object);
                // Only fieldId 0, a change of the whole child, marks this binding dirty.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.titleBar.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // This layout has no variables, so every id is reported as handled and nothing is stored.
        return true;
    }
}
