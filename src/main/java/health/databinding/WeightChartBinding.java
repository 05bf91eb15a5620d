/*
 * Data binding for the weight chart card, driven by four LiveData fields of a HealthViewModel.
 * setViewModel and invalidateAll set dirty bits and call requestRebind. executeBindings then reads
 * only the LiveData whose bits are dirty, registers observers on them, and pushes text, visibility
 * and mirroring to the views. When an observed LiveData changes, onFieldChange routes its local
 * field id to a handler that sets the matching bit, so the next pass updates only the affected
 * views. Every read and write of dirtyFlags happens under the instance lock.
 */
package health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;

public final class WeightChartBinding extends LineChartBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the chart is mapped by view id, to slot 7 of the eight-slot bindings array.
    sViewsWithIds.put(R.id.lc_weight, 7);
  }

  public final ImageView arrowIcon;

  public final TextView noDataText;

  public final TextView titleText;

  public final LinearLayout weightLayout;

  public final LinearLayout weightValueLayout;

  /**
   * Bit layout: 0x1 weightTime, 0x2 isCardVisible, 0x4 weightValue and 0x8 hasWeight changed, 0x10
   * view model replaced, 0x20 full invalidation. The initial -1 is overwritten by invalidateAll in
   * the constructor.
   */
  public long dirtyFlags = -1L;

  public WeightChartBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private WeightChartBinding(View root, DataBindingComponent bindingComponent, final Object[] bindings) {
    // Slot 0 is the root frame, and slot 5 becomes the inherited captionText that later shows the
    // weight value.
    super(bindingComponent, root, (FrameLayout) bindings[0], (LineChart) bindings[7], (TextView) bindings[5]);
    this.captionText.setTag(null);
    this.noDataText = (TextView) bindings[1];
    this.noDataText.setTag(null);
    this.arrowIcon = (ImageView) bindings[2];
    this.arrowIcon.setTag(null);
    this.weightLayout = (LinearLayout) bindings[3];
    this.weightLayout.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    this.weightValueLayout = (LinearLayout) bindings[6];
    this.weightValueLayout.setTag(null);
    this.captionText.setTag(null);
    // Registers this binding on the root view for later lookup.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setViewModel(HealthViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x10 lies in all four read masks, so a new model refreshes every view.
      dirtyFlags |= 0x10L;
    }
    // Property id 10 is the same id that setVariable accepts for the view model.
    notifyPropertyChanged(10);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the flags under the lock lets changes that arrive during the pass mark
      // the binding dirty again.
      this.dirtyFlags = 0L;
    }
    HealthViewModel viewModel = this.viewModel;
    String viewModelWeightTimeValue = null;
    String viewModelWeightValueValue = null;
    int viewModelIsCardVisibleScale = 0;
    int viewModelHasWeightViewVISIBLEViewGONE = 0;
    int viewModelHasWeightViewGONEViewVISIBLE = 0;
    // 0x3f covers bits 0x1 through 0x20, so a pass with no relevant bit skips all reads.
    if ((dirtyFlags & 0x3fL) != 0L) {


        if ((dirtyFlags & 0x31L) != 0L) {

                // read viewModel.weightTime
                androidx.lifecycle.MutableLiveData<String> viewModelWeightTime = (viewModel != null) ? viewModel.weightTime : null;
                // Registers an observer under local field id 0; onFieldChange maps that id back to
                // bit 0x1.
                updateLiveDataRegistration(0, viewModelWeightTime);
                viewModelWeightTimeValue = (viewModelWeightTime != null) ? viewModelWeightTime.getValue() : null;
        }
        if ((dirtyFlags & 0x32L) != 0L) {

                // read viewModel.isCardVisible
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsCardVisible = (viewModel != null) ? viewModel.isCardVisible : null;
                viewModelIsCardVisibleScale = 1;
                updateLiveDataRegistration(1, viewModelIsCardVisible);
                // safeUnbox turns a null model, LiveData or value into false.
                boolean isCardVisible = ViewDataBinding.safeUnbox((viewModelIsCardVisible != null) ? viewModelIsCardVisible.getValue() : null);
            if((dirtyFlags & 0x32L) != 0L) {
                if(isCardVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isCardVisible ? -1 : 1
                if (isCardVisible) {
                    // Example: isCardVisible true gives scale -1, mirroring the arrow and the
                    // value row; false or null leaves it at 1.
                    viewModelIsCardVisibleScale = -1;
                }
        }
        if ((dirtyFlags & 0x34L) != 0L) {

                // read viewModel.weightValue
                androidx.lifecycle.MutableLiveData<String> viewModelWeightValue = (viewModel != null) ? viewModel.weightValue : null;
                updateLiveDataRegistration(2, viewModelWeightValue);
                viewModelWeightValueValue = (viewModelWeightValue != null) ? viewModelWeightValue.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0L) {

                // read viewModel.hasWeight
                androidx.lifecycle.MutableLiveData<Boolean> viewModelHasWeight = (viewModel != null) ? viewModel.hasWeight : null;
                updateLiveDataRegistration(3, viewModelHasWeight);
                Boolean viewModelHasWeightValue = (viewModelHasWeight != null) ? viewModelHasWeight.getValue() : null;
                // A missing value counts as no weight, so the empty-state views are shown.
                boolean hasWeight = ViewDataBinding.safeUnbox(viewModelHasWeightValue);
            if((dirtyFlags & 0x38L) != 0L) {
                if(hasWeight) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.hasWeight ? View.VISIBLE : View.GONE
                viewModelHasWeightViewVISIBLEViewGONE = hasWeight ? 0 : 8;
                // read viewModel.hasWeight ? View.GONE : View.VISIBLE
                viewModelHasWeightViewGONEViewVISIBLE = hasWeight ? 8 : 0;
        }
    }
    // With hasWeight true, the no-data text and arrow get GONE (8) and the weight layout gets
    // VISIBLE (0); false swaps them.
    if ((dirtyFlags & 0x38L) != 0L) {

        this.noDataText.setVisibility(viewModelHasWeightViewGONEViewVISIBLE);
        this.arrowIcon.setVisibility(viewModelHasWeightViewGONEViewVISIBLE);
        this.weightLayout.setVisibility(viewModelHasWeightViewVISIBLEViewGONE);
    }
    // setScaleX is available only from API 11 onward.
    if ((dirtyFlags & 0x32L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {

        this.arrowIcon.setScaleX(viewModelIsCardVisibleScale);
        this.weightValueLayout.setScaleX(viewModelIsCardVisibleScale);
    }
    if ((dirtyFlags & 0x31L) != 0L) {

        // Shows weightTime in the title; it stays null when the model or the LiveData is null.
        TextViewUtil.setTextIfChanged(this.titleText, viewModelWeightTimeValue);
    }
    if ((dirtyFlags & 0x34L) != 0L) {

        // The weight value string goes to the caption text.
        TextViewUtil.setTextIfChanged(this.captionText, viewModelWeightValueValue);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns bit 0x20 rather than ORing it; because that bit lies in every mask, all four
        // values are re-read anyway.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the registration order in executeBindings: 0 weightTime, 1
    // isCardVisible, 2 weightValue, 3 hasWeight.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelHasWeightWeightTime((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelHasWeightIsCardVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onChangeViewModelHasWeightWeightValue((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 3 :
            return onChangeViewModelHasWeight((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHasWeightWeightTime(androidx.lifecycle.MutableLiveData ViewModelHasWeightWeightTime, int fieldId) {
    // Field id 0 is the whole-value change; the method sets bit 0x1 and returns true so that a
    // rebind is requested.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasWeightIsCardVisible(androidx.lifecycle.MutableLiveData ViewModelHasWeightIsCardVisible, int fieldId) {
    // Marks isCardVisible dirty with bit 0x2.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasWeightWeightValue(androidx.lifecycle.MutableLiveData ViewModelHasWeightWeightValue, int fieldId) {
    // Bit 0x4 re-reads weightValue and updates the caption.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasWeight(androidx.lifecycle.MutableLiveData ViewModelHasWeight, int fieldId) {
    // Bit 0x8 re-evaluates hasWeight and the three visibility updates.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 10 is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (10 == variableId) {
        setViewModel((HealthViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

}
