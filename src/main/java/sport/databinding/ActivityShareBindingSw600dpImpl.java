/*
 * Binds the large-screen share layout to two view models: one supplies run stats (distance,
 * duration, start time, pace and calories), and the other supplies the shared sport type and pace.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits, re-reads and re-registers only the
 * LiveData whose own bit or owning model bit is set, and writes the matching views. Each value is
 * computed under the same mask that later applies it, so the null and zero placeholders in the
 * else branches never reach a view. The stats model's motion type decides which pace pair is
 * shown: the stats pair (avgPaceText, paceView) or the share pair (commonPaceText, secondaryView).
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextViewUtil;
import com.transsion.common.global.Contants;
import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel;

public final class ActivityShareBindingSw600dpImpl extends ActivityShareBinding {

    /**
     * Holds views that have ids but no binding expression; mapBindings stores them in slots 9 to
     * 11, after the nine bound views in slots 0 to 8, which gives the 12 slots requested below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_logo, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tv_duration_text, 11);
    }

    // Bits 0x1-0x40 track the observed LiveData fields, 0x100 and 0x200 the view models, 0x400 a full rebind
    public long mDirtyFlags = -1L;
    public final TextView avgPaceText;
    public final TextView commonPaceText;

    public ActivityShareBindingSw600dpImpl( View root,  androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and returns the views indexed by binding slot,
        // so the private constructor can cast each one by position.
        this(bindingComponent, root, (Object[])mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityShareBindingSw600dpImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // The 7 passed to the superclass is the number of LiveData slots, matching localFieldId 0
        // to 6 in onFieldChange.
        super(bindingComponent, root, 7, ( ConstraintLayout)bindings[0], ( ImageView)bindings[9], ( TextView)bindings[4], ( TextView)bindings[1], ( TextView)bindings[3], ( TextView)bindings[5], ( TextView)bindings[7], ( TextView)bindings[2]
        );

        // Bound views carry layout tags that mapBindings uses to find them; clearing those tags
        // leaves each view's tag free for other use.
        this.contentLayout.setTag(null);
        this.avgPaceText = ( TextView)bindings[6];
        this.avgPaceText.setTag(null);
        this.commonPaceText = ( TextView)bindings[8];
        this.commonPaceText.setTag(null);
        this.caloriesView.setTag(null);
        this.distanceView.setTag(null);
        this.infoView.setTag(null);
        this.paceView.setTag(null);
        this.secondaryView.setTag(null);
        this.detailView.setTag(null);
        // Storing this binding on the root lets the data binding library return this same instance
        // for the view instead of binding it a second time.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the full-rebind bit so that the first executeBindings fills every view.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x400 is part of every mask in
                // executeBindings, so this one bit makes every section recompute.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags, and becomes
            // true again after any setter or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
    @Override
    public boolean setVariable(int variableId,  Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setMapModel(( MapViewModel) variable);
        }
        else if (31 == variableId) {
            setSettingsModel(( SportRunDetailViewModel) variable);
        }
        else if (30 == variableId) {
            setShareModel(( SportActivityShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMapModel(MapViewModel MapViewModel) {
    }
    @Override
    public void setSettingsModel(SportRunDetailViewModel StatsViewModel) {
        // 0x100 is in every stats mask (distance, duration, start time, pace and calories), so
        // swapping the model re-reads all of them and moves the LiveData registrations to the new
        // model.
        this.settingsModel = StatsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Property 31 is the same id that setVariable routes here, so listeners on this binding
        // can tell which variable changed.
        notifyPropertyChanged(31);
        requestRebind();
    }
    @Override
    public void setShareModel(SportActivityShareViewModel ShareViewModel) {
        this.shareModel = ShareViewModel;
        synchronized(this) {
            // 0x200 re-reads only the share section: the sport type, the share pace text, and the
            // common pace label and unit.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatsViewModelDistance(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 1 :
                return onChangeStatsViewModelDuration(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 2 :
                return onChangeShareViewModelSportType(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 3 :
                return onChangeStatsViewModelStartTime(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 4 :
                return onChangeStatsViewModelPaceText(((LiveData) object), fieldId);
            case 5 :
                return onChangeShareViewModelPaceText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 6 :
                return onChangeStatsViewModelCalories(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeStatsViewModelDistance(androidx.lifecycle.MutableLiveData<String> StatsViewModelDistance, int fieldId) {
        // A LiveData reports its value change as field id 0; only in that case is the bit set and
        // true returned, which tells the library to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatsViewModelDuration(androidx.lifecycle.MutableLiveData<String> StatsViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelSportType(androidx.lifecycle.MutableLiveData<Integer> ShareViewModelSportType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatsViewModelStartTime(androidx.lifecycle.MutableLiveData<String> StatsViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatsViewModelPaceText(LiveData<String> StatsViewModelPaceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelPaceText(androidx.lifecycle.MutableLiveData<String> ShareViewModelPaceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatsViewModelCalories(androidx.lifecycle.MutableLiveData<String> StatsViewModelCalories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copies keep one model instance for the whole pass, even if a setter replaces
        // the field meanwhile.
        SportRunDetailViewModel statsViewModel = settingsModel;
        SportActivityShareViewModel shareViewModel = shareModel;
        // 0x501 combines the full rebind, settings model and distance LiveData bits.
        long distanceDirty = dirtyFlags & 0x501L;
        int distanceUnitStyle;
        int distanceValueStyle;
        String distanceUnit;
        if (distanceDirty != 0L) {
            distanceUnitStyle = R.style.text_60_regular_999;
            boolean specialLanguage = Contants.INSTANCE.isSpecialLanguage();
            distanceValueStyle = R.style.text_200_black_din_regular;
            if (distanceDirty != 0L) {
                dirtyFlags |= specialLanguage ? 0x10000L : 0x8000L;
            }
            // In a special language the unit is the literal "km"; otherwise it is the localized
            // sport_unit_km string.
            distanceUnit = specialLanguage ? "km" : distanceView.getResources().getString(R.string.sport_unit_km);
        } else {
            distanceValueStyle = 0;
            distanceUnitStyle = 0;
            distanceUnit = null;
        }
        int valueStyle;
        int unitStyle;
        // 0x774 covers every bit behind calories, the stats pace and the share pace, so these two
        // styles are ready whenever any of those three views is rewritten.
        if ((dirtyFlags & 0x774L) != 0L) {
            valueStyle = R.style.text_60_din_medium_black;
            unitStyle = R.style.text_21_regular_999;
        } else {
            valueStyle = 0;
            unitStyle = 0;
        }
        String avgPaceLabel;
        int avgPaceVisibility;
        String duration;
        String calories;
        String avgPaceUnit;
        String distance;
        String avgPace;
        int commonPaceVisibility;
        String startTime;
        // 0x55b is the union of all stats LiveData bits (0x1, 0x2, 0x8, 0x10 and 0x40) plus 0x100
        // and 0x400; when none of them is set, the whole stats block is skipped.
        if ((dirtyFlags & 0x55bL) != 0L) {
            if ((dirtyFlags & 0x501L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> distanceData = statsViewModel != null ? statsViewModel.getDistance() : null;
                // Registering slot 0 moves observation to the current model's distance LiveData,
                // or drops it when the model or the LiveData is null, in which case distance stays
                // null.
                updateLiveDataRegistration(0, distanceData);
                distance = distanceData != null ? distanceData.getValue() : null;
            } else {
                distance = null;
            }
            if ((dirtyFlags & 0x510L) != 0L) {
                androidx.lifecycle.LiveData avgPaceData;
                int motionType;
                if (statsViewModel != null) {
                    // motionType comes from a plain getter and is not observed: a pace text change
                    // (0x10) re-reads it for the unit only, while the label and visibility,
                    // guarded by 0x500, follow it only after a new settings model or
                    // invalidateAll.
                    motionType = statsViewModel.getMotionType();
                    avgPaceData = statsViewModel.getPaceText();
                } else {
                    motionType = 0;
                    avgPaceData = null;
                }
                updateLiveDataRegistration(4, avgPaceData);
                // Motion type 2 selects the speed wording; with a null model motionType is 0,
                // which picks the pace wording and also hides the stats pace views.
                boolean isSpeed = motionType == 2;
                if ((dirtyFlags & 0x500L) != 0L) {
                    dirtyFlags |= isSpeed ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x510L) != 0L) {
                    dirtyFlags |= isSpeed ? 0x100000L : 0x80000L;
                }
                avgPace = avgPaceData != null ? (String) avgPaceData.getValue() : null;
                long statsDirty = dirtyFlags & 0x500L;
                // Guarded by 0x500 because the label depends only on motionType, not on the pace
                // text.
                avgPaceLabel = statsDirty != 0L
                        ? avgPaceText.getResources().getString(isSpeed ? R.string.sport_avg_speed : R.string.sport_average_pace)
                        : null;
                if (isSpeed) {
                    // For speed the unit is the km/h text in parentheses; otherwise a slash is
                    // added in front, so a unit text of "km" reads "(/km)".
                    avgPaceUnit = String.format("(%s)", paceView.getResources().getString(R.string.sport_km_h));
                } else {
                    avgPaceUnit = String.format("(/%s)", paceView.getResources().getString(R.string.sport_unit_km));
                }
                if (statsDirty != 0L) {
                    // Motion type 0 makes avgPaceText and paceView INVISIBLE and commonPaceText
                    // and secondaryView VISIBLE, and any other type does the reverse; INVISIBLE
                    // keeps the hidden views' layout space.
                    boolean hideStatsPace = motionType == 0;
                    if (statsDirty != 0L) {
                        dirtyFlags |= hideStatsPace ? 0x400000L | 0x1000000L : 0x200000L | 0x800000L;
                    }
                    avgPaceVisibility = hideStatsPace ? View.INVISIBLE : View.VISIBLE;
                    commonPaceVisibility = hideStatsPace ? View.VISIBLE : View.INVISIBLE;
                } else {
                    avgPaceVisibility = 0;
                    commonPaceVisibility = 0;
                }
            } else {
                avgPaceVisibility = 0;
                commonPaceVisibility = 0;
                avgPaceUnit = null;
                avgPaceLabel = null;
                avgPace = null;
            }
            if ((dirtyFlags & 0x502L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> durationData = statsViewModel != null ? statsViewModel.getDuration() : null;
                updateLiveDataRegistration(1, durationData);
                duration = durationData != null ? durationData.getValue() : null;
            } else {
                duration = null;
            }
            if ((dirtyFlags & 0x508L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> startTimeData = statsViewModel != null ? statsViewModel.getStartTime() : null;
                updateLiveDataRegistration(3, startTimeData);
                startTime = startTimeData != null ? startTimeData.getValue() : null;
            } else {
                startTime = null;
            }
            if ((dirtyFlags & 0x540L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> caloriesData = statsViewModel != null ? statsViewModel.getCalories() : null;
                updateLiveDataRegistration(6, caloriesData);
                calories = caloriesData != null ? caloriesData.getValue() : null;
            } else {
                calories = null;
            }
        } else {
            avgPaceVisibility = 0;
            commonPaceVisibility = 0;
            calories = null;
            avgPace = null;
            duration = null;
            startTime = null;
            avgPaceLabel = null;
            distance = null;
            avgPaceUnit = null;
        }
        String sharePace;
        String commonPaceLabel;
        String commonPaceUnit;
        // 0x624 combines the full rebind, the share model, the share pace (0x20) and the sport
        // type (0x4).
        if ((dirtyFlags & 0x624L) != 0L) {
            androidx.lifecycle.MutableLiveData<Integer> sportTypeData;
            androidx.lifecycle.MutableLiveData<String> sharePaceData;
            if (shareViewModel != null) {
                sportTypeData = shareViewModel.getSportType();
                sharePaceData = shareViewModel.getPaceText();
            } else {
                sharePaceData = null;
                sportTypeData = null;
            }
            // Both share slots are re-registered under one mask, so a change to either one
            // re-reads both values.
            updateLiveDataRegistration(2, sportTypeData);
            updateLiveDataRegistration(5, sharePaceData);
            Integer sportType = sportTypeData != null ? sportTypeData.getValue() : null;
            sharePace = sharePaceData != null ? sharePaceData.getValue() : null;
            // safeUnbox turns a null sport type into 0, so a missing value selects the pace
            // wording; only 2 selects speed.
            boolean isShareSpeed = ViewDataBinding.safeUnbox(sportType) == 2;
            if ((dirtyFlags & 0x604L) != 0L) {
                dirtyFlags |= isShareSpeed ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x624L) != 0L) {
                dirtyFlags |= isShareSpeed ? 0x40000L : 0x20000L;
            }
            // Resolved only when the sport type or the model changed (0x604); a share pace update
            // on its own leaves commonPaceText untouched.
            commonPaceLabel = (dirtyFlags & 0x604L) != 0L
                    ? commonPaceText.getResources().getString(isShareSpeed ? R.string.common_avg_speed : R.string.common_avg_pace)
                    : null;
            if (isShareSpeed) {
                commonPaceUnit = secondaryView.getResources().getString(R.string.common_km_h);
            } else {
                commonPaceUnit = " ";
            }
        } else {
            sharePace = null;
            commonPaceUnit = null;
            commonPaceLabel = null;
        }
        // The label and all four visibilities are written together, and the two visibility values
        // are always opposite here, so exactly one pace pair is shown.
        if ((dirtyFlags & 0x500L) != 0L) {
            TextViewUtil.setTextIfChanged(this.avgPaceText, avgPaceLabel);
            this.avgPaceText.setVisibility(avgPaceVisibility);
            this.commonPaceText.setVisibility(commonPaceVisibility);
            this.paceView.setVisibility(avgPaceVisibility);
            this.secondaryView.setVisibility(commonPaceVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewUtil.setTextIfChanged(this.commonPaceText, commonPaceLabel);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            TextView caloriesView = this.caloriesView;
            // Calories use the same value and unit styles as both pace views, and the unit is read
            // from resources on each write.
            BindAdapter.setStyledText(caloriesView, calories, caloriesView.getResources().getString(R.string.sport_calories_unit), valueStyle, unitStyle, 0);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            // Distance uses its own larger styles, computed under the same 0x501 mask.
            BindAdapter.setStyledText(this.distanceView, distance, distanceUnit, distanceValueStyle, distanceUnitStyle, 0);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            TextViewUtil.setTextIfChanged(this.infoView, duration);
        }
        if ((dirtyFlags & 0x510L) != 0L) {
            // paceView and secondaryView get identical styles, so the two alternatives look alike
            // whichever one is visible.
            BindAdapter.setStyledText(this.paceView, avgPace, avgPaceUnit, valueStyle, unitStyle, 0);
        }
        if ((dirtyFlags & 0x624L) != 0L) {
            BindAdapter.setStyledText(this.secondaryView, sharePace, commonPaceUnit, valueStyle, unitStyle, 0);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            TextViewUtil.setTextIfChanged(this.detailView, startTime);
        }
    }
}
