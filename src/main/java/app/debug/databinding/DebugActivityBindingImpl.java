/*
 * Keeps the debug screen's views in step with a DebugActivityViewModel and connects the screen's
 * buttons and switches to numbered listeners. The constructor maps the inflated layout into an
 * indexed array, passes typed views to the abstract base, builds twelve listeners and calls
 * invalidateAll(). Setting the model, or a change in any of its thirteen observed LiveData fields,
 * sets bits in mDirtyFlags under this object's lock and requests a rebind. executeBindings() then
 * takes and clears the flags in one locked step. It re-reads only the LiveData whose masks match,
 * refreshes each observer registration and writes the values into views, and it attaches listeners
 * only when bit 0x4000 is set.
 */
package app.debug.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.binding.CompoundButtonUtil;
import app.binding.TextViewUtil;
import debug.DebugCheckedListener;
import app.debug.DebugMenuClickListener;

import com.transsion.healthlife.viewmodel.DebugActivityViewModel;
import com.zaidothman.tecnowatch2.R;

/**
 * Each of the thirteen observed view model values owns one bit of mDirtyFlags, and executeBindings() rewrites
 * only the views whose bits are set.
 */
public final class DebugActivityBindingImpl extends AbstractDebugActivityBinding implements DebugMenuClickListener.DebugMenuOwner, DebugCheckedListener.DebugCheckedOwner {

  /**
   * Maps the layout ids of views that carry no binding expression to their slot in the array that
   * mapBindings() builds. The private constructor reads slots 25 to 37 from these entries. Slots 0
   * to 24 are the views that have bindings, and the constructor clears the tag on each of them.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rg_map, 25);
    sViewsWithIds.put(R.id.btn_open_http_log, 26);
    sViewsWithIds.put(R.id.rg_mode, 27);
    sViewsWithIds.put(R.id.set_step_goal, 28);
    sViewsWithIds.put(R.id.step_goal, 29);
    sViewsWithIds.put(R.id.set_sport_plan_goal, 30);
    sViewsWithIds.put(R.id.sport_plan_goal, 31);
    sViewsWithIds.put(R.id.set_sport_plan_goal_finished, 32);
    sViewsWithIds.put(R.id.btn_open_vp_log, 33);
    sViewsWithIds.put(R.id.btn_start_measure, 34);
    sViewsWithIds.put(R.id.btn_stop_measure, 35);
    sViewsWithIds.put(R.id.btn_start_flutter, 36);
    sViewsWithIds.put(R.id.btn_close_service, 37);
  }
  // one bit per observed field, 0x2000 for the view model, 0x4000 for a full rebind
  public long mDirtyFlags = -1L;
  // views
  public final Button mboundView1;
  public final Switch mboundView14;
  public final TextView mboundView15;
  public final Button mboundView16;
  public final Switch mboundView2;
  public final Button mboundView3;
  public final Button mboundView4;
  public final Button mboundView5;
  // listeners
  public final DebugMenuClickListener mCallback11;
  public final DebugMenuClickListener mCallback6;
  public final DebugCheckedListener mCallback2;
  public final DebugMenuClickListener mCallback12;
  public final DebugMenuClickListener mCallback9;
  public final DebugMenuClickListener mCallback5;
  public final DebugMenuClickListener mCallback1;
  public final DebugMenuClickListener mCallback8;
  public final DebugMenuClickListener mCallback4;
  public final DebugMenuClickListener mCallback10;
  public final DebugCheckedListener mCallback7;
  public final DebugMenuClickListener mCallback3;

  public DebugActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
    // 38 is the array length, because slot 37, used by btnCloseService, is the highest index. The
    // null argument means no included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
  }
  private DebugActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type of the base-class parameter at the same position. The slot
    // numbers, this argument order and the base constructor's parameter order must therefore
    // change together; swapping two Buttons compiles but binds the wrong view.
    super(bindingComponent, root
      , (Button) bindings[37]
      , (Button) bindings[12]
      , (Button) bindings[19]
      , (Button) bindings[20]
      , (Button) bindings[22]
      , (Button) bindings[33]
      , (Button) bindings[18]
      , (Button) bindings[36]
      , (Button) bindings[34]
      , (Button) bindings[35]
      , (TextView) bindings[17]
      , (EditText) bindings[11]
      , (Button) bindings[13]
      , (RadioButton) bindings[6]
      , (RadioButton) bindings[7]
      , (RadioButton) bindings[8]
      , (RadioButton) bindings[9]
      , (RadioButton) bindings[10]
      , (RadioGroup) bindings[25]
      , (RadioGroup) bindings[27]
      , (Button) bindings[30]
      , (Button) bindings[32]
      , (Button) bindings[28]
      , (EditText) bindings[31]
      , (EditText) bindings[29]
      , (TextView) bindings[24]
      , (TextView) bindings[21]
      , (TextView) bindings[23]
      );
    // Tags are cleared on slots 0 to 24 once mapping is done. Views that came only from
    // sViewsWithIds, such as btnCloseService or rgMap, keep their tags untouched.
    this.btnStepGoalAdd.setTag(null);
    this.btnStepsQuery.setTag(null);
    this.btnPhoneSteps.setTag(null);
    this.btnWatchSteps.setTag(null);
    this.btnLog.setTag(null);
    this.tvSupportDevices.setTag(null);
    this.etStepGoalAdd.setTag(null);
    this.btnOkhttpLog.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    // Views that receive bindings but have no field in the base class are held here under their
    // slot number, for instance the two Switch views at slots 2 and 14.
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView14 = (Switch) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (Button) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView2 = (Switch) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (Button) bindings[5];
    this.mboundView5.setTag(null);
    this.rbModeOne.setTag(null);
    this.rbModeTwo.setTag(null);
    this.rbModeThree.setTag(null);
    this.rbModeFour.setTag(null);
    this.rbModeFive.setTag(null);
    this.tvStatus.setTag(null);
    this.tvPhoneSteps.setTag(null);
    this.tvWatchSteps.setTag(null);
    // Tagging the root with this binding lets the data binding library return the same binding
    // object when it is later asked for it from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback11 = new DebugMenuClickListener(this, 11);
    mCallback6 = new DebugMenuClickListener(this, 6);
    mCallback2 = new DebugCheckedListener(this, 2);
    mCallback12 = new DebugMenuClickListener(this, 12);
    mCallback9 = new DebugMenuClickListener(this, 9);
    mCallback5 = new DebugMenuClickListener(this, 5);
    mCallback1 = new DebugMenuClickListener(this, 1);
    mCallback8 = new DebugMenuClickListener(this, 8);
    mCallback4 = new DebugMenuClickListener(this, 4);
    mCallback10 = new DebugMenuClickListener(this, 10);
    mCallback7 = new DebugCheckedListener(this, 7);
    mCallback3 = new DebugMenuClickListener(this, 3);
    // Runs after every listener field is assigned, so the full rebind it schedules attaches real
    // listeners rather than nulls.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Every update mask includes 0x4000, so this bit alone makes
        // executeBindings() refresh every view and reattach the listeners.
        mDirtyFlags = 0x4000L;
    }
    // Only schedules the work; the views change when executeBindings() runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including 0x4000 from invalidateAll(). The read happens
      // under the same lock that every writer of mDirtyFlags uses.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // 18 is the id of the view model variable
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any other id returns false and leaves the binding unchanged, so callers can tell that the
    // variable does not belong to this layout.
    boolean variableSet = true;
    if (18 == variableId) {
      setViewModel((DebugActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(DebugActivityViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Every field's mask contains 0x2000 (logText's mask is 0x6001, deviceLogEnabled's is
      // 0x7000). A new model therefore makes executeBindings() re-read all thirteen LiveData
      // fields and move each observer registration onto the new model's instances.
      mDirtyFlags |= 0x2000L;
    }
    // Tells observers of this binding that variable 18 changed; the views themselves update only
    // on the scheduled rebind.
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index that executeBindings() passed to updateLiveDataRegistration().
    // Each case's handler sets bit 1 shifted left by that index: index 7 (debugLevel) sets 0x80,
    // and index 12 sets 0x1000. An index outside 0 to 12 returns false, meaning nothing was
    // marked.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLogText((MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelStatusText((MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelBranchText((MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelWatchStepsText((MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelDebugFlagEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelKolunUnsupported((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onChangeViewModelOkhttpLogText((MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeViewModelDebugLevel((MutableLiveData<java.lang.Integer>) object, fieldId);
      case 8 :
        return onChangeViewModelSupportDevicesText((MutableLiveData<java.lang.String>) object, fieldId);
      case 9 :
        return onChangeViewModelPhoneStepsText((MutableLiveData<java.lang.String>) object, fieldId);
      case 10 :
        return onChangeViewModelGoalResult((MutableLiveData<java.lang.Integer>) object, fieldId);
      case 11 :
        return onChangeViewModelNetworkEnvText((MutableLiveData<java.lang.String>) object, fieldId);
      case 12 :
        return onChangeViewModelDeviceLogEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLogText(MutableLiveData<java.lang.String> ViewModelLogText, int fieldId) {
    // Only fieldId 0 marks the bit and returns true; any other id returns false and leaves
    // mDirtyFlags as it was. The twelve handlers below follow the same pattern, each with its own
    // bit.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatusText(MutableLiveData<java.lang.String> ViewModelStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBranchText(MutableLiveData<java.lang.String> ViewModelBranchText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelWatchStepsText(MutableLiveData<java.lang.String> ViewModelWatchStepsText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDebugFlagEnabled(MutableLiveData<java.lang.Boolean> ViewModelDebugFlagEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelKolunUnsupported(MutableLiveData<java.lang.Boolean> ViewModelKolunUnsupported, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOkhttpLogText(MutableLiveData<java.lang.String> ViewModelOkhttpLogText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDebugLevel(MutableLiveData<java.lang.Integer> ViewModelDebugLevel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSupportDevicesText(MutableLiveData<java.lang.String> ViewModelSupportDevicesText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhoneStepsText(MutableLiveData<java.lang.String> ViewModelPhoneStepsText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGoalResult(MutableLiveData<java.lang.Integer> ViewModelGoalResult, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNetworkEnvText(MutableLiveData<java.lang.String> ViewModelNetworkEnvText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDeviceLogEnabled(MutableLiveData<java.lang.Boolean> ViewModelDeviceLogEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means that a change arriving while this
    // method runs sets fresh bits for the next pass rather than being erased.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local. With a null model every LiveData local below stays
    // null, so each registration is cleared, text values stay null, and booleans and ints fall
    // back to false and 0.
    DebugActivityViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelKolunUnsupportedGet = null;
    boolean viewModelKolunUnsupportedGetBoolean = false;
    MutableLiveData<java.lang.String> viewModelBranchText = null;
    boolean viewModelDebugLevelIsZero = false;
    MutableLiveData<java.lang.String> viewModelNetworkEnvText = null;
    java.lang.String viewModelStatusTextGet = null;
    MutableLiveData<java.lang.Boolean> viewModelDeviceLogEnabled = null;
    MutableLiveData<java.lang.String> viewModelSupportDevicesText = null;
    java.lang.Integer viewModelDebugLevelGet = null;
    java.lang.Integer viewModelGoalResultGet = null;
    MutableLiveData<java.lang.String> viewModelOkhttpLogText = null;
    java.lang.String viewModelNetworkEnvTextGet = null;
    java.lang.Boolean viewModelDebugFlagEnabledGet = null;
    int viewModelDebugLevelGetInt = 0;
    java.lang.String viewModelWatchStepsTextGet = null;
    boolean viewModelDebugLevelIsOne = false;
    java.lang.Boolean viewModelDeviceLogEnabledGet = null;
    boolean viewModelDeviceLogEnabledGetBoolean = false;
    boolean viewModelDebugFlagEnabledGetBoolean = false;
    MutableLiveData<java.lang.String> viewModelWatchStepsText = null;
    int viewModelGoalResultGetInt = 0;
    MutableLiveData<java.lang.Integer> viewModelGoalResult = null;
    MutableLiveData<java.lang.Boolean> viewModelDebugFlagEnabled = null;
    MutableLiveData<java.lang.String> viewModelPhoneStepsText = null;
    MutableLiveData<java.lang.String> viewModelLogText = null;
    java.lang.String viewModelPhoneStepsTextGet = null;
    java.lang.String viewModelBranchTextGet = null;
    MutableLiveData<java.lang.String> viewModelStatusText = null;
    java.lang.String viewModelOkhttpLogTextGet = null;
    MutableLiveData<java.lang.Integer> viewModelDebugLevel = null;
    MutableLiveData<java.lang.Boolean> viewModelKolunUnsupported = null;
    java.lang.String viewModelLogTextGet = null;
    java.lang.String viewModelSupportDevicesTextGet = null;
    boolean viewModelDebugLevelIsTwo = false;
    int debugLevelVisibility = 0;
    boolean viewModelGoalResultIsZero = false;
    boolean viewModelGoalResultIsOne = false;

    // 0x7fff spans every bit from 0x1 to 0x4000. Every write step below tests a mask inside that
    // range, so when this test fails the method changes no view.
    if ((dirtyFlags & 0x7fffL) != 0) {


        // Example: a logText change sets only 0x1. Since 0x1 & 0x6001 is nonzero, this block reads
        // logText and the btnLog text write runs, while every other field's mask yields 0 and is
        // skipped.
        if ((dirtyFlags & 0x6001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.logText
                    viewModelLogText = viewModel.logText;
                }
                // The index passed here is the localFieldId that onFieldChange() switches on: 0 here, bit 0x1.
                // Every field below keeps the same pairing of index and bit.
                updateLiveDataRegistration(0, viewModelLogText);


                if (viewModelLogText != null) {
                    // read the current value of viewModel.logText
                    viewModelLogTextGet = viewModelLogText.getValue();
                }
            }
        if ((dirtyFlags & 0x6002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                updateLiveDataRegistration(1, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read the current value of viewModel.statusText
                    viewModelStatusTextGet = viewModelStatusText.getValue();
                }
            }
        if ((dirtyFlags & 0x6004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.branchText
                    viewModelBranchText = viewModel.branchText;
                }
                updateLiveDataRegistration(2, viewModelBranchText);


                if (viewModelBranchText != null) {
                    // read the current value of viewModel.branchText
                    viewModelBranchTextGet = viewModelBranchText.getValue();
                }
            }
        if ((dirtyFlags & 0x6008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.watchStepsText
                    viewModelWatchStepsText = viewModel.watchStepsText;
                }
                updateLiveDataRegistration(3, viewModelWatchStepsText);


                if (viewModelWatchStepsText != null) {
                    // read the current value of viewModel.watchStepsText
                    viewModelWatchStepsTextGet = viewModelWatchStepsText.getValue();
                }
            }
        if ((dirtyFlags & 0x6010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.debugFlagEnabled
                    viewModelDebugFlagEnabled = viewModel.debugFlagEnabled;
                }
                updateLiveDataRegistration(4, viewModelDebugFlagEnabled);


                if (viewModelDebugFlagEnabled != null) {
                    // read the current value of viewModel.debugFlagEnabled
                    viewModelDebugFlagEnabledGet = viewModelDebugFlagEnabled.getValue();
                }


                // unbox, null counts as false
                viewModelDebugFlagEnabledGetBoolean = ViewDataBinding.safeUnbox(viewModelDebugFlagEnabledGet);
            }
        if ((dirtyFlags & 0x6020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.kolunUnsupported
                    viewModelKolunUnsupported = viewModel.kolunUnsupported;
                }
                updateLiveDataRegistration(5, viewModelKolunUnsupported);


                if (viewModelKolunUnsupported != null) {
                    // read the current value of viewModel.kolunUnsupported
                    viewModelKolunUnsupportedGet = viewModelKolunUnsupported.getValue();
                }


                // unbox, null counts as false
                viewModelKolunUnsupportedGetBoolean = ViewDataBinding.safeUnbox(viewModelKolunUnsupportedGet);
            }
        if ((dirtyFlags & 0x6040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.okhttpLogText
                    viewModelOkhttpLogText = viewModel.okhttpLogText;
                }
                updateLiveDataRegistration(6, viewModelOkhttpLogText);


                if (viewModelOkhttpLogText != null) {
                    // read the current value of viewModel.okhttpLogText
                    viewModelOkhttpLogTextGet = viewModelOkhttpLogText.getValue();
                }
            }
        if ((dirtyFlags & 0x6080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.debugLevel
                    viewModelDebugLevel = viewModel.debugLevel;
                }
                updateLiveDataRegistration(7, viewModelDebugLevel);


                if (viewModelDebugLevel != null) {
                    // read the current value of viewModel.debugLevel
                    viewModelDebugLevelGet = viewModelDebugLevel.getValue();
                }


                // unbox, null counts as 0
                viewModelDebugLevelGetInt = ViewDataBinding.safeUnbox(viewModelDebugLevelGet);


                // One unboxed value feeds all three comparisons. A null debugLevel unboxes to 0,
                // so rbModeThree ends up checked, rbModeFour and rbModeFive unchecked, and the
                // step goal views hidden.
                viewModelDebugLevelIsTwo = (viewModelDebugLevelGetInt) == (2);
                viewModelDebugLevelIsOne = (viewModelDebugLevelGetInt) == (1);
                viewModelDebugLevelIsZero = (viewModelDebugLevelGetInt) == (0);
        // Records which branch the visibility choice took, in bits 0x8000 and 0x10000 of the local
        // copy only. No mask tested later contains these bits, so they do not change which views
        // are written.
        if((dirtyFlags & 0x6080L) != 0) {
            if(viewModelDebugLevelIsTwo) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
                // shown only while the debug level is 2
                debugLevelVisibility = ((viewModelDebugLevelIsTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        if ((dirtyFlags & 0x6100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.supportDevicesText
                    viewModelSupportDevicesText = viewModel.supportDevicesText;
                }
                updateLiveDataRegistration(8, viewModelSupportDevicesText);


                if (viewModelSupportDevicesText != null) {
                    // read the current value of viewModel.supportDevicesText
                    viewModelSupportDevicesTextGet = viewModelSupportDevicesText.getValue();
                }
            }
        if ((dirtyFlags & 0x6200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneStepsText
                    viewModelPhoneStepsText = viewModel.phoneStepsText;
                }
                updateLiveDataRegistration(9, viewModelPhoneStepsText);


                if (viewModelPhoneStepsText != null) {
                    // read the current value of viewModel.phoneStepsText
                    viewModelPhoneStepsTextGet = viewModelPhoneStepsText.getValue();
                }
            }
        if ((dirtyFlags & 0x6400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goalResult
                    viewModelGoalResult = viewModel.goalResult;
                }
                updateLiveDataRegistration(10, viewModelGoalResult);


                if (viewModelGoalResult != null) {
                    // read the current value of viewModel.goalResult
                    viewModelGoalResultGet = viewModelGoalResult.getValue();
                }


                // unbox, null counts as 0
                viewModelGoalResultGetInt = ViewDataBinding.safeUnbox(viewModelGoalResultGet);
                // Example: goalResult 1 gives IsZero false and IsOne true, so rbModeOne is
                // unchecked and rbModeTwo checked. A value such as 3 leaves both unchecked, while
                // null unboxes to 0 and checks rbModeOne.
                viewModelGoalResultIsZero = (viewModelGoalResultGetInt) == (0);
                viewModelGoalResultIsOne = (viewModelGoalResultGetInt) == (1);
            }
        if ((dirtyFlags & 0x6800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.networkEnvText
                    viewModelNetworkEnvText = viewModel.networkEnvText;
                }
                updateLiveDataRegistration(11, viewModelNetworkEnvText);


                if (viewModelNetworkEnvText != null) {
                    // read the current value of viewModel.networkEnvText
                    viewModelNetworkEnvTextGet = viewModelNetworkEnvText.getValue();
                }
            }
        // deviceLogEnabled owns bit 0x1000, so its mask is 0x4000 | 0x2000 | 0x1000, written as
        // 0x7000.
        if ((dirtyFlags & 0x7000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceLogEnabled
                    viewModelDeviceLogEnabled = viewModel.deviceLogEnabled;
                }
                updateLiveDataRegistration(12, viewModelDeviceLogEnabled);


                if (viewModelDeviceLogEnabled != null) {
                    // read the current value of viewModel.deviceLogEnabled
                    viewModelDeviceLogEnabledGet = viewModelDeviceLogEnabled.getValue();
                }


                // unbox, null counts as false
                viewModelDeviceLogEnabledGetBoolean = ViewDataBinding.safeUnbox(viewModelDeviceLogEnabledGet);
            }
    }

    // The step goal input and button and the three mode radios depend only on debugLevel, so they
    // share its mask. Levels 0, 1 and 2 each check exactly one of rbModeThree, rbModeFour and
    // rbModeFive, and any other level checks none.
    if ((dirtyFlags & 0x6080L) != 0) {

        this.btnStepGoalAdd.setVisibility(debugLevelVisibility);
        this.etStepGoalAdd.setVisibility(debugLevelVisibility);
        CompoundButtonUtil.setCheckedIfChanged(this.rbModeThree, viewModelDebugLevelIsZero);
        CompoundButtonUtil.setCheckedIfChanged(this.rbModeFour, viewModelDebugLevelIsOne);
        CompoundButtonUtil.setCheckedIfChanged(this.rbModeFive, viewModelDebugLevelIsTwo);
    }
    // 0x4000 is set by invalidateAll(), so listeners are attached on the first full bind
    if ((dirtyFlags & 0x4000L) != 0) {

        this.btnStepsQuery.setOnClickListener(mCallback10);
        this.btnPhoneSteps.setOnClickListener(mCallback11);
        this.btnWatchSteps.setOnClickListener(mCallback12);
        this.btnLog.setOnClickListener(mCallback9);
        this.btnOkhttpLog.setOnClickListener(mCallback6);
        this.mboundView1.setOnClickListener(mCallback1);
        // The Switch views get checked-change listeners and the buttons get click listeners.
        // btnCloseService and the other views from sViewsWithIds get no listener here.
        this.mboundView14.setOnCheckedChangeListener(mCallback7);
        this.mboundView16.setOnClickListener(mCallback8);
        this.mboundView2.setOnCheckedChangeListener(mCallback2);
        this.mboundView3.setOnClickListener(mCallback3);
        this.mboundView4.setOnClickListener(mCallback4);
        this.mboundView5.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x6001L) != 0) {

        // Text and checked state go through the TextViewUtil and CompoundButtonUtil helpers rather
        // than setText or setChecked directly. The values passed are the ones read above, which
        // are null when the model or the LiveData is null.
        TextViewUtil.setTextIfChanged(this.btnLog, viewModelLogTextGet);
    }
    if ((dirtyFlags & 0x6100L) != 0) {

        TextViewUtil.setTextIfChanged(this.tvSupportDevices, viewModelSupportDevicesTextGet);
    }
    if ((dirtyFlags & 0x6040L) != 0) {

        TextViewUtil.setTextIfChanged(this.btnOkhttpLog, viewModelOkhttpLogTextGet);
    }
    if ((dirtyFlags & 0x6020L) != 0) {

        // A null kolunUnsupported unboxes to false, which disables mboundView1. That view also
        // takes its text from networkEnvText below, each under its own mask, so a change to one
        // does not rewrite the other.
        this.mboundView1.setEnabled(viewModelKolunUnsupportedGetBoolean);
    }
    if ((dirtyFlags & 0x6800L) != 0) {

        TextViewUtil.setTextIfChanged(this.mboundView1, viewModelNetworkEnvTextGet);
    }
    if ((dirtyFlags & 0x7000L) != 0) {

        // mboundView14 is written here and also watched by mCallback7; mboundView2 below pairs the
        // same way with mCallback2.
        CompoundButtonUtil.setCheckedIfChanged(this.mboundView14, viewModelDeviceLogEnabledGetBoolean);
    }
    if ((dirtyFlags & 0x6004L) != 0) {

        TextViewUtil.setTextIfChanged(this.mboundView15, viewModelBranchTextGet);
    }
    if ((dirtyFlags & 0x6010L) != 0) {

        CompoundButtonUtil.setCheckedIfChanged(this.mboundView2, viewModelDebugFlagEnabledGetBoolean);
    }
    if ((dirtyFlags & 0x6400L) != 0) {

        CompoundButtonUtil.setCheckedIfChanged(this.rbModeOne, viewModelGoalResultIsZero);
        CompoundButtonUtil.setCheckedIfChanged(this.rbModeTwo, viewModelGoalResultIsOne);
    }
    // tvStatus, tvPhoneSteps and tvWatchSteps each follow one String field through its own mask
    // (0x6002, 0x6200 and 0x6008), so a phone step update does not rewrite the watch step text.
    if ((dirtyFlags & 0x6002L) != 0) {

        TextViewUtil.setTextIfChanged(this.tvStatus, viewModelStatusTextGet);
    }
    if ((dirtyFlags & 0x6200L) != 0) {

        TextViewUtil.setTextIfChanged(this.tvPhoneSteps, viewModelPhoneStepsTextGet);
    }
    if ((dirtyFlags & 0x6008L) != 0) {

        TextViewUtil.setTextIfChanged(this.tvWatchSteps, viewModelWatchStepsTextGet);
    }
  }
}
