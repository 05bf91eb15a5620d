/*
 * Holds the recording overlay's views and its one view model; a subclass finds the views, passes
 * them in and sets the model through the abstract setter, which triggers a rebind.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;

/**
 * Base of recording_map_layout, the four values shown over the map during a workout.
 */
public abstract class RecordingMapLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView firstLine;
    public final TextView secondLine;
    /**
     * The Sw600dp subclass passes null here and binds a separate titleText field of its own.
     */
    public final TextView titleText;
    public final TextView thirdLine;
    public final TextView fourthLine;
    public SportRunningRecordActivityViewModel runningRecordViewModel;

    public RecordingMapLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView firstLine,
            TextView secondLine, TextView titleText, TextView thirdLine, TextView fourthLine) {
        // 4 is the number of observed LiveData slots, matching the value, sub value, header and
        // footer cases in the Sw600dp subclass.
        super(bindingComponent, root, 4);
        this.rootLayout = rootLayout;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.titleText = titleText;
        this.thirdLine = thirdLine;
        this.fourthLine = fourthLine;
    }

    public abstract void setRunningRecordViewModel(SportRunningRecordActivityViewModel viewModel);
}
