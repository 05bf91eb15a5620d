/*
 * Abstract binding for a start and end time screen. It exposes the toolbar, the two time rows and
 * the two time text views, reserves no observable slots and declares no view model.
 */
package app.device.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ZenTimeRangeBinding extends ViewDataBinding {
    public final RelativeLayout rlStartTime;
    public final RelativeLayout rlEndTime;
    public final Toolbar toolbar;
    public final TextView tvStartTime;
    public final TextView tvEndTime;
    /**
     * Argument order is start row, end row, toolbar, start text, end text; implementations must
     * pass their views in this order.
     */
    public ZenTimeRangeBinding(Object _bindingComponent, View _root, RelativeLayout rlStartTime, RelativeLayout rlEndTime, Toolbar toolbar, TextView tvStartTime, TextView tvEndTime) {
        super(_bindingComponent, _root, 0);
        this.rlStartTime = rlStartTime;
        this.rlEndTime = rlEndTime;
        this.toolbar = toolbar;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
    }

    public static final int layoutVersion = 0;
}
