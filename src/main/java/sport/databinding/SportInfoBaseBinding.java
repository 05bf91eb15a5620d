/*
 * Declares the views and view model field shared by bindings of a watch detail layout, leaves
 * setViewModel to subclasses, and inflates that layout through the data binding library with its
 * default component.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

/**
 * Base of sport_layout_watch_detail_one: title, start time, valid time, calories and heart rate
 * of a watch workout.
 */
public abstract class SportInfoBaseBinding extends ViewDataBinding {

    public final TextView tvHeartRate;
    public final TextView tvCalories;
    public final TextView tvValidTime;
    public final TextView tvTitle;
    public final TextView tvStartTime;
    public final TextView tvStartTimeSecondary;
    public SportWatchDetailViewModel mViewModel;

    public SportInfoBaseBinding(Object bindingComponent, View root, TextView tvHeartRate, TextView tvCalories,
            TextView tvValidTime, TextView tvTitle, TextView tvStartTime, TextView tvStartTimeSecondary) {
        // Five is the number of observable slots a subclass may register through ViewDataBinding.
        super(bindingComponent, root, 5);
        this.tvHeartRate = tvHeartRate;
        this.tvCalories = tvCalories;
        this.tvValidTime = tvValidTime;
        this.tvTitle = tvTitle;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeSecondary = tvStartTimeSecondary;
    }

    public abstract void setViewModel(SportWatchDetailViewModel viewModel);

    public static SportInfoBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static SportInfoBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast to this class is unchecked; the binding actually created is whatever the data
        // binding mapper gives for this layout id.
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_layout_watch_detail_one, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
