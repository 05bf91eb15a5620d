/*
 * Abstract data-binding base for a larger watch-workout card. It holds nine TextViews, including
 * steps, heart rate and start time, plus a paired value view and its label view. mState holds a
 * SportWatchDetailViewModel that this class never assigns. setState, implemented by a subclass,
 * supplies it.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

/**
 * Base of sport_layout_watch_home_pace_two, the latest watch workout with steps and distance.
 */
public abstract class WatchHomeSecondDataBinding extends ViewDataBinding {

    public final TextView heartRateView;
    public final TextView caloriesOrDistanceView;
    public final TextView caloriesOrDistanceLabelView;
    public final TextView mergedValueView;
    public final TextView validTimeView;
    public final TextView titleView;
    public final TextView recentSportView;
    public final TextView stepsView;
    public final TextView startTimeView;
    public SportWatchDetailViewModel mState;

    /**
     * The constructor stores each TextView in the field of the same position without checks. If a
     * caller passes two views in swapped order, the wrong views get bound.
     */
    public WatchHomeSecondDataBinding(Object bindingComponent, View root, TextView heartRateView,
            TextView caloriesOrDistanceView, TextView caloriesOrDistanceLabelView, TextView mergedValueView,
            TextView validTimeView, TextView titleView, TextView recentSportView, TextView stepsView,
            TextView startTimeView) {
        // The third argument is the count of local observable fields the binding tracks, here 11
        // rather than the 6 of the smaller card.
        super(bindingComponent, root, 11);
        this.heartRateView = heartRateView;
        this.caloriesOrDistanceView = caloriesOrDistanceView;
        this.caloriesOrDistanceLabelView = caloriesOrDistanceLabelView;
        this.mergedValueView = mergedValueView;
        this.validTimeView = validTimeView;
        this.titleView = titleView;
        this.recentSportView = recentSportView;
        this.stepsView = stepsView;
        this.startTimeView = startTimeView;
    }

    public abstract void setState(SportWatchDetailViewModel state);
}
