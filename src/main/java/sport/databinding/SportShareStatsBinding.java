/*
 * Binds a share card of workout stats to a SportActivityShareViewModel. setShareModel stores the
 * model and marks a dirty bit, each observed LiveData slot reports changes through onFieldChange
 * as its own bit, and executeBindings reads the bits to fetch only the affected values and write
 * them into the text and image views. dirtyFlags is the shared state and is read and cleared under
 * the object's lock. The sport type picks calories or distance for the large main value and a pace
 * or speed row, while isBasicSport picks calories or distance for the smaller second value.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextViewUtil;

import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;

public final class SportShareStatsBinding extends SportShareIncludeWatchTwoBinding {
    /**
     * Maps the tv_empty view id to index 13 of the 14-entry array that mapBindings fills; the
     * constructor binds only entries 0 to 12 to fields, so that view is located but not kept.
     */
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    /**
     * One bit per pending change: bits 0 to 12 match the LiveData slots in onFieldChange, bit 13
     * (8192) marks a new share model and bit 14 (16384) a full invalidation. Starting at -1 sets
     * every bit, so hasPendingBindings reports true before the first bind.
     */
    public long dirtyFlags = -1L;
    /**
     * Set from the model's getStepTitle in executeBindings.
     */
    public final TextView tvValue;

    static {
        ID_TO_INDEX.put(R.id.tv_empty, 13);
    }

    public SportShareStatsBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills a 14-entry array from the layout's view
        // tags and the ID_TO_INDEX ids; the private constructor then casts its entries by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, ID_TO_INDEX));
    }

    private SportShareStatsBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The parent constructor takes entries 1 and 3 to 12 in a fixed order; entry 0 is the root
        // ConstraintLayout and entry 2 becomes tvValue below.
        super(bindingComponent, view, (ImageView) views[1], (TextView) views[10], (TextView) views[5], (TextView) views[6], (TextView) views[3], (TextView) views[4], (TextView) views[9], (TextView) views[12], (TextView) views[11], (TextView) views[7], (TextView) views[8]);
        // Clearing each tag removes the markers the layout placed on the views, now that they are
        // resolved into fields.
        this.sportIconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        constraintLayout.setTag(null);
        TextView textView = (TextView) views[2];
        this.tvValue = textView;
        textView.setTag(null);
        this.subtitleView.setTag(null);
        this.unitView.setTag(null);
        this.distanceUnitView.setTag(null);
        this.distanceLabelView.setTag(null);
        this.distanceValueView.setTag(null);
        this.durationView.setTag(null);
        this.heartRateView.setTag(null);
        this.paceValueView.setTag(null);
        this.paceLabelView.setTag(null);
        this.stepsView.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id so it can be
        // found from the view; invalidateAll then schedules the first full bind.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 30 is handled; returning false for any other id tells the caller this
        // layout has no such variable.
        if (30 != variableId) {
            return false;
        }
        setShareModel((SportActivityShareViewModel) value);
        return true;
    }

    /**
     * Sets bit 13 (8192), which is part of every view's mask in executeBindings, so a new model
     * refreshes all views; the lock keeps the read-modify-write of dirtyFlags from racing with
     * other writers.
     */
    @Override
    public final void setShareModel(SportActivityShareViewModel viewModel) {
        this.mShareModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        // Notifies listeners of property id 30, then requestRebind schedules executeBindings
        // instead of binding at once.
        notifyPropertyChanged(30);
        requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration, and each slot n from 0 to 12 sets bit 1 << n, so slot 4 (sport
     * type) sets 0x10 and slot 10 (distance) sets 0x400. A fieldId other than 0, or an unknown
     * slot, returns false and marks nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 1L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 1:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 2L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 2:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 4L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 3:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 8L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 4:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x10L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 5:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x20L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 6:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 7:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x80L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 8:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x100L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 9:
                {
                    // Slots 9 and 12 hold plain LiveData (isBasicSport and getDistanceLabel)
                    // rather than MutableLiveData, hence the different cast.
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x200L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 10:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x400L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 11:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x800L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 12:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x1000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            // Slots above 12 are never registered by executeBindings.
            default:
                return false;
        }
    }

    /**
     * Works in one pass: snapshot the flags, fetch each value whose mask overlaps the snapshot,
     * then write only the views whose mask overlaps. Every view mask includes 0x6000 (bits 13 and
     * 14), so a new share model or invalidateAll redraws everything, while one LiveData change
     * touches only the views that depend on it.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        // Copying and zeroing under the lock means a change that lands while this pass runs sets a
        // fresh bit for the next pass rather than being cleared unseen.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SportActivityShareViewModel shareModel = this.mShareModel;
        // 0x6411 covers calories (bit 0), sport type (bit 4) and distance (bit 10) plus bits 13
        // and 14, the inputs of the large main value.
        long mainValueDirty = dirty & 0x6411L;
        int mainUnitStyle;
        int mainValueStyle;
        // The large main value gets the 150 and 42 style resources only when it is being rebound;
        // otherwise both stay 0 because that view is not written in this pass.
        if (mainValueDirty != 0L) {
            mainUnitStyle = com.transsion.common.R.style.text_42_regular_white_80;
            mainValueStyle = com.transsion.common.R.style.text_150_din_mediumitatic_white;
        } else {
            mainValueStyle = 0;
            mainUnitStyle = 0;
        }
        int valueStyle;
        int unitStyle;
        // 0x6f59 is exactly the union of the masks of the five smaller styled values (title,
        // second value, subtitle, pace, steps), so these styles are set whenever any of them will
        // be rewritten.
        if ((0x6f59L & dirty) != 0L) {
            valueStyle = com.transsion.common.R.style.text_81_din_mediumitatic_white;
            unitStyle = com.transsion.common.R.style.text_24_regular_white_80;
        } else {
            valueStyle = 0;
            unitStyle = 0;
        }
        String secondValue = null;
        String sportTypeName;
        String avgHeartRate;
        boolean calorieSport;
        String maxHeartRate;
        String pace;
        String paceUnit;
        boolean showCalories;
        String mainUnit;
        int iconRes;
        String duration;
        String secondUnit;
        String steps;
        String subtitle;
        String time;
        String paceLabel;
        // 0x7fff covers bits 0 to 14; when none is set the values below fall back to null, 0 or
        // false.
        if ((0x7fffL & dirty) != 0L) {
            if ((dirty & 0x6002L) != 0L) {
                androidx.lifecycle.MutableLiveData<Integer> sportIconData;
                // A null model leaves the LiveData null; updateLiveDataRegistration with null
                // drops the observer held in slot 1, and safeUnbox turns the missing Integer into
                // 0.
                if (shareModel != null) {
                    sportIconData = shareModel.getSportIconRes();
                } else {
                    sportIconData = null;
                }
                // Registering in slot 1 makes later changes to this LiveData return through
                // onFieldChange case 1, setting 0x2.
                updateLiveDataRegistration(1, sportIconData);
                iconRes = ViewDataBinding.safeUnbox(sportIconData != null ? sportIconData.getValue() : null);
            } else {
                iconRes = 0;
            }
            if ((dirty & 0x6004L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> sportNameData;
                if (shareModel != null) {
                    // The step title feeds tvValue and is observed in slot 2.
                    sportNameData = shareModel.getStepTitle();
                } else {
                    sportNameData = null;
                }
                updateLiveDataRegistration(2, sportNameData);
                if (sportNameData != null) {
                    sportTypeName = sportNameData.getValue();
                } else {
                    sportTypeName = null;
                }
            } else {
                sportTypeName = null;
            }
            if ((dirty & 0x6008L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> bpmData;
                if (shareModel != null) {
                    // The subtitle text is later written with the bpm unit into durationView and
                    // is observed in slot 3.
                    bpmData = shareModel.getSubtitleText();
                } else {
                    bpmData = null;
                }
                updateLiveDataRegistration(3, bpmData);
                if (bpmData != null) {
                    avgHeartRate = bpmData.getValue();
                } else {
                    avgHeartRate = null;
                }
            } else {
                avgHeartRate = null;
            }
            // 0x6511 joins the main-value inputs with pace (bit 8), because both the main value
            // and the pace row need the sport type.
            if ((0x6511L & dirty) != 0L) {
                androidx.lifecycle.MutableLiveData<Integer> sportTypeData;
                if (shareModel != null) {
                    sportTypeData = shareModel.getSportType();
                } else {
                    sportTypeData = null;
                }
                updateLiveDataRegistration(4, sportTypeData);
                // A null model or null value unboxes to 0, which is neither 8 nor 2, so distance
                // in km and the average pace label are used.
                int sportType = ViewDataBinding.safeUnbox(sportTypeData != null ? sportTypeData.getValue() : null);
                if (mainValueDirty != 0L) {
                    // Sport type 8 makes calories in kcal the main value; any other type shows
                    // distance in km. Example: type 8 adds 0x100000 to dirty, which later causes
                    // the calories LiveData to be read and registered in slot 0.
                    calorieSport = sportType == 8;
                    if (mainValueDirty != 0L) {
                        // Marks whether the calories or the distance value is read for the main value.
                        long flagged;
                        long extra;
                        if (calorieSport) {
                            flagged = dirty | 0x100000L;
                            extra = 4194304L;
                        } else {
                            flagged = dirty | 0x80000L;
                            extra = 2097152L;
                        }
                        dirty = flagged | extra;
                    }
                    // The unit string is looked up through distanceLabelView's resources because
                    // that view displays the main value.
                    mainUnit = this.distanceLabelView.getResources().getString(calorieSport ? R.string.common_kcal : R.string.common_km);
                } else {
                    mainUnit = null;
                    calorieSport = false;
                }
                if ((dirty & 0x6110L) != 0L) {
                    // Sport type 2 switches the pace row to average speed with a km/h unit; other
                    // types use the average pace label and an empty unit string.
                    boolean speedSport = sportType == 2;
                    if ((dirty & 0x6010L) != 0L) {
                        dirty |= speedSport ? 65536L : 32768L;
                    }
                    if ((dirty & 0x6110L) != 0L) {
                        dirty |= speedSport ? 262144L : 131072L;
                    }
                    // The label depends only on the sport type (bit 4), so a pace-only change (bit
                    // 8) skips it while the unit is still rebuilt.
                    if ((dirty & 0x6010L) != 0L) {
                        if (speedSport) {
                            paceLabel = this.paceValueView.getResources().getString(R.string.sport_avg_speed);
                        } else {
                            paceLabel = this.paceValueView.getResources().getString(R.string.sport_average_pace);
                        }
                    } else {
                        paceLabel = null;
                    }
                    if (speedSport) {
                        paceUnit = this.heartRateView.getResources().getString(R.string.sport_km_h);
                    } else {
                        paceUnit = "";
                    }
                } else {
                    paceLabel = null;
                    paceUnit = null;
                }
            } else {
                paceLabel = null;
                paceUnit = null;
                mainUnit = null;
                calorieSport = false;
            }
            if ((dirty & 0x6020L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> timeData;
                if (shareModel != null) {
                    // The date text is later written into stepsView and is observed in slot 5.
                    timeData = shareModel.getDateText();
                } else {
                    timeData = null;
                }
                updateLiveDataRegistration(5, timeData);
                if (timeData != null) {
                    time = timeData.getValue();
                } else {
                    time = null;
                }
            } else {
                time = null;
            }
            if ((dirty & 0x6040L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> maxHeartRateData;
                if (shareModel != null) {
                    // The title text is later written with the bpm unit into subtitleView and is
                    // observed in slot 6.
                    maxHeartRateData = shareModel.getTitleText();
                } else {
                    maxHeartRateData = null;
                }
                updateLiveDataRegistration(6, maxHeartRateData);
                if (maxHeartRateData != null) {
                    maxHeartRate = maxHeartRateData.getValue();
                } else {
                    maxHeartRate = null;
                }
            } else {
                maxHeartRate = null;
            }
            if ((dirty & 0x6080L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> durationData;
                if (shareModel != null) {
                    // The duration text is later written into distanceValueView and is observed in
                    // slot 7.
                    durationData = shareModel.getDurationText();
                } else {
                    durationData = null;
                }
                updateLiveDataRegistration(7, durationData);
                if (durationData != null) {
                    duration = durationData.getValue();
                } else {
                    duration = null;
                }
            } else {
                duration = null;
            }
            if ((dirty & 0x6110L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> paceData;
                // The pace text is paired with the km/h or empty unit chosen above and is observed
                // in slot 8.
                if (shareModel != null) {
                    paceData = shareModel.getPaceText();
                } else {
                    paceData = null;
                }
                updateLiveDataRegistration(8, paceData);
                if (paceData != null) {
                    pace = paceData.getValue();
                } else {
                    pace = null;
                }
            } else {
                pace = null;
            }
            // 0x6601 covers calories, isBasicSport (bit 9) and distance plus bits 13 and 14, the
            // inputs of the second value.
            long secondValueDirty = dirty & 0x6601L;
            if (secondValueDirty != 0L) {
                androidx.lifecycle.LiveData showCaloriesData;
                if (shareModel != null) {
                    showCaloriesData = shareModel.isBasicSport();
                } else {
                    showCaloriesData = null;
                }
                updateLiveDataRegistration(9, showCaloriesData);
                // isBasicSport true puts calories in kcal into the second value, false puts
                // distance in km; a null LiveData or null value unboxes to false.
                showCalories = ViewDataBinding.safeUnbox(showCaloriesData != null ? (Boolean) showCaloriesData.getValue() : null);
                if (secondValueDirty != 0L) {
                    long flagged;
                    long extra;
                    // Bit 0x1000000 requests calories and 0x800000 requests distance for the
                    // second value, alongside the main-value bits 0x100000 and 0x80000.
                    if (showCalories) {
                        flagged = dirty | 0x1000000L;
                        extra = 67108864L;
                    } else {
                        flagged = dirty | 0x800000L;
                        extra = 33554432L;
                    }
                    dirty = flagged | extra;
                }
                secondUnit = this.unitView.getResources().getString(showCalories ? R.string.common_kcal : R.string.common_km);
            } else {
                secondUnit = null;
                showCalories = false;
            }
            if ((dirty & 0x6800L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> stepsData;
                if (shareModel != null) {
                    // The steps text is later written with the step unit into paceLabelView and is
                    // observed in slot 11.
                    stepsData = shareModel.getStepsText();
                } else {
                    stepsData = null;
                }
                updateLiveDataRegistration(11, stepsData);
                if (stepsData != null) {
                    steps = stepsData.getValue();
                } else {
                    steps = null;
                }
            } else {
                steps = null;
            }
            // 0x7000 is bit 12 plus bits 13 and 14, so the distance label refreshes on its own
            // change, a new model or a full invalidation.
            if ((dirty & 0x7000L) != 0L) {
                androidx.lifecycle.LiveData subtitleData;
                if (shareModel != null) {
                    subtitleData = shareModel.getDistanceLabel();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(12, subtitleData);
                if (subtitleData != null) {
                    subtitle = (String) subtitleData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            subtitle = null;
            paceLabel = null;
            duration = null;
            time = null;
            avgHeartRate = null;
            sportTypeName = null;
            mainUnit = null;
            steps = null;
            secondUnit = null;
            maxHeartRate = null;
            pace = null;
            paceUnit = null;
            iconRes = 0;
            calorieSport = false;
            showCalories = false;
        }
        String calories;
        // Calories are read and registered in slot 0 only on passes where the main or second value
        // asked for them through 0x100000 or 0x1000000. Example: sport type 8 with isBasicSport
        // false requests calories for the main value and distance for the second, so both are
        // read.
        if ((dirty & 0x1100000L) != 0L) {
            androidx.lifecycle.MutableLiveData<String> caloriesData;
            if (shareModel != null) {
                caloriesData = shareModel.getCaloriesText();
            } else {
                caloriesData = null;
            }
            updateLiveDataRegistration(0, caloriesData);
            if (caloriesData != null) {
                calories = caloriesData.getValue();
            } else {
                calories = null;
            }
        } else {
            calories = null;
        }
        String distance;
        // Distance is read when either value needs it: 0x80000 comes from a sport type other than
        // 8 and 0x800000 from isBasicSport false; it is registered in slot 10.
        if ((dirty & 0x880000L) != 0L) {
            androidx.lifecycle.MutableLiveData<String> distanceData;
            if (shareModel != null) {
                distanceData = shareModel.getDistanceText();
            } else {
                distanceData = null;
            }
            updateLiveDataRegistration(10, distanceData);
            if (distanceData != null) {
                distance = distanceData.getValue();
            } else {
                distance = null;
            }
        } else {
            distance = null;
        }
        long mainDirty = dirty & 0x6411L;
        // The main value is calories or distance per the sport type, or null when the main value
        // is not being rebound.
        String mainValue = mainDirty != 0L ? calorieSport ? calories : distance : null;
        long secondDirty = dirty & 0x6601L;
        if (secondDirty != 0L) {
            // Mirrors the main-value choice but is driven by isBasicSport instead of the sport
            // type.
            secondValue = !showCalories ? distance : calories;
        }
        if ((dirty & 0x6002L) != 0L) {
            // An icon resource of 0, from a null model or null value, is passed through unchanged.
            this.sportIconView.setImageResource(iconRes);
        }
        if ((dirty & 0x6004L) != 0L) {
            TextViewUtil.setTextIfChanged(this.tvValue, sportTypeName);
        }
        if ((dirty & 0x6040L) != 0L) {
            // subtitleView shows the model's title text followed by the bpm string, in the smaller
            // value and unit styles.
            BindAdapter.setStyledText(this.subtitleView, maxHeartRate, this.subtitleView.getResources().getString(R.string.sport_bpm), valueStyle, unitStyle, 0);
        }
        if (secondDirty != 0L) {
            // unitView receives the second value, calories or distance, with its kcal or km unit.
            BindAdapter.setStyledText(this.unitView, secondValue, secondUnit, valueStyle, unitStyle, 0);
        }
        if ((dirty & 0x7000L) != 0L) {
            TextViewUtil.setTextIfChanged(this.distanceUnitView, subtitle);
        }
        if (mainDirty != 0L) {
            // distanceLabelView receives the main value with the large 150 and 42 styles chosen at
            // the top of this method.
            BindAdapter.setStyledText(this.distanceLabelView, mainValue, mainUnit, mainValueStyle, mainUnitStyle, 0);
        }
        if ((dirty & 0x6080L) != 0L) {
            // distanceValueView receives the duration text with no unit or style.
            TextViewUtil.setTextIfChanged(this.distanceValueView, duration);
        }
        if ((dirty & 0x6008L) != 0L) {
            // durationView shows the model's subtitle text with bpm as its unit.
            BindAdapter.setStyledText(this.durationView, avgHeartRate, this.durationView.getResources().getString(R.string.sport_bpm), valueStyle, unitStyle, 0);
        }
        if ((dirty & 0x6110L) != 0L) {
            // heartRateView receives the pace text together with the km/h or empty unit.
            BindAdapter.setStyledText(this.heartRateView, pace, paceUnit, valueStyle, unitStyle, 0);
        }
        if ((dirty & 0x6010L) != 0L) {
            // paceValueView receives the speed or pace label picked from the sport type.
            TextViewUtil.setTextIfChanged(this.paceValueView, paceLabel);
        }
        if ((dirty & 0x6800L) != 0L) {
            // paceLabelView shows the steps text with the step string as its unit.
            BindAdapter.setStyledText(this.paceLabelView, steps, this.paceLabelView.getResources().getString(R.string.common_step), valueStyle, unitStyle, 0);
        }
        if ((dirty & 0x6020L) != 0L) {
            // stepsView receives the date text.
            TextViewUtil.setTextIfChanged(this.stepsView, time);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is pending, including the initial -1 before the first bind.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16384;
        }
        requestRebind();
    }
}
