/*
 * Binds the running-record screen's views to a SportRunningRecordActivityViewModel and sends
 * button clicks back to it. A model change is recorded as a dirty bit: setViewModel marks the
 * model, invalidateAll marks a full rebind, and onFieldChange marks one observed LiveData.
 * executeBindings takes and clears those bits under the lock. It then reads again only the
 * LiveData groups whose mask the bits hit, and writes only the views in those groups. The five
 * button listeners all call onItemClick with a source id from 1 to 5, which selects the model
 * action to run.
 */
package sport.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import athena.AthenaEventsKt;
import app.binding.TextViewUtil;
import app.sport.voice.ItemClickListener;
import com.transsion.module.sport.R;
import com.transsion.module.sport.data.GoalSettingEntity;
import com.transsion.module.sport.service.LocalServiceBinder;
import com.transsion.module.sport.view.widget.SlideToggleView;
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;
import androidx.appcompat.content.res.AppCompatResources;

public final class RunningRecordFullBindingImpl
  extends RunningRecordFullBinding
  implements ItemClickListener.Callback
{
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray sViewIdMap;
  /**
   * Listeners built in the constructor with source ids 1 to 5; executeBindings attaches them to
   * the start, finish, resume, pause and stop buttons, in that order of ids.
   */
  public final ItemClickListener mCallback110;
  public final ItemClickListener mCallback111;
  public final ItemClickListener mCallback112;
  public final ItemClickListener mCallback113;
  public final ItemClickListener mCallback114;
  // Bits 0-11 mark changed LiveData fields, 0x1000 the view model, 0x2000 a full rebind.
  public long mDirtyFlags;
  /**
   * Views held only by this class; the superclass receives the remaining bound views through its
   * constructor.
   */
  public final ConstraintLayout rootLayout;
  public final TextView titleText2;
  public final TextView valueText3;
  public final ImageView signalIconPrimary;
  public final ImageView signalIconSecondary;
  public final ImageView signalIconTertiary;
  public final ProgressBar gpsProgress;
  public final TextView lockText;
  public final TextView goalText;
  public final TextView distanceText;
  public final TextView timeText;
  
  static
  {
    // Views that have an id but no binding tag are located through this map; it fills binding
    // slots 25 to 28 of the 29 passed to mapBindings.
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewIdMap = localSparseIntArray;
    localSparseIntArray.put(R.id.tv_gps, 25);
    sViewIdMap.put(R.id.btn_stop_decor, 26);
    sViewIdMap.put(R.id.slide, 27);
    sViewIdMap.put(R.id.group_not_recording, 28);
  }
  
  public RunningRecordFullBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    // mapBindings walks the inflated hierarchy and places each view in the slot given by its
    // binding tag or by sViewIdMap; the private constructor then reads the views back by slot
    // index.
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 29, null, sViewIdMap));
  }
  
  private RunningRecordFullBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings)
  {
    // The casts must match the layout's slot order, because a view in the wrong slot fails here
    // with a ClassCastException.
    super(bindingComponent, view, (Button)bindings[17], (Button)bindings[21], (Button)bindings[20], (Button)bindings[19], (Button)bindings[18], (View)bindings[26], (RelativeLayout)bindings[11], (Group)bindings[24], (Group)bindings[28], (Group)bindings[22], (Group)bindings[23], (SlideToggleView)bindings[27], (TextView)bindings[7], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[5]);
    TextView gpsText = (TextView)bindings[25];
    // All bits start set, so no pending work is lost before invalidateAll runs at the end of the
    // constructor.
    this.mDirtyFlags = -1L;
    // Binding tags are cleared once mapBindings has used them, so the views no longer carry the
    // layout's binding markers.
    this.btnStart.setTag(null);
    this.btnStop.setTag(null);
    this.btnPause.setTag(null);
    this.btnResume.setTag(null);
    this.btnFinish.setTag(null);
    this.controlsLayout.setTag(null);
    this.groupPace.setTag(null);
    this.groupCalories.setTag(null);
    this.groupHeartRate.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.titleText2 = (TextView)bindings[1];
    this.titleText2.setTag(null);
    this.valueText3 = (TextView)bindings[10];
    this.valueText3.setTag(null);
    this.signalIconPrimary = (ImageView)bindings[12];
    this.signalIconPrimary.setTag(null);
    this.signalIconSecondary = (ImageView)bindings[13];
    this.signalIconSecondary.setTag(null);
    this.signalIconTertiary = (ImageView)bindings[14];
    this.signalIconTertiary.setTag(null);
    this.gpsProgress = (ProgressBar)bindings[15];
    this.gpsProgress.setTag(null);
    this.lockText = (TextView)bindings[16];
    this.lockText.setTag(null);
    this.goalText = (TextView)bindings[2];
    this.goalText.setTag(null);
    this.distanceText = (TextView)bindings[8];
    this.distanceText.setTag(null);
    this.timeText = (TextView)bindings[9];
    this.timeText.setTag(null);
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    this.unitText.setTag(null);
    this.captionText.setTag(null);
    this.hintText.setTag(null);
    // Storing the binding on the root view lets the data binding library find this instance again
    // from that view.
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Each listener keeps this binding and a fixed source id; a click on its button calls
    // onItemClick with that id.
    this.mCallback113 = new ItemClickListener(this, 4);
    this.mCallback114 = new ItemClickListener(this, 5);
    this.mCallback111 = new ItemClickListener(this, 2);
    this.mCallback112 = new ItemClickListener(this, 3);
    this.mCallback110 = new ItemClickListener(this, 1);
    // Sets only the full-rebind bit and schedules a pass, so the first executeBindings fills every
    // view.
    invalidateAll();
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    SportRunningRecordActivityViewModel model;
    if (sourceId == 1)
    {
      model = this.mViewModel;
      if (model != null)
      {
        AthenaEventsKt.sendAthenaData("rp_click_lock_cl", "type", AthenaEventsKt.motionTypeTag(model.sportType), null, null);
        model.isLockLiveData.setValue(Boolean.TRUE);
      }
    }
    else if (sourceId == 2)
    {
      model = this.mViewModel;
      if (model != null)
      {
        model.finishSport();
      }
    }
    else if (sourceId == 3)
    {
      model = this.mViewModel;
      if (model != null)
      {
        LocalServiceBinder serviceBinder = model.serviceBinder;
        if (serviceBinder != null)
        {
          serviceBinder.resumeRecord();
        }
      }
    }
    else if (sourceId == 4)
    {
      model = this.mViewModel;
      if (model != null)
      {
        LocalServiceBinder serviceBinder = model.serviceBinder;
        if (serviceBinder != null)
        {
          serviceBinder.pauseRecord();
        }
      }
    }
    else if (sourceId == 5)
    {
      model = this.mViewModel;
      if (model != null)
      {
        AthenaEventsKt.sendAthenaData("rp_map_mode_cl", "type", AthenaEventsKt.motionTypeTag(model.sportType), null, null);
        model.uiType.setValue(SportRunningRecordActivityViewModel.UiType.MAP);
      }
    }
  }
  
  @Override
  public final void executeBindings()
  {
    long l;
    // Taking and clearing the flags in one locked step means a change that arrives during this
    // pass sets fresh bits and schedules another pass, so it is not lost.
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SportRunningRecordActivityViewModel model = this.mViewModel;
    float valueTextSize = 0.0F;
    long gpsPermissionFalseFlag = 1048576L;
    Drawable goodPrimaryIcon = null;
    int heartRateGroupVisibility;
    int gpsProgressVisibility;
    int rootVisibility;
    Drawable secondaryIcon;
    Drawable tertiaryIcon;
    boolean gpsPermission;
    String goalTextValue;
    Boolean gpsPermissionValue;
    int paceGroupVisibility;
    String timeTextValue;
    String captionTextValue;
    String titleText2Value;
    int caloriesGroupVisibility;
    boolean signalLost;
    boolean signalAtLeastOne;
    int unitTextVisibility;
    String hintTextValue;
    String valueText3Value;
    String valueTextValue;
    String distanceTextValue;
    String titleTextValue;
    int controlsVisibility;
    int goalTextVisibility;
    int signalLevel;
    androidx.lifecycle.MutableLiveData<Boolean> gpsPermissionLiveData;
    String unitTextValue;
    int signalIconVisibility;
    // Skips all reads when no field, model or rebind bit is set; the else branch then leaves every
    // value at null, 0 or false, and the view writes below are gated by the same masks.
    if ((0x3FFF & l) != 0L)
    {
      // Values that depend only on the model object itself are re-read when the model changes or
      // on a full rebind.
      long viewModelDirty = l & 0x3000;
      if (viewModelDirty != 0L)
      {
        boolean durationGoal;
        if (model != null)
        {
          unitTextValue = model.getUnitText(0);
          durationGoal = model.isDurationGoal();
          timeTextValue = model.getUnitText(2);
          valueText3Value = model.getUnitText(3);
          distanceTextValue = model.getUnitText(1);
        }
        else
        {
          durationGoal = false;
          unitTextValue = null;
          timeTextValue = null;
          valueText3Value = null;
          distanceTextValue = null;
        }
        if (viewModelDirty != 0L)
        {
          l |= durationGoal ? 2199023255552L : 1099511627776L;
        }
        boolean notDurationGoal = !durationGoal;
        // 8 is View.GONE and 0 is View.VISIBLE, so a duration goal hides the unit text; the same
        // constants are used for every visibility below.
        unitTextVisibility = durationGoal ? 8 : 0;
        if ((l & 0x3000) != 0L)
        {
          l |= notDurationGoal ? 8796093022208L : 4398046511104L;
        }
        Resources resources;
        int textSizeId;
        // A duration goal uses the smaller dimension: 210px instead of 288px. getDimension returns
        // pixels, which is why valueText later sets its size with unit 0, which is raw pixels.
        if (notDurationGoal)
        {
          resources = this.valueText.getResources();
          textSizeId = R.dimen.text_size_288px;
        }
        else
        {
          resources = this.valueText.getResources();
          textSizeId = R.dimen.text_size_210px;
        }
        valueTextSize = resources.getDimension(textSizeId);
      }
      else
      {
        unitTextVisibility = 0;
        unitTextValue = null;
        timeTextValue = null;
        valueText3Value = null;
        distanceTextValue = null;
      }
      long lockDirty = l & 0x3001;
      if (lockDirty != 0L)
      {
        androidx.lifecycle.MutableLiveData<Boolean> isLockLiveData;
        if (model != null)
        {
          isLockLiveData = model.isLockLiveData;
        }
        else
        {
          isLockLiveData = null;
        }
        // Registration id 0 ties this LiveData to onFieldChange case 0. Passing a new or null
        // instance switches or drops the observation when the model is replaced.
        updateLiveDataRegistration(0, isLockLiveData);
        // safeUnbox turns a null or missing value into false, so an unset lock state counts as
        // unlocked and shows the heart-rate group.
        boolean locked = ViewDataBinding.safeUnbox(isLockLiveData != null ? isLockLiveData.getValue() : null);
        if (lockDirty != 0L)
        {
          long flags;
          long extraFlags;
          if (locked)
          {
            flags = l | 0x200000000L;
            extraFlags = 137438953472L;
          }
          else
          {
            flags = l | 0x100000000L;
            extraFlags = 68719476736L;
          }
          l = flags | extraFlags;
        }
        paceGroupVisibility = locked ? 0 : 8;
        heartRateGroupVisibility = locked ? 8 : 0;
      }
      else
      {
        paceGroupVisibility = 0;
        heartRateGroupVisibility = 0;
      }
      if ((l & 0x3002) != 0L)
      {
        androidx.lifecycle.MutableLiveData valueLiveData;
        if (model != null)
        {
          valueLiveData = model.getValueLiveData(0);
        }
        else
        {
          valueLiveData = null;
        }
        updateLiveDataRegistration(1, valueLiveData);
        if (valueLiveData != null)
        {
          valueTextValue = (String)valueLiveData.getValue();
        }
        else
        {
          valueTextValue = null;
        }
      }
      else
      {
        valueTextValue = null;
      }
      // The GPS-permission result feeds both the controls layout and, further down, the lock-text
      // visibility.
      long gpsPermissionDirty = l & 0x3004;
      if (gpsPermissionDirty != 0L)
      {
        if (model != null)
        {
          gpsPermissionLiveData = model.gpsPermissionLiveData;
        }
        else
        {
          gpsPermissionLiveData = null;
        }
        updateLiveDataRegistration(2, gpsPermissionLiveData);
        if (gpsPermissionLiveData != null)
        {
          gpsPermissionValue = gpsPermissionLiveData.getValue();
        }
        else
        {
          gpsPermissionValue = null;
        }
        gpsPermission = ViewDataBinding.safeUnbox(gpsPermissionValue);
        if (gpsPermissionDirty != 0L)
        {
          if (gpsPermission)
          {
            l |= 0x200000;
          }
          else
          {
            l |= 0x100000;
          }
        }
        controlsVisibility = gpsPermission ? 0 : 8;
      }
      else
      {
        gpsPermissionLiveData = null;
        gpsPermissionValue = null;
        controlsVisibility = 0;
        gpsPermission = false;
      }
      if ((l & 0x3008) != 0L)
      {
        androidx.lifecycle.MutableLiveData hintLiveData;
        if (model != null)
        {
          hintLiveData = model.getValueLiveData(1);
        }
        else
        {
          hintLiveData = null;
        }
        updateLiveDataRegistration(3, hintLiveData);
        if (hintLiveData != null)
        {
          hintTextValue = (String)hintLiveData.getValue();
        }
        else
        {
          hintTextValue = null;
        }
      }
      else
      {
        hintTextValue = null;
      }
      if ((l & 0x3010) != 0L)
      {
        androidx.lifecycle.MutableLiveData titleLiveData;
        if (model != null)
        {
          titleLiveData = model.getValueLiveData(3);
        }
        else
        {
          titleLiveData = null;
        }
        updateLiveDataRegistration(4, titleLiveData);
        if (titleLiveData != null)
        {
          titleTextValue = (String)titleLiveData.getValue();
        }
        else
        {
          titleTextValue = null;
        }
      }
      else
      {
        titleTextValue = null;
      }
      long goalDirty = l & 0x3020;
      if (goalDirty != 0L)
      {
        androidx.lifecycle.MutableLiveData<GoalSettingEntity> goalLiveData;
        if (model != null)
        {
          goalLiveData = model.goalLiveData;
        }
        else
        {
          goalLiveData = null;
        }
        updateLiveDataRegistration(5, goalLiveData);
        // The goal text is shown only when the goal LiveData holds a non-null entity; its content
        // comes separately from goalDescription, field 6.
        boolean hasGoal = (goalLiveData != null ? (GoalSettingEntity)goalLiveData.getValue() : null) != null;
        if (goalDirty != 0L)
        {
          l |= hasGoal ? 134217728L : 67108864L;
        }
        if (!hasGoal)
        {
          goalTextVisibility = 8;
        }
        else
        {
          goalTextVisibility = 0;
        }
      }
      else
      {
        goalTextVisibility = 0;
      }
      if ((l & 0x3040) != 0L)
      {
        androidx.lifecycle.LiveData goalDescription;
        if (model != null)
        {
          goalDescription = model.goalDescription;
        }
        else
        {
          goalDescription = null;
        }
        updateLiveDataRegistration(6, goalDescription);
        if (goalDescription != null)
        {
          goalTextValue = (String)goalDescription.getValue();
        }
        else
        {
          goalTextValue = null;
        }
      }
      else
      {
        goalTextValue = null;
      }
      long uiTypeDirty = l & 0x3080;
      if (uiTypeDirty != 0L)
      {
        androidx.lifecycle.LiveData uiTypeState;
        if (model != null)
        {
          uiTypeState = model.uiTypeState;
        }
        else
        {
          uiTypeState = null;
        }
        updateLiveDataRegistration(7, uiTypeState);
        // A null or false value hides the whole root layout.
        boolean showRoot = ViewDataBinding.safeUnbox(uiTypeState != null ? (Boolean)uiTypeState.getValue() : null);
        if (uiTypeDirty != 0L)
        {
          l |= showRoot ? 2147483648L : 1073741824L;
        }
        if (!showRoot)
        {
          rootVisibility = 8;
        }
        else
        {
          rootVisibility = 0;
        }
      }
      else
      {
        rootVisibility = 0;
      }
      // The mask includes the GPS-permission bit as well as the signal bit, because signalLost,
      // computed here, is needed for the lock-text rule even when only the permission changed.
      if ((l & 0x3104) != 0L)
      {
        androidx.lifecycle.MutableLiveData<Integer> signalLevelLiveData;
        if (model != null)
        {
          signalLevelLiveData = model.gpsSignalLevel;
        }
        else
        {
          signalLevelLiveData = null;
        }
        updateLiveDataRegistration(8, signalLevelLiveData);
        // A missing signal level unboxes to 0.
        signalLevel = ViewDataBinding.safeUnbox(signalLevelLiveData != null ? signalLevelLiveData.getValue() : null);
        // The icons and progress bar are recomputed only for a signal change, a model change or a
        // rebind, not for a permission change.
        long signalDirty = l & 0x3100;
        if (signalDirty != 0L)
        {
          boolean signalAtLeastTwo = signalLevel >= 2;
          signalAtLeastOne = signalLevel >= 1;
          // -2 is the searching state: the three signal icons are hidden and the progress bar is
          // shown. For example, level -2 gives icon visibility 8 and progress visibility 0.
          boolean searching = signalLevel == -2;
          if (signalDirty != 0L)
          {
            l |= signalAtLeastTwo ? 536870912L : 268435456L;
          }
          if ((l & 0x3100) != 0L)
          {
            long flags;
            long extraFlags;
            if (signalAtLeastOne)
            {
              flags = l | 0x80000;
              extraFlags = 549755813888L;
            }
            else
            {
              flags = l | 0x40000;
              extraFlags = 274877906944L;
            }
            l = flags | extraFlags;
          }
          if ((l & 0x3100) != 0L)
          {
            long flags;
            long extraFlags;
            if (searching)
            {
              flags = l | 0x20000;
              extraFlags = 35184372088832L;
            }
            else
            {
              flags = l | 0x10000;
              extraFlags = 17592186044416L;
            }
            l = flags | extraFlags;
          }
          // The third icon is the good icon only at level 2 or higher, and the second only at 1 or
          // higher. The first icon is chosen after the else block, using the 0x40000 bit set just
          // above when the level is below 1.
          tertiaryIcon = AppCompatResources.getDrawable(this.signalIconTertiary.getContext(), signalAtLeastTwo ? R.drawable.sport_ic_gps_signal_good : R.drawable.sport_ic_gps_signal_off);
          if (signalAtLeastOne)
          {
            secondaryIcon = AppCompatResources.getDrawable(this.signalIconSecondary.getContext(), R.drawable.sport_ic_gps_signal_good);
          }
          else
          {
            secondaryIcon = AppCompatResources.getDrawable(this.signalIconSecondary.getContext(), R.drawable.sport_ic_gps_signal_off);
          }
          signalIconVisibility = searching ? 8 : 0;
          gpsProgressVisibility = searching ? 0 : 8;
        }
        else
        {
          secondaryIcon = null;
          tertiaryIcon = null;
          signalIconVisibility = 0;
          gpsProgressVisibility = 0;
          signalAtLeastOne = false;
        }
        // Any negative level, including the searching value -2, counts as lost. The 0x2000000 bit
        // set below makes the GPS permission be read again after this block.
        signalLost = signalLevel <= -1;
        if ((l & 0x3104) != 0L)
        {
          if (signalLost)
          {
            l |= 0x2000000;
          }
          else
          {
            l |= 0x1000000;
          }
        }
      }
      else
      {
        secondaryIcon = null;
        tertiaryIcon = null;
        signalLost = false;
        signalLevel = 0;
        signalIconVisibility = 0;
        gpsProgressVisibility = 0;
        signalAtLeastOne = false;
      }
      if ((l & 0x3200) != 0L)
      {
        androidx.lifecycle.MutableLiveData captionLiveData;
        if (model != null)
        {
          captionLiveData = model.getValueLiveData(2);
        }
        else
        {
          captionLiveData = null;
        }
        updateLiveDataRegistration(9, captionLiveData);
        if (captionLiveData != null)
        {
          captionTextValue = (String)captionLiveData.getValue();
        }
        else
        {
          captionTextValue = null;
        }
      }
      else
      {
        captionTextValue = null;
      }
      long pauseGroupDirty = l & 0x3400;
      if (pauseGroupDirty != 0L)
      {
        androidx.lifecycle.LiveData<Boolean> groupPauseBtnShow;
        if (model != null)
        {
          groupPauseBtnShow = model.groupPauseBtnShow;
        }
        else
        {
          groupPauseBtnShow = null;
        }
        // This LiveData decides the calories group visibility; null or false hides it.
        updateLiveDataRegistration(10, groupPauseBtnShow);
        boolean showPauseGroup = ViewDataBinding.safeUnbox(groupPauseBtnShow != null ? groupPauseBtnShow.getValue() : null);
        if (pauseGroupDirty != 0L)
        {
          l |= showPauseGroup ? 32768L : 16384L;
        }
        if (!showPauseGroup)
        {
          caloriesGroupVisibility = 8;
        }
        else
        {
          caloriesGroupVisibility = 0;
        }
      }
      else
      {
        caloriesGroupVisibility = 0;
      }
      if ((l & 0x3800) != 0L)
      {
        androidx.lifecycle.MutableLiveData<String> titleLiveData;
        if (model != null)
        {
          titleLiveData = model.titleLiveData;
        }
        else
        {
          titleLiveData = null;
        }
        updateLiveDataRegistration(11, titleLiveData);
        if (titleLiveData != null)
        {
          titleText2Value = titleLiveData.getValue();
        }
        else
        {
          titleText2Value = null;
        }
      }
      else
      {
        titleText2Value = null;
      }
    }
    else
    {
      valueTextSize = 0.0F;
      distanceTextValue = null;
      titleText2Value = null;
      timeTextValue = null;
      unitTextValue = null;
      valueText3Value = null;
      gpsPermissionLiveData = null;
      gpsPermissionValue = null;
      hintTextValue = null;
      captionTextValue = null;
      valueTextValue = null;
      titleTextValue = null;
      goalTextValue = null;
      tertiaryIcon = null;
      secondaryIcon = null;
      signalLost = false;
      caloriesGroupVisibility = 0;
      rootVisibility = 0;
      controlsVisibility = 0;
      heartRateGroupVisibility = 0;
      paceGroupVisibility = 0;
      signalLevel = 0;
      goalTextVisibility = 0;
      unitTextVisibility = 0;
      gpsPermission = false;
      signalAtLeastOne = false;
      signalIconVisibility = 0;
      gpsProgressVisibility = 0;
    }
    // Set only when the level is below 1. Level 0 then gives the bad icon, and negative levels
    // give the off icon; for example, level 0 with levels 1 and 2 off gives a bad, off, off row.
    long primaryIconDirty = l & 0x40000;
    Drawable primaryIcon;
    if (primaryIconDirty != 0L)
    {
      boolean signalAtLeastZero = signalLevel >= 0;
      if (primaryIconDirty != 0L)
      {
        l |= signalAtLeastZero ? 8388608L : 4194304L;
      }
      primaryIcon = AppCompatResources.getDrawable(this.signalIconPrimary.getContext(), signalAtLeastZero ? R.drawable.sport_ic_gps_signal_bad : R.drawable.sport_ic_gps_signal_off);
    }
    else
    {
      primaryIcon = null;
    }
    // When the signal is lost but only the signal bit was dirty, gpsPermission still holds the
    // false default. So the permission LiveData is read and registered again here, falling back to
    // the value read earlier if the LiveData is null.
    if ((l & 0x2000000) != 0L)
    {
      if (model != null)
      {
        gpsPermissionLiveData = model.gpsPermissionLiveData;
      }
      updateLiveDataRegistration(2, gpsPermissionLiveData);
      gpsPermission = ViewDataBinding.safeUnbox(gpsPermissionLiveData != null ? gpsPermissionLiveData.getValue() : gpsPermissionValue);
      if ((l & 0x3004) != 0L)
      {
        l |= gpsPermission ? 2097152L : gpsPermissionFalseFlag;
      }
    }
    // At level 1 or higher the first icon is the good icon, overriding the result of the 0x40000
    // step. Outside this mask primaryIcon is reset, but it is not written to a view then.
    if ((l & 0x3100) != 0L)
    {
      if (signalAtLeastOne)
      {
        goodPrimaryIcon = AppCompatResources.getDrawable(this.signalIconPrimary.getContext(), R.drawable.sport_ic_gps_signal_good);
        primaryIcon = goodPrimaryIcon;
      }
    }
    else
    {
      primaryIcon = goodPrimaryIcon;
    }
    long lockTextDirty = l & 0x3104;
    int lockTextVisibility;
    // The lock text is visible only when the signal is lost and GPS permission is granted. For
    // example, level -1 with permission true gives 0; level 1 with permission true gives 8,
    // because gpsPermission is forced to false.
    if (lockTextDirty != 0L)
    {
      if (!signalLost)
      {
        gpsPermission = false;
      }
      if (lockTextDirty != 0L)
      {
        l |= gpsPermission ? 34359738368L : 17179869184L;
      }
      lockTextVisibility = gpsPermission ? 0 : 8;
    }
    else
    {
      lockTextVisibility = 0;
    }
    // The click listeners never change, so they are attached only on a full rebind.
    if ((l & 0x2000) != 0L)
    {
      this.btnStart.setOnClickListener(this.mCallback110);
      this.btnStop.setOnClickListener(this.mCallback114);
      this.btnPause.setOnClickListener(this.mCallback113);
      this.btnResume.setOnClickListener(this.mCallback112);
      this.btnFinish.setOnClickListener(this.mCallback111);
    }
    if ((l & 0x3004) != 0L) {
      this.controlsLayout.setVisibility(controlsVisibility);
    }
    if ((l & 0x3001) != 0L)
    {
      this.groupPace.setVisibility(paceGroupVisibility);
      this.groupHeartRate.setVisibility(heartRateGroupVisibility);
    }
    if ((l & 0x3400) != 0L) {
      this.groupCalories.setVisibility(caloriesGroupVisibility);
    }
    if ((l & 0x3080) != 0L) {
      this.rootLayout.setVisibility(rootVisibility);
    }
    if ((l & 0x3800) != 0L) {
      TextViewUtil.setTextIfChanged(this.titleText2, titleText2Value);
    }
    // Runs on a model change or rebind. The unit text, the value-text size and the three derived
    // text views all come from the model object, not from an observed field.
    if ((l & 0x3000) != 0L)
    {
      TextViewUtil.setTextIfChanged(this.valueText3, valueText3Value);
      TextViewUtil.setTextIfChanged(this.distanceText, distanceTextValue);
      TextViewUtil.setTextIfChanged(this.timeText, timeTextValue);
      this.valueText.setTextSize(0, valueTextSize);
      TextViewUtil.setTextIfChanged(this.unitText, unitTextValue);
      this.unitText.setVisibility(unitTextVisibility);
    }
    // Every signal view is written together, so the three icons and the progress bar always show
    // the same signal state.
    if ((l & 0x3100) != 0L)
    {
      this.signalIconPrimary.setImageDrawable(primaryIcon);
      this.signalIconPrimary.setVisibility(signalIconVisibility);
      this.signalIconSecondary.setImageDrawable(secondaryIcon);
      this.signalIconSecondary.setVisibility(signalIconVisibility);
      this.signalIconTertiary.setImageDrawable(tertiaryIcon);
      this.signalIconTertiary.setVisibility(signalIconVisibility);
      this.gpsProgress.setVisibility(gpsProgressVisibility);
    }
    if ((l & 0x3104) != 0L) {
      this.lockText.setVisibility(lockTextVisibility);
    }
    // The goal text's content and its visibility have separate masks, fields 6 and 5, so either
    // one can change without the other.
    if ((l & 0x3040) != 0L) {
      TextViewUtil.setTextIfChanged(this.goalText, goalTextValue);
    }
    if ((l & 0x3020) != 0L) {
      this.goalText.setVisibility(goalTextVisibility);
    }
    if ((l & 0x3010) != 0L) {
      TextViewUtil.setTextIfChanged(this.titleText, titleTextValue);
    }
    if ((l & 0x3002) != 0L) {
      TextViewUtil.setTextIfChanged(this.valueText, valueTextValue);
    }
    if ((l & 0x3200) != 0L) {
      TextViewUtil.setTextIfChanged(this.captionText, captionTextValue);
    }
    if ((l & 0x3008) != 0L) {
      TextViewUtil.setTextIfChanged(this.hintText, hintTextValue);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 8192L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean handled = true;
    switch (localFieldId)
    {
    case 0: 
      // The cast result is not used; the case only sets the dirty bit.
      object = (androidx.lifecycle.MutableLiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 1L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 1: 
      object = (LiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 2L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 2: 
      object = (androidx.lifecycle.MutableLiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 4L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 3: 
      object = (LiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 8L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 4: 
      object = (LiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 16L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 5: 
      object = (androidx.lifecycle.MutableLiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 32L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 6: 
      object = (LiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 64L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 7: 
      object = (LiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 128L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 8: 
      object = (androidx.lifecycle.MutableLiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 256L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 9: 
      object = (LiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 512L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 10: 
      object = (androidx.lifecycle.LiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 1024L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    case 11: 
      object = (androidx.lifecycle.MutableLiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.mDirtyFlags |= 2048L;
        }
      }
      else
      {
        handled = false;
      }
      return handled;
    default: 
      return false;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    // Variable id 28 is the view model, the same id that setViewModel announces through
    // notifyPropertyChanged; every other id is rejected with false.
    if (28 == variableId)
    {
      setViewModel((SportRunningRecordActivityViewModel)value);
      return true;
    }
    return false;
  }
  
  @Override
  public final void setViewModel(SportRunningRecordActivityViewModel viewModel)
  {
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 4096L;
    }
    notifyPropertyChanged(28);
    requestRebind();
  }
}
