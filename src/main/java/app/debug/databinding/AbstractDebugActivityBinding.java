/*
 * Declares the typed view fields and the view model slot for a data-bound debug screen, and leaves
 * the binding logic to a subclass such as DebugActivityBindingImpl. The constructor stores each
 * view it is handed; each view has already been located in the inflated hierarchy. The subclass's
 * setViewModel stores the model in mViewModel and schedules a rebind, and getViewModel() just
 * returns that field.
 */
package app.debug.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.healthlife.viewmodel.DebugActivityViewModel;

public abstract class AbstractDebugActivityBinding extends ViewDataBinding {

  public static final int NONE = 0;

  public final Button btnCloseService;

  public final Button btnStepGoalAdd;

  public final Button btnStepsQuery;

  public final Button btnPhoneSteps;

  public final Button btnWatchSteps;

  public final Button btnOpenVpLog;

  public final Button btnLog;

  public final Button btnStartFlutter;

  public final Button btnStartMeasure;

  public final Button btnStopMeasure;

  public final TextView tvSupportDevices;

  public final EditText etStepGoalAdd;

  public final Button btnOkhttpLog;

  public final RadioButton rbModeOne;

  public final RadioButton rbModeTwo;

  public final RadioButton rbModeThree;

  public final RadioButton rbModeFour;

  public final RadioButton rbModeFive;

  public final RadioGroup rgMap;

  public final RadioGroup rgMode;

  public final Button btnSetSportPlanGoal;

  public final Button btnSetSportPlanGoalFinished;

  public final Button btnSetStepGoal;

  public final EditText etSportPlanGoal;

  public final EditText etStepGoal;

  public final TextView tvStatus;

  public final TextView tvPhoneSteps;

  public final TextView tvWatchSteps;

  /**
   * Written by the subclass's setViewModel, which also marks bit 0x2000 and requests a rebind.
   * Assigning this public field directly skips both steps, so the views keep showing the previous
   * model's values.
   */
  public DebugActivityViewModel mViewModel;

  /**
   * Views arrive by position, and the subclass fills this list by casting slots of its bindings
   * array by index. If two arguments of the same type are swapped at either end, the code still
   * compiles and runs but attaches the wrong view to the field.
   */
  public AbstractDebugActivityBinding(Object _bindingComponent, View _root,
        Button btnCloseService, Button btnStepGoalAdd, Button btnStepsQuery,
        Button btnPhoneSteps, Button btnWatchSteps, Button btnOpenVpLog, Button btnLog,
        Button btnStartFlutter, Button btnStartMeasure, Button btnStopMeasure,
        TextView tvSupportDevices, EditText etStepGoalAdd, Button btnOkhttpLog,
        RadioButton rbModeOne, RadioButton rbModeTwo, RadioButton rbModeThree,
        RadioButton rbModeFour, RadioButton rbModeFive, RadioGroup rgMap, RadioGroup rgMode,
        Button btnSetSportPlanGoal, Button btnSetSportPlanGoalFinished, Button btnSetStepGoal,
        EditText etSportPlanGoal, EditText etStepGoal, TextView tvStatus,
        TextView tvPhoneSteps, TextView tvWatchSteps) {
    // 13 observed view model fields
    super(_bindingComponent, _root, 13);
    this.btnCloseService = btnCloseService;
    this.btnStepGoalAdd = btnStepGoalAdd;
    this.btnStepsQuery = btnStepsQuery;
    this.btnPhoneSteps = btnPhoneSteps;
    this.btnWatchSteps = btnWatchSteps;
    this.btnOpenVpLog = btnOpenVpLog;
    this.btnLog = btnLog;
    this.btnStartFlutter = btnStartFlutter;
    this.btnStartMeasure = btnStartMeasure;
    this.btnStopMeasure = btnStopMeasure;
    this.tvSupportDevices = tvSupportDevices;
    this.etStepGoalAdd = etStepGoalAdd;
    this.btnOkhttpLog = btnOkhttpLog;
    this.rbModeOne = rbModeOne;
    this.rbModeTwo = rbModeTwo;
    this.rbModeThree = rbModeThree;
    this.rbModeFour = rbModeFour;
    this.rbModeFive = rbModeFive;
    this.rgMap = rgMap;
    this.rgMode = rgMode;
    this.btnSetSportPlanGoal = btnSetSportPlanGoal;
    this.btnSetSportPlanGoalFinished = btnSetSportPlanGoalFinished;
    this.btnSetStepGoal = btnSetStepGoal;
    this.etSportPlanGoal = etSportPlanGoal;
    this.etStepGoal = etStepGoal;
    this.tvStatus = tvStatus;
    this.tvPhoneSteps = tvPhoneSteps;
    this.tvWatchSteps = tvWatchSteps;
  }

  public abstract void setViewModel(DebugActivityViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  public DebugActivityViewModel getViewModel() {
    return mViewModel;
  }
}
