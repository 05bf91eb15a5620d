/*
 * Concrete binding for the toolbar and time-range layout. The constructor maps the inflated views
 * into slots, hands the containers, toolbar and texts to the base, and registers itself on the
 * root. It binds no data, so executeBindings only clears the dirty flag and onFieldChange always
 * reports no change.
 */
package app.device.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.CallInViewModel;

public final class ToolbarContentBindingImpl extends ToolbarContentBinding {

    @SuppressLint
            ("RestrictedApi")
    public static final SparseIntArray sViewsWithIds;

    static {
        // Every non-root view is found by id: the toolbar goes to slot 1, the start row to slots 2
        // to 4, the end row to slots 5 to 7 and the permission text to slot 8. Slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_start_time, 2);
        sViewsWithIds.put(R.id.iv_start_time_arrow, 3);
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.rl_end_time, 5);
        sViewsWithIds.put(R.id.iv_end_time_arrow, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
        sViewsWithIds.put(R.id.tv_open_permission, 8);
    }


    public long mDirtyFlags = -1L;


    @SuppressLint
            ("RestrictedApi")

    public ToolbarContentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {

        // Nine slots, matching slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));

    }

    private ToolbarContentBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, ((RelativeLayout) bindings[2]),
                ((RelativeLayout) bindings[5]), ((Toolbar) bindings[1]),
                ((TextView) bindings[4]), ((TextView) bindings[7]));

        // The two arrows and the permission text are cast into locals only and are not kept on the
        // binding.
        ImageView endTimeArrow = (ImageView) bindings[6];
        ImageView startTimeArrow = (ImageView) bindings[3];
        TextView openPermissionText = (TextView) bindings[8];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings clears
            // it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Id 16 is accepted after a cast to CallInViewModel, so a wrong type throws
        // ClassCastException; the value is not stored. Other ids return false.
        if (16 == variableId) {
            CallInViewModel callInViewModel = (CallInViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
