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

/**
 * Tab page with an included title bar that stores no variables of its own. Bit 1 marks a title bar
 * change and bit 2 a full rebind.
 */
public final class SportTabsBinding2 extends TabPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        String[] titleBarBinding = new String[]{"sport_title_bar"};
        // The include on the root, slot 0, places sport_title_bar into binding slot 1 of the
        // 5-entry array.
        sIncludes.a(0, new int[]{1}, new int[]{R.layout.sport_title_bar}, titleBarBinding);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_tabs, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public SportTabsBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // Receives the view tree mapped once by the public constructor.
    private SportTabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (TabLayout) bindings[2], (SportTitleBarBinding) bindings[1],
                (ViewPager2) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding titleBar = this.titleBarBinding;
        if (titleBar != null) {
            titleBar.j = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        m();
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The included title bar is reset too, so a full rebind refreshes both.
        this.titleBarBinding.m();
        r();
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending here.
        if (this.titleBarBinding.k()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean v(int variableId, Object variable) {
        // No variable is stored, and every id is reported as set.
        return true;
    }

    @Override
    public final void u(LifecycleOwner lifecycleOwner) {
        super.u(lifecycleOwner);
        // The included title bar gets the same lifecycle owner.
        this.titleBarBinding.u(lifecycleOwner);
    }

    // Marks the included title bar dirty when it changes.
    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBarBinding((SportTitleBarBinding) object, fieldId);
    }

    private boolean onChangeTitleBarBinding(SportTitleBarBinding TitleBarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void e() {
        // The flags carry no values here, so the pass only forwards to the title bar.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.titleBarBinding.f();
    }
}
