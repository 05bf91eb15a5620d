/*
 * Abstract binding for a time selection panel with a title, a picker and cancel and confirm
 * buttons. It reserves no observable slots and declares setViewModel for a ZenViewModel without
 * holding a field for it.
 */
package app.device.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.viewmodel.ZenViewModel;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

public abstract class ZenTimePickerBinding extends ViewDataBinding {
    public final Button btnCancel;
    public final Button btnConfirm;
    public final OSDateTimePicker timePicker;
    public final TextView tvTitle;
    /**
     * Argument order is cancel, confirm, picker, title; implementations must pass their views in
     * exactly this order.
     */
    public ZenTimePickerBinding(Object _bindingComponent, View _root, Button btnCancel, Button btnConfirm, OSDateTimePicker timePicker, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.timePicker = timePicker;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(ZenViewModel viewModel);

    public static final int layoutVersion = 0;
}
