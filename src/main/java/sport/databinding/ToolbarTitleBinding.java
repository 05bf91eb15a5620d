/*
 * Binds a layout whose only view is a root TextView: no variables or observables are bound, so
 * executeBindings just clears the dirty flags that invalidateAll sets, and the flags serve only to
 * report pending bindings.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ToolbarTitleBinding extends BaseViewBinding {
    public long dirtyFlags = -1L;

    public ToolbarTitleBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings resolves exactly one view with no included layouts or id map; the private
        // constructor clears its tag and registers this binding on the root.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ToolbarTitleBinding(View view, DataBindingComponent bindingComponent,
                                Object[] views) {
        super(view, bindingComponent);
        ((TextView) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
