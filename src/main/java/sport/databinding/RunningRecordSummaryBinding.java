/*
 * Declares the three text views of the sport_access_fine_dialog layout and inflates that layout
 * through ViewDataBinding.inflateInternal; the returned instance is a concrete subclass that
 * carries the binding logic.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RunningRecordSummaryBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView hintText;

    public final TextView titleText;

    public final TextView valueText;

    public RunningRecordSummaryBinding(Object component, View view, TextView titleText, TextView valueText, TextView hintText) {
        // Zero local fields, so this binding reserves no slots for observing LiveData or
        // observable objects.
        super(component, view, 0);
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    public static RunningRecordSummaryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RunningRecordSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_access_fine_dialog, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
