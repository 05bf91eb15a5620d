/*
 * Declares the view fields and inflation entry points for the running-record screen layout, while
 * a concrete subclass supplies setViewModel and the binding logic. inflate resolves
 * sport_fragment_sport_run_record through ViewDataBinding.inflateInternal with the default
 * DataBindingComponent. Because this class is abstract, the object returned is a subclass
 * instance, whose constructor hands each view to the base constructor below to be stored in the
 * final fields.
 */
package sport.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.widget.SlideToggleView;
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;

public abstract class RunningRecordFullBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final Button btnFinish;

    public final Button btnPause;

    public final Button btnResume;

    public final Button btnStart;

    public final Button btnStop;

    public final TextView captionText;

    public final RelativeLayout controlsLayout;

    public final View divider;

    public final Group groupCalories;

    public final Group groupDistance;

    public final Group groupHeartRate;

    public final Group groupPace;

    public final TextView hintText;

    public final SlideToggleView slideToggle;

    public final TextView titleText;

    public final TextView unitText;

    public final TextView valueText;

    public SportRunningRecordActivityViewModel mViewModel;

    public RunningRecordFullBinding(Object component, View view, Button btnStart, Button btnStop, Button btnPause, Button btnResume, Button btnFinish, View divider, RelativeLayout controlsLayout, Group groupPace, Group groupDistance, Group groupCalories, Group groupHeartRate, SlideToggleView slideToggle, TextView titleText, TextView valueText, TextView unitText, TextView captionText, TextView hintText) {
        // 12 is the number of local field slots the base class reserves for observable
        // registrations.
        super(component, view, 12);
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.btnPause = btnPause;
        this.btnResume = btnResume;
        this.btnFinish = btnFinish;
        this.divider = divider;
        this.controlsLayout = controlsLayout;
        this.groupPace = groupPace;
        this.groupDistance = groupDistance;
        this.groupCalories = groupCalories;
        this.groupHeartRate = groupHeartRate;
        this.slideToggle = slideToggle;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.captionText = captionText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(SportRunningRecordActivityViewModel viewModel);

    /**
     * With no parent and attachToRoot false, the root view is inflated detached and the caller
     * must add it to a hierarchy.
     */
    public static RunningRecordFullBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true the inflated view is added to root, so root must then be non-null.
     */
    public static RunningRecordFullBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_sport_run_record, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
