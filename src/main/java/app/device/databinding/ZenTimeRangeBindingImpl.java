/*
 * Finds the time range screen's views once, passes five of them to the parent and binds no data.
 * Invalidation sets one dirty bit, executeBindings only clears it, and setVariable reports every
 * id as handled.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;

@SuppressWarnings("all")
public final class ZenTimeRangeBindingImpl extends ZenTimeRangeBinding {

    public static final SparseIntArray sViews = new SparseIntArray();
    static {
        // Slots 3 and 6, the arrow images, are located but not kept as fields.
        sViews.put(R.id.toolbar, 1);
        sViews.put(R.id.rl_start_time, 2);
        sViews.put(R.id.iv_start_time_arrow, 3);
        sViews.put(R.id.tv_start_time, 4);
        sViews.put(R.id.rl_end_time, 5);
        sViews.put(R.id.iv_end_time_arrow, 6);
        sViews.put(R.id.tv_end_time, 7);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ZenTimeRangeBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // 8 slots cover indexes 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViews));
    }
    private ZenTimeRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots are passed as start row (2), end row (5), toolbar (1), start text (4), end text
        // (7) to match the parent's argument order.
        super(bindingComponent, view
            , (RelativeLayout) objArr[2], (RelativeLayout) objArr[5], (Toolbar) objArr[1], (TextView) objArr[4], (TextView) objArr[7]);
        ((LinearLayout) objArr[0]).setTag(null);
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
            // 0x1 is the only bit in use; it keeps hasPendingBindings true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value, so setting a variable changes nothing
        // on screen.
        return true;
    }
}
