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

    /**
     * All three views are TextViews, so callers must keep the order title, value, hint; a swap
     * would still compile.
     */
    public RunningRecordSummaryBinding(Object component, View view, TextView titleText, TextView valueText, TextView hintText) {
        super(0, view, component);
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
}
