/*
 * Abstract data-binding base for the alarm setting screen. It keeps the toolbar, time picker,
 * cancel and confirm buttons, seven text labels and the two-button bar that a generated subclass
 * passes in. It also holds the AlarmViewModel that the subclass's setViewModel stores.
 * AlarmEditBindingImpl is one such subclass and reads the labels and button bar from these fields
 * when it binds.
 */
package app.device.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.viewmodel.AlarmViewModel;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;
import com.sybenex.widgetlib.TwoButtonView;

public abstract class AlarmSettingBinding extends ViewDataBinding {
    /**
     * A constant 0, assigned in the static initializer below rather than at the declaration.
     */
    public static final int DEFAULT_VALUE;

    public AlarmViewModel mViewModel;

    public final Button cancelButton;

    public final Button confirmButton;

    public final Toolbar toolbar;

    public final OSDateTimePicker timePicker;

    public final TextView timeLabel;

    public final TextView repeatLabel;

    public final TextView weekLabel;

    public final TextView startLabel;

    public final TextView endLabel;

    public final TextView remarkLabel;

    public final TextView statusLabel;

    public final TwoButtonView bottomButtons;

    static {
        DEFAULT_VALUE = 0;
    }

    public AlarmSettingBinding(Object _bindingComponent, View _root,
            Button cancelButton,
            Button confirmButton,
            Toolbar toolbar,
            OSDateTimePicker timePicker,
            TextView timeLabel,
            TextView repeatLabel,
            TextView weekLabel,
            TextView startLabel,
            TextView endLabel,
            TextView remarkLabel,
            TextView statusLabel,
            TwoButtonView bottomButtons) {
        // Declares one observable local field, matching the single isLoading LiveData that
        // AlarmEditBindingImpl registers at local id 0.
        super(_bindingComponent, _root, 1);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
        this.timePicker = timePicker;
        this.timeLabel = timeLabel;
        this.repeatLabel = repeatLabel;
        this.weekLabel = weekLabel;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.remarkLabel = remarkLabel;
        this.statusLabel = statusLabel;
        this.bottomButtons = bottomButtons;
    }

    /**
     * Implementations store the model in mViewModel and request a rebind; AlarmEditBindingImpl
     * also sets its 0x2 change bit and notifies property id 12.
     */
    public abstract void setViewModel(AlarmViewModel viewModel);
}
