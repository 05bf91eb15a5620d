/*
 * Holds the views of the blood-oxygen card and the HealthViewModel it displays, and leaves
 * setViewModel and the binding pass to a subclass. The constructor stores the five views it is
 * given, and a subclass must pass them in the same order when it unpacks its bindings array.
 */
package health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.viewmodel.HealthViewModel;

public abstract class AbstractBloodOxyCardBinding extends ViewDataBinding
{
    @NonNull
    public final View background;
    @NonNull
    public final ConstraintLayout bloodContainer;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @Nullable
    public HealthViewModel viewModel;
    
    public AbstractBloodOxyCardBinding(@Nullable final Object component, @NonNull final View view, @NonNull final View background, @NonNull final FrameLayout container, @NonNull final ConstraintLayout bloodContainer, @NonNull final View divider, @NonNull final TextView titleText) {
        // 6 is the local observable field count, so the subclass's onFieldChange must handle
        // exactly the ids 0 to 5.
        super(component, view, 6);
        this.background = background;
        this.container = container;
        this.bloodContainer = bloodContainer;
        this.divider = divider;
        this.titleText = titleText;
    }
    
    public abstract void setViewModel(@Nullable final HealthViewModel p0);
}
