/*
 * Declares the view fields and inflate entry points for the share card of a watch workout, along
 * with the share view model field that setShareModel is declared to fill. Both inflate overloads
 * end in inflateInternal with the default binding component, and the layout id is fixed. The
 * one-argument form inflates with no parent and without attaching.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;

/**
 * Base of sport_share_include_watch_two, the share card of a watch workout with distance.
 */
public abstract class SportShareIncludeWatchTwoBinding extends ViewDataBinding {

    public final ImageView sportIconView;
    public final TextView subtitleView;
    public final TextView unitView;
    public final TextView distanceUnitView;
    public final TextView distanceLabelView;
    public final TextView distanceValueView;
    public final TextView durationView;
    public final TextView heartRateView;
    public final TextView paceValueView;
    public final TextView paceLabelView;
    public final TextView stepsView;
    /**
     * Public and unassigned here; it stays null until a subclass stores a model in it.
     */
    public SportActivityShareViewModel mShareModel;

    public SportShareIncludeWatchTwoBinding(Object bindingComponent, View root, ImageView sportIconView,
            TextView subtitleView, TextView unitView, TextView distanceUnitView, TextView distanceLabelView,
            TextView distanceValueView, TextView durationView, TextView heartRateView, TextView paceValueView,
            TextView paceLabelView, TextView stepsView) {
        // 13 is the number of observable-field slots reserved in ViewDataBinding for the
        // subclass's LiveData or observable registrations.
        super(bindingComponent, root, 13);
        this.sportIconView = sportIconView;
        this.subtitleView = subtitleView;
        this.unitView = unitView;
        this.distanceUnitView = distanceUnitView;
        this.distanceLabelView = distanceLabelView;
        this.distanceValueView = distanceValueView;
        this.durationView = durationView;
        this.heartRateView = heartRateView;
        this.paceValueView = paceValueView;
        this.paceLabelView = paceLabelView;
        this.stepsView = stepsView;
    }

    public abstract void setShareModel(SportActivityShareViewModel shareModel);

    public static SportShareIncludeWatchTwoBinding inflate(android.view.LayoutInflater inflater) {
        // Without a parent, the root view gets no parent layout params until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static SportShareIncludeWatchTwoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_share_include_watch_two, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
