/*
 * Finds the time picker layout's views once and passes them to the parent. There are no bound
 * expressions, so rebinding only clears mDirtyFlags, and setVariable accepts variable id 36
 * without storing it.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.ZenViewModel;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

@SuppressWarnings("all")
public final class ZenTimePickerBindingImpl extends ZenTimePickerBinding {

    /**
     * Slots 1 to 4 become the parent's title, picker, cancel and confirm fields; slot 0 is the
     * root frame.
     */
    public static final SparseIntArray sViews = new SparseIntArray();
    static {
        sViews.put(R.id.select_time_title, 1);
        sViews.put(R.id.select_time_picker, 2);
        sViews.put(R.id.device_select_time_cancel, 3);
        sViews.put(R.id.device_select_time_confirm, 4);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ZenTimePickerBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // 5 slots cover indexes 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViews));
    }
    private ZenTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed as cancel (3), confirm (4), picker (2), title (1) to match the parent's
        // argument order.
        super(bindingComponent, view
            , (Button) objArr[3], (Button) objArr[4], (OSDateTimePicker) objArr[2], (TextView) objArr[1]);
        ((FrameLayout) objArr[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit written; any non-zero value keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int v) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int id, Object obj) {
        boolean handled = true;
        // A value that is not a ZenViewModel makes this cast throw ClassCastException, even though
        // the result is discarded.
        if (36 == id) {
            ZenViewModel viewModel = (ZenViewModel) obj;
        }
        else {
            // Any id other than 36 returns false.
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(ZenViewModel viewModel) {
        // no expression of this layout reads the view model
    }
}
