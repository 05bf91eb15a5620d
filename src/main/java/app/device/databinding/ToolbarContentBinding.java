/*
 * Abstract data-binding base for a layout with a toolbar and start and end time rows. It holds
 * each row's container and time text for a concrete subclass to supply.
 */
package app.device.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final RelativeLayout startTimeContainer;

    @NonNull
    public final RelativeLayout endTimeContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView endTimeText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * @param bindingComponent The bindingComponent created upstream of this binding.
     * @param view             The View which is the root of this binding's hierarchy.
     */
    public ToolbarContentBinding(Object bindingComponent, @NonNull View view, RelativeLayout startTimeContainer,
                                 RelativeLayout endTimeContainer, final Toolbar toolbar, TextView startTimeText, TextView endTimeText) {
        // The 0 is the count of observable local fields, so this binding observes nothing through
        // onFieldChange.
        super(bindingComponent, view, 0);
        // Views are stored as given; ToolbarContentBindingImpl picks them from its mapBindings
        // array.
        this.startTimeContainer = startTimeContainer;
        this.endTimeContainer = endTimeContainer;
        this.toolbar = toolbar;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;

    }
}
