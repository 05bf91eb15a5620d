/*
 * Abstract data-binding holder for a card that shows a line chart and a caption inside a root
 * frame layout. Concrete subclasses supply these views and implement setViewModel to feed
 * HealthViewModel data into them.
 */
package health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.transsion.module.health.viewmodel.HealthViewModel;

public abstract class LineChartBinding extends ViewDataBinding {

    public final LineChart chart;

    public final TextView captionText;

    public HealthViewModel viewModel;

    public final FrameLayout frameLayout;

    public LineChartBinding(Object component, View view, FrameLayout frameLayout, LineChart chart, TextView captionText) {
        // 4 is the number of observer slots that ViewDataBinding reserves.
        super(component, view, 4);
        this.frameLayout = frameLayout;
        this.chart = chart;
        this.captionText = captionText;
    }

    public abstract void setViewModel(HealthViewModel viewModel);
}
