/*
 * Concrete binding for a layout whose only view is a RoundImageView. It binds no data, so
 * executeBindings just clears the dirty flag and setVariable accepts any id.
 */
package app.device.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.transsion.xuanniao.account.comm.widget.RoundImageView;

public final class RoundImageItemBinding extends RoundImageBinding {

    /**
     * Starts at -1 and becomes 1 after the constructor's invalidateAll; hasPendingBindings reports
     * true until executeBindings sets it to zero.
     */
    public long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public RoundImageItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills one slot, and with no id map the RoundImageView comes from slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RoundImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((RoundImageView) bindings[0]));
        this.roundImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

}
