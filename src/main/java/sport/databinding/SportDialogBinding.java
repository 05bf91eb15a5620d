/*
 * Concrete binding that hands a dialog layout's message TextView and two button TextViews to its
 * parent binding and tracks a single dirty bit. Construction maps the views, tags the root with
 * this binding and invalidates. executeBindings then only clears the flag, so no view is updated
 * from data.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.R;

public final class SportDialogBinding extends RunningRecordSummaryBinding {

    public static final SparseIntArray viewIndexMap;

    public long dirtyFlags;

    static {
        // Views without binding tags are found by id and placed at these indexes of the four-slot
        // array. Index 0 holds the FrameLayout whose tag is cleared below.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tv_message, 1);
        viewIndexMap.put(R.id.tv_Negative, 2);
        viewIndexMap.put(R.id.tv_positive, 3);
    }

    public SportDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private SportDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // The flags start as all bits set, and invalidateAll then replaces them with 1.
        // hasPendingBindings therefore reports true until the first executeBindings.
        dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int mode) {
        return false;
    }

    /**
     * Every id and value is accepted and reported as handled, although nothing is stored.
     */
    @Override
    public boolean setVariable(int privateField, Object arg0){
        return true;
    }

}
