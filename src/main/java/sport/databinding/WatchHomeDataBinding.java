/*
 * Abstract data-binding base for a watch-workout card. It keeps final references to six TextViews
 * that the subclass passes in, and a SportWatchDetailViewModel in mState. This class never assigns
 * mState, and setState is left to a subclass.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

/**
 * Base of sport_layout_watch_home_page_one, the latest watch workout on a sport's home page.
 */
public abstract class WatchHomeDataBinding extends ViewDataBinding {

    public final TextView heartRateView;
    public final TextView caloriesView;
    public final TextView validTimeView;
    public final TextView titleView;
    public final TextView recentSportView;
    public final TextView startTimeView;
    public SportWatchDetailViewModel mState;

    public WatchHomeDataBinding(Object bindingComponent, View root, TextView heartRateView, TextView caloriesView,
            TextView validTimeView, TextView titleView, TextView recentSportView, TextView startTimeView) {
        // The third argument of ViewDataBinding is the number of local observable fields the
        // binding tracks, here 6.
        super(bindingComponent, root, 6);
        this.heartRateView = heartRateView;
        this.caloriesView = caloriesView;
        this.validTimeView = validTimeView;
        this.titleView = titleView;
        this.recentSportView = recentSportView;
        this.startTimeView = startTimeView;
    }

    /**
     * Takes the view model that the card shows; the subclass decides how it reaches mState and the
     * views.
     */
    public abstract void setState(SportWatchDetailViewModel state);
}
