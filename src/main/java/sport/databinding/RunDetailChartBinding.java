/*
 * Abstract data-binding class for the sport_fragment_detail_chart layout. It holds final
 * references to the layout's chart, list, group and text views plus a mutable viewModel slot, and
 * its static inflate helpers build the concrete binding through ViewDataBinding.inflateInternal
 * with the default component. Subclasses supply setViewModel, which in RunDetailChartBindingImpl
 * stores the model, marks it dirty and schedules a rebind.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.transsion.module.sport.viewmodel.SportRunDetailChartViewModel;

public abstract class RunDetailChartBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  /**
   * executeBindings reads this field on each pass, so assign it through setViewModel; a direct
   * write to the public field flags nothing and schedules no rebind.
   */
  public SportRunDetailChartViewModel viewModel;

  public final ConstraintLayout root;

  public final Group groupChart;

  public final Group groupList;

  public final LineChart paceChart;

  public final RecyclerView rvPace;

  public final TextView tvValueTop;

  public final TextView tvAvgLabel;

  public final TextView tvPaceLabel;

  public final TextView tvPaceValue;

  public final TextView tvUnitLabel;

  public final TextView tvSpeedLabel;

  public RunDetailChartBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, Group groupChart, Group groupList, LineChart paceChart,
      RecyclerView rvPace, TextView tvValueTop, TextView tvAvgLabel, TextView tvPaceLabel,
      TextView tvPaceValue, TextView tvUnitLabel, TextView tvSpeedLabel) {
    // The 3 tells ViewDataBinding how many observable local fields the subclass tracks.
    // RunDetailChartBindingImpl registers LiveData under ids 0, 1 and 2, so this count must grow
    // if another observed value is added.
    super(_bindingComponent, _root, 3);
    this.root = root;
    this.groupChart = groupChart;
    this.groupList = groupList;
    this.paceChart = paceChart;
    this.rvPace = rvPace;
    this.tvValueTop = tvValueTop;
    this.tvAvgLabel = tvAvgLabel;
    this.tvPaceLabel = tvPaceLabel;
    this.tvPaceValue = tvPaceValue;
    this.tvUnitLabel = tvUnitLabel;
    this.tvSpeedLabel = tvSpeedLabel;
  }

  public abstract void setViewModel(SportRunDetailChartViewModel viewModel);

    public static RunDetailChartBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToRoot false lets the layout use the parent's layout params
     * without being added to it; the one-argument overload passes no parent at all.
     */
    public static RunDetailChartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_detail_chart, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
