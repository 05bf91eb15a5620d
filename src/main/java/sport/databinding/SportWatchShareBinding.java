/*
 * Binds the sport_activity_watch_share layout, whose only bound content is an included title bar;
 * this class has no variables or LiveData of its own. Construction maps three views, registers the
 * title bar as contained and calls invalidateAll, which also invalidates the title bar. Each later
 * pass only clears this class's flags and executes the title bar's bindings. hasPendingBindings
 * reports pending work in either binding.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.transsion.module.sport.R;

public final class SportWatchShareBinding extends SportShareBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        String[] layouts = new String[]{"sport_title_bar"};
        // In the root layout, the sport_title_bar include goes into slot 1 of the three-slot
        // array, using the sport_title_bar layout.
        includedLayouts.setIncludes(0, layouts, new int[] { 1 }, new int[] { R.layout.sport_title_bar });
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // fl_share has no binding expression but is still placed in the array, at slot 2.
        viewsWithIds.put(R.id.fl_share, 2);
    }

    public SportWatchShareBinding(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private SportWatchShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SportMapControlsBinding) bindings[1]
            );
        FrameLayout flShare = (FrameLayout) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setContainedBinding(this.titleBar);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit. executeBindings tests no bit, so any nonzero value
            // only marks that a pass is pending.
            mDirtyFlags = 2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeTitleBar((SportMapControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(SportMapControlsBinding TitleBar, int fieldId) {
        // fieldId 0 sets 0x1 and returns true, so the base class schedules a pass that runs the
        // title bar's bindings. Other fieldIds are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, since this binding holds no
        // variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
