/*
 * Binds SportRunDetailChartViewModel to the detail chart layout. setViewModel and the LiveData
 * change callbacks set bits in dirtyFlags and request a rebind; executeBindings later snapshots
 * and clears those bits, reads only the model values whose bits are set, and pushes them into the
 * views. The pace type picks speed or pace wording for five labels, the loading LiveData shows or
 * hides the loading view, and two text LiveData feed the top value and pace value views. Every
 * mask tested in executeBindings includes the full-invalidate bit 0x10, so invalidateAll refreshes
 * every view, including the minute hint that is written only then.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportRunDetailChartViewModel;
import com.transsion.widgetslib.view.OSLoadingView;

public final class RunDetailChartBindingImpl extends RunDetailChartBinding  {

  /**
   * Maps layout view ids to binding slots 10 to 16 so those views are found by id. Slots below 10
   * are filled from the layout's binding tags, and every slot number must stay under the 17
   * requested in the public constructor.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(R.id.group_chart, 10);
    VIEW_ID_MAP.put(R.id.pace_chart, 11);
    VIEW_ID_MAP.put(R.id.ll_pace, 12);
    VIEW_ID_MAP.put(R.id.group_list, 13);
    VIEW_ID_MAP.put(R.id.tv_rv_title, 14);
    VIEW_ID_MAP.put(R.id.tv_rv_title2, 15);
    VIEW_ID_MAP.put(R.id.rv_pace, 16);
  }

  public final TextView tvPaceUnit;
  public final OSLoadingView loadingView;
  public final TextView tvMinuteHint;

  public RunDetailChartBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Collects all 17 views in one pass and hands the array to the private constructor, which
    // casts each slot to its view type; a layout that puts a different view class at a slot fails
    // there with a ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEW_ID_MAP));
  }

  private RunDetailChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order matters here: for example slot 7 becomes tvPaceLabel and slot 1 becomes
    // tvSpeedLabel, while slots 12, 14 and 15 are mapped but never kept as fields.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (Group) bindings[10], (Group) bindings[13], (LineChart) bindings[11], (RecyclerView) bindings[16], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
    this.root.setTag(null);
    this.tvPaceUnit = (TextView) bindings[6];
    this.tvPaceUnit.setTag(null);
    this.loadingView = (OSLoadingView) bindings[8];
    this.loadingView.setTag(null);
    this.tvMinuteHint = (TextView) bindings[9];
    this.tvMinuteHint.setTag(null);
    this.tvValueTop.setTag(null);
    this.tvAvgLabel.setTag(null);
    this.tvPaceLabel.setTag(null);
    this.tvPaceValue.setTag(null);
    this.tvUnitLabel.setTag(null);
    this.tvSpeedLabel.setTag(null);
    // The root is tagged with this binding only after the bound views' tags are cleared, so the
    // library can later find the binding from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the full-invalidate bit so the first executeBindings pass fills every view, replacing
    // the all-ones initial value of dirtyFlags.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing: 0x10 alone matches every mask tested in executeBindings (0x18,
      // 0x19, 0x1a, 0x1c and 0x10), so any bits set earlier would add nothing.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit counts as pending, including one set by a LiveData callback before the
      // scheduled rebind has run.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 17 is the generated id of the viewModel variable; any other id changes nothing and returns
    // false.
    if (17 == variableId) {
      setViewModel((com.transsion.module.sport.viewmodel.SportRunDetailChartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(SportRunDetailChartViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // Bit 0x8 alone is enough to recompute everything that reads the model: 0x18 covers the
      // pace-type labels, and 0x19, 0x1a and 0x1c cover the three LiveData reads.
      dirtyFlags |= 0x8L;
    }
    // Reports property 17 as changed so listeners on this binding's viewModel variable hear about
    // the new model.
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is the
    // loading state, 1 the top value text and 2 the heart rate text. Unknown slots report no
    // change.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      case 1: {
        return onChangeViewModelValueTopText((LiveData<java.lang.String>) object, fieldId);
      }
      case 2: {
        return onChangeViewModelHeartRateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelLoadingState(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData observer reports, sets the bit; returning
    // true makes the library request a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelValueTopText(
      LiveData<java.lang.String> ViewModelValueTopText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHeartRateText(
      androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHeartRateText, int fieldId) {
    // Sets 0x4, the bit that gates the tvPaceValue write, so heart rate changes redraw only that
    // view.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copies and clears the flags under the lock, so a change flagged while this pass runs lands
    // in the cleared field and triggers a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean viewModelLoadingStateD = null;
    androidx.lifecycle.LiveData viewModelValueTopText = null;
    int viewModelPaceTypeInt2 = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateD = false;
    java.lang.String viewModelValueTopTextD = null;
    int viewModelPaceType = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingState = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHeartRateText = null;
    java.lang.String viewModelMaxLabel = null;
    java.lang.String viewModelHeartRateTextD = null;
    java.lang.String viewModelPaceLabel = null;
    java.lang.String viewModelPaceUnit = null;
    java.lang.String viewModelAvgLabel = null;
    int viewModelLoadingStateVisibility = 0;
    // Read once into a local, so the whole pass works on one model even if setViewModel replaces
    // it meanwhile.
    SportRunDetailChartViewModel viewModelValue = viewModel;
    java.lang.String viewModelSpeedLabel = null;

    // 0x1f is the union of all input bits; the derived bits set further down are only added to the
    // local snapshot.
    if ((dirtyFlags & 0x1fL) != 0) {


      // The pace-type labels depend only on the model itself (0x8) or a full invalidate (0x10),
      // not on any LiveData, so they are re-read only when the model is replaced. A null model
      // yields paceType 0 and thus the pace wording.
      if ((dirtyFlags & 0x18L) != 0) {


        // read viewModel != null ? viewModel.paceType : 0
        viewModelPaceType = (viewModelValue != null) ? viewModelValue.getPaceType() : 0;


        // read (viewModel != null ? viewModel.paceType : 0) == 2
        viewModelPaceTypeInt2 = ((viewModelPaceType) == (2))?(1):(0);
        if((dirtyFlags & 0x18L) != 0) {
          if(viewModelPaceTypeInt2 != 0) {
            {
              dirtyFlags |= 0x40L;
              dirtyFlags |= 0x400L;
              dirtyFlags |= 0x1000L;
              dirtyFlags |= 0x4000L;
            }
            {
                dirtyFlags |= 0x10000L;
            }
          }
          else {
            {
              dirtyFlags |= 0x20L;
              dirtyFlags |= 0x200L;
              dirtyFlags |= 0x800L;
              dirtyFlags |= 0x2000L;
            }
            {
                dirtyFlags |= 0x8000L;
            }
          }
        }


        // Example: paceType 2 selects sport_max_speed, sport_speed and sport_avg_speed; any other
        // value, including 0 from a null model, selects sport_max_pace, sport_pace and
        // sport_average_pace.
        viewModelMaxLabel = tvUnitLabel.getResources().getString((viewModelPaceTypeInt2 != 0) ? R.string.sport_max_speed : R.string.sport_max_pace);
        viewModelSpeedLabel = ((viewModelPaceTypeInt2 != 0) ? (tvSpeedLabel.getResources().getString(R.string.sport_speed)) : (tvSpeedLabel.getResources().getString(R.string.sport_pace)));
        viewModelPaceLabel = ((viewModelPaceTypeInt2 != 0) ? (String.format("%s", tvPaceLabel.getResources().getString(R.string.sport_speed))) : (String.format("%s", tvPaceLabel.getResources().getString(R.string.sport_pace))));
        // With paceType 2 the unit text is sport_km_h wrapped as "(%s)"; otherwise it is
        // sport_unit_km wrapped as "(/%s)".
        viewModelPaceUnit = ((viewModelPaceTypeInt2 != 0) ? (String.format("(%s)", tvPaceUnit.getResources().getString(R.string.sport_km_h))) : (String.format("(/%s)", tvPaceUnit.getResources().getString(R.string.sport_unit_km))));
        viewModelAvgLabel = tvAvgLabel.getResources().getString((viewModelPaceTypeInt2 != 0) ? R.string.sport_avg_speed : R.string.sport_average_pace);
      }
      if ((dirtyFlags & 0x19L) != 0) {

            if (viewModelValue != null) {
              // read viewModel.loadingState
              viewModelLoadingState = viewModelValue.getLoadingState();
            }
            // Registering even a null LiveData keeps slot 0 in step with the current model and
            // drops the observer on a previous model's LiveData, so that old LiveData stops
            // marking this binding dirty.
            updateLiveDataRegistration(0, viewModelLoadingState);


            // safeUnbox turns a missing or null value into false, which leaves the loading view
            // GONE rather than just invisible, so it takes no layout space.
            if (viewModelLoadingState != null) {
              // read viewModel.loadingState.getValue()
              viewModelLoadingStateD = viewModelLoadingState.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingState.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateD = ViewDataBinding.safeUnbox(viewModelLoadingStateD);
        if((dirtyFlags & 0x19L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateD) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingState.getValue()) ? View.VISIBLE : View.GONE
        viewModelLoadingStateVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateD ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x1aL) != 0) {

            if (viewModelValue != null) {
              // read viewModel.valueTopText
              viewModelValueTopText = viewModelValue.getValueTopText();
            }
            // Slot 1 is re-registered on each pass through this block, so the observer follows
            // whichever LiveData the current model returns.
            updateLiveDataRegistration(1, viewModelValueTopText);


            if (viewModelValueTopText != null) {
              // read viewModel.valueTopText.getValue()
              viewModelValueTopTextD = (java.lang.String) viewModelValueTopText.getValue();
            }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModelValue != null) {
              // read viewModel.heartRateText
              viewModelHeartRateText = viewModelValue.getHeartRateText();
            }
            // heartRateText is observed in slot 2, and its value is written into tvPaceValue
            // further down.
            updateLiveDataRegistration(2, viewModelHeartRateText);


            if (viewModelHeartRateText != null) {
              // read viewModel.heartRateText.getValue()
              viewModelHeartRateTextD = viewModelHeartRateText.getValue();
            }
      }
    }
    // Each view is written only when one of its gating bits is in the snapshot; the five pace-type
    // labels share the 0x18 mask used to compute them above.
    if ((dirtyFlags & 0x18L) != 0) {

      TextViewUtil.setTextIfChanged(this.tvPaceUnit, viewModelPaceUnit);

      TextViewUtil.setTextIfChanged(this.tvAvgLabel, viewModelAvgLabel);

      TextViewUtil.setTextIfChanged(this.tvPaceLabel, viewModelPaceLabel);

      TextViewUtil.setTextIfChanged(this.tvUnitLabel, viewModelMaxLabel);

      TextViewUtil.setTextIfChanged(this.tvSpeedLabel, viewModelSpeedLabel);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.loadingView.setVisibility(viewModelLoadingStateVisibility);
    }
    // Bit 0x10 is set only by invalidateAll, so the minute hint text is rebuilt on a full
    // invalidate and not on model or LiveData changes.
    if ((dirtyFlags & 0x10L) != 0) {

      TextViewUtil.setTextIfChanged(this.tvMinuteHint, String.format("(%s)", tvMinuteHint.getResources().getString(R.string.sport_square_minute)));
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // A null model or a null LiveData value passes null text through to the view.
      TextViewUtil.setTextIfChanged(this.tvValueTop, viewModelValueTopTextD);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      TextViewUtil.setTextIfChanged(this.tvPaceValue, viewModelHeartRateTextD);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingState
      flag 1 (0x2L): viewModel.valueTopText
      flag 2 (0x4L): viewModel.heartRateText
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flags 5, 9, 11, 13, 15 (0x20L, 0x200L, 0x800L, 0x2000L, 0x8000L): viewModel.paceType != 2
      flags 6, 10, 12, 14, 16 (0x40L, 0x400L, 0x1000L, 0x4000L, 0x10000L): viewModel.paceType == 2
      flag 7 (0x80L): viewModel.loadingState is false
      flag 8 (0x100L): viewModel.loadingState is true
    flag mapping end*/
}
