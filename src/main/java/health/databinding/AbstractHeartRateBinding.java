/*
 * Holds the views of a heart-rate card and the HealthViewModel they show, for HeartRateBindingImpl
 * to fill. The constructor reserves four observable slots, one for each view-model LiveData the
 * implementation watches.
 */
package health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.viewmodel.HealthViewModel;

public abstract class AbstractHeartRateBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final TextView titleText;

    public HealthViewModel mViewModel;

    public AbstractHeartRateBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ImageView iconFirst, ImageView iconSecond, TextView titleText) {
        // The 4 is the local field count: slots 0 to 3, which the subclass uses with
        // updateLiveDataRegistration and dispatches in onFieldChange.
        super(_bindingComponent, _root, 4);
        this.frameLayout = frameLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.titleText = titleText;
    }

    public abstract void setViewModel(HealthViewModel viewModel);
}
