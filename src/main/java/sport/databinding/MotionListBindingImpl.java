/*
 * Binds a record list screen that embeds an included title-bar layout and a RecyclerView; the only
 * value it sets itself is a rounded background color on rootLayout. Its dirty bits are 1 for a
 * change reported by the title-bar binding and 2 for a full invalidation. Invalidation, the
 * lifecycle owner and each rebind are all passed on to the title-bar binding, so the two stay in
 * step.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;

public final class MotionListBindingImpl extends RecordListBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndices;
    public long dirtyFlags = -1L;

    static {
        // The root layout includes sport_title_bar, whose binding fills slot 2 of the 5-slot
        // array; tv_type and rv_motion_list are found by id at slots 3 and 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"sport_title_bar"}, new int[]{2}, new int[]{R.layout.sport_title_bar});
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.tv_type, 3);
        viewIndices.put(R.id.rv_motion_list, 4);
    }

    public MotionListBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIndices));
    }

    private MotionListBindingImpl(View view, DataBindingComponent bindingComponent, Object[] objArr) {
        super(bindingComponent, view, (RelativeLayout) objArr[1], (RecyclerView) objArr[4], (SportMapControlsBinding) objArr[2], (TextView) objArr[3]);
        this.rootLayout.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        SportMapControlsBinding sportTitleBarBinding2 = this.titleBar;
        if (sportTitleBarBinding2 != null) {
            // Links the child binding, so its changes reach onFieldChange as field 0.
            setContainedBinding(sportTitleBarBinding2);
        }
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts, because executeBindings runs that work.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is set only here, so it marks a full invalidation.
            this.dirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the title bar, so its observers follow this screen's
        // lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i2) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((SportMapControlsBinding) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(SportMapControlsBinding sportTitleBarBinding, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 reapplies the background. A title-bar change sets bit 1 and skips this step,
        // since the color does not depend on the title bar.
        if ((dirtyFlags2 & 2 & 2) != 0) {
            RelativeLayout relativeLayout = this.rootLayout;
            BindAdapter.setRoundedBackground(0.0f, 0.0f, ViewDataBinding.getColorFromResource(relativeLayout, R.color.sport_color_EEE_333), relativeLayout);
        }
        // Runs the title bar's pending bindings on every pass, after this binding's own views.
        executeBindingsOn(this.titleBar);
    }
}
