/*
 * Binding for the bright-screen time picker dialog. The public constructor lets
 * ViewDataBinding.mapBindings walk the inflated root and fill an array by the slots in
 * sViewsWithIds, and the private constructor casts slots 1 to 4 into the view fields. No
 * observable fields exist and the binding never reports pending work, so executing pending
 * bindings changes nothing.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.BrightScreenViewModel;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

/**
 * Binding of the bright-screen time picker dialog: title, picker and the two buttons. The view
 * model is held for the layout; no view reads it.
 */
public final class DeviceFragmentBrightScreenSelectTimeBinding extends ViewDataBinding {

    /**
     * Slot 0 belongs to the root, so the four ids take slots 1 to 4 and the array size passed to
     * mapBindings is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.select_time_title, 1);
        sViewsWithIds.put(R.id.select_time_picker, 2);
        sViewsWithIds.put(R.id.device_select_time_cancel, 3);
        sViewsWithIds.put(R.id.device_select_time_confirm, 4);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final OSDateTimePicker timePicker;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @Nullable
    public BrightScreenViewModel viewModel;

    public DeviceFragmentBrightScreenSelectTimeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DeviceFragmentBrightScreenSelectTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are requested.
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.timePicker = (OSDateTimePicker) bindings[2];
        this.cancelButton = (Button) bindings[3];
        this.confirmButton = (Button) bindings[4];
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    public void setViewModel(@Nullable BrightScreenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is declined, so the view model can only be set through setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
