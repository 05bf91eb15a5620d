/*
 * Declares the views of the blood-oxygen chart screen (a bar chart with logo, background, toolbar
 * and title) and a BloodOxygenViewModel slot that a subclass binds. inflate builds the
 * health_activity_blood_oxygen layout through DataBindingUtil and returns the binding generated
 * for it.
 */
package health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.BloodOxygenViewModel;

public abstract class AbstractBloodOxyChartBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final View background;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @Nullable
    public BloodOxygenViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractBloodOxyChartBinding(@Nullable final Object component, @NonNull final View view, @NonNull final BarChart barChart, @NonNull final ImageView logoView, @NonNull final View background, @NonNull final Toolbar toolbar, @NonNull final TextView titleText) {
        // Reserves three local observable field ids for the subclass's LiveData registrations.
        super(component, view, 3);
        this.barChart = barChart;
        this.logoView = logoView;
        this.background = background;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable final BloodOxygenViewModel p0);

    @NonNull
    public static AbstractBloodOxyChartBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached, so the caller must add
        // getRoot() to a view tree itself.
        return DataBindingUtil.inflate(inflater, R.layout.health_activity_blood_oxygen, null, false);
    }
}
