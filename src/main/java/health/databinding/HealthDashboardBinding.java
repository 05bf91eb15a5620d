/*
 * Binds the animation goal card to an AnimationViewModel, showing one goal row, all three rows, or
 * tips depending on a goal type. Goal type, step text, calorie text and distance text are LiveData
 * observed in slots 0 to 3. A change in any of them, a new view model or invalidateAll() sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings() then takes and clears the bits and
 * re-reads and re-registers only the values whose bits are set. It writes visibilities and texts
 * under the same masks.
 */
package health.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.qgame.animplayer.AnimView;
import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.AnimationViewModel;

import app.binding.TextViewUtil;

public final class HealthDashboardBinding extends CardBindingBase {
    /**
     * Views without binding expressions, keyed by resource id, with the index that mapBindings
     * fills for them in the bindings array. The remaining indices up to 10 are the tagged views
     * cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is goal type, 2 step text, 4 calorie text, 8 distance text, 0x10 view model and 0x20
     * full rebind. The initial -1 is replaced by invalidateAll() at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Rows for the first, second and third goal, shown or hidden by executeBindings() from the
     * goal type.
     */
    public final RelativeLayout mboundView5;
    public final RelativeLayout mboundView7;
    public final RelativeLayout mboundView9;

    static {
        sViewsWithIds.put(R.id.animation_container, 11);
        sViewsWithIds.put(R.id.animation_3_circle_data, 12);
        sViewsWithIds.put(R.id.animation_step_goal_iv, 13);
        sViewsWithIds.put(R.id.animation_calorie_goal_iv, 14);
        sViewsWithIds.put(R.id.animation_sport_duration_goal_iv, 15);
        sViewsWithIds.put(R.id.animation_play_view, 16);
    }

    public HealthDashboardBinding(View root, DataBindingComponent bindingComponent) {
        // 17 is the size of the bindings array, one slot for each index 0 to 16 used below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private HealthDashboardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[12], (TextView) bindings[4], (TextView) bindings[8],
                (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[11], (AppCompatTextView) bindings[3],
                (CardView) bindings[2], (AnimView) bindings[16], (TextView) bindings[10], (TextView) bindings[6]);
        this.animationGoalTips.setTag(null);
        this.animationSecondGoalText.setTag(null);
        this.animationAllGoalIv.setTag(null);
        this.animationTvRecordTips.setTag(null);
        this.animationRvPromotion.setTag(null);
        this.animationThirdGoalText.setTag(null);
        this.animationFirstGoalText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside every guard mask in executeBindings() (0x31, 0x32, 0x34, 0x38), so
            // the next pass re-reads and rewrites everything.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(AnimationViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized (this) {
            // 0x10 is also in every guard mask, so a new model refreshes all values. The 2 passed
            // below is the same variable id that setVariable() accepts.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration() calls in executeBindings(): 0 goal
        // type, 1 step text, 2 calorie text, 3 distance text. A true result makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelGoalType((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewmodelFirstGoalText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewmodelSecondGoalText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewmodelThirdGoalText((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewmodelGoalType(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the dirty bits
        // alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewmodelFirstGoalText(androidx.lifecycle.MutableLiveData<SpannableString> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewmodelSecondGoalText(androidx.lifecycle.MutableLiveData<SpannableString> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewmodelThirdGoalText(androidx.lifecycle.MutableLiveData<SpannableString> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 2 is the view model variable; any other id is rejected with false.
        if (2 == variableId) {
            setViewModel((AnimationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving during a pass sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AnimationViewModel viewmodel = this.mViewmodel;
        boolean firstRowShown = true;
        SpannableString thirdGoalText = null;
        int goalType;
        boolean showAllGoals;
        int tipsVisibility;
        SpannableString firstGoalText;
        SpannableString secondGoalText;
        int allGoalsVisibility;
        // 0x3f covers all six input bits. If none is set, every value stays at its empty default
        // and nothing below writes to a view.
        if ((0x3fL & dirtyFlags) != 0L) {
            long goalTypeFlags = dirtyFlags & 0x31L;
            if (goalTypeFlags != 0L) {
                androidx.lifecycle.MutableLiveData<Integer> goalTypeData;
                if (viewmodel != null) {
                    goalTypeData = viewmodel.getGoalType();
                } else {
                    goalTypeData = null;
                }
                // Register before reading so later changes reach onFieldChange() through slot 0. A null
                // LiveData drops the previous registration.
                updateLiveDataRegistration(0, goalTypeData);
                // safeUnbox turns a null value or a missing LiveData into 0, so without a view
                // model the goal type is 0.
                goalType = ViewDataBinding.safeUnbox(goalTypeData != null ? goalTypeData.getValue() : null);
                // Goal type 4 shows every goal at once.
                boolean notAllGoals = goalType != 4;
                showAllGoals = goalType == 4;
                if (goalTypeFlags != 0L) {
                    // The bits set here and in the two branches below only record the chosen
                    // branch. Of them, only 0x4000, 0x10000 and 0x40000 are read later, and they
                    // are set only when not all goals are shown.
                    dirtyFlags |= notAllGoals ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    if (showAllGoals) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x8000L | 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x4000L | 0x10000L | 0x40000L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. The goal tips show unless the goal type
                // is 4; the all-goals image, record tips and promotion card show only when it is
                // 4.
                tipsVisibility = notAllGoals ? 0 : 8;
                allGoalsVisibility = showAllGoals ? 0 : 8;
            } else {
                // These defaults never reach a view, because the visibility writes use the same
                // 0x31 guard.
                tipsVisibility = 0;
                goalType = 0;
                showAllGoals = false;
                allGoalsVisibility = 0;
            }
            // Each text is re-read when its own bit, the view model bit or the full rebind bit is
            // set: 0x32 for step, 0x34 for calorie, 0x38 for distance.
            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.lifecycle.MutableLiveData<SpannableString> firstGoalTextData;
                if (viewmodel != null) {
                    firstGoalTextData = viewmodel.getStepText();
                } else {
                    firstGoalTextData = null;
                }
                updateLiveDataRegistration(1, firstGoalTextData);
                if (firstGoalTextData != null) {
                    firstGoalText = firstGoalTextData.getValue();
                } else {
                    firstGoalText = null;
                }
            } else {
                firstGoalText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.MutableLiveData<SpannableString> secondGoalTextData;
                if (viewmodel != null) {
                    secondGoalTextData = viewmodel.getCalorieText();
                } else {
                    secondGoalTextData = null;
                }
                updateLiveDataRegistration(2, secondGoalTextData);
                if (secondGoalTextData != null) {
                    secondGoalText = secondGoalTextData.getValue();
                } else {
                    secondGoalText = null;
                }
            } else {
                secondGoalText = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.lifecycle.MutableLiveData<SpannableString> thirdGoalTextData;
                if (viewmodel != null) {
                    thirdGoalTextData = viewmodel.getDistanceText();
                } else {
                    thirdGoalTextData = null;
                }
                updateLiveDataRegistration(3, thirdGoalTextData);
                if (thirdGoalTextData != null) {
                    thirdGoalText = thirdGoalTextData.getValue();
                }
            }
        } else {
            thirdGoalText = null;
            firstGoalText = null;
            secondGoalText = null;
            tipsVisibility = 0;
            goalType = 0;
            showAllGoals = false;
            allGoalsVisibility = 0;
        }
        // Each row flag starts true only for its own goal type: 3 for the third row, 2 for the
        // second, 1 for the first.
        boolean thirdRowShown = (dirtyFlags & 0x4000L) != 0L && goalType == 3;
        boolean secondRowShown = (dirtyFlags & 0x10000L) != 0L && goalType == 2;
        boolean firstGoalOnly = (0x40000L & dirtyFlags) != 0L && goalType == 1;
        long goalTypeFlags = dirtyFlags & 0x31L;
        int secondRowVisibility;
        int thirdRowVisibility;
        int firstRowVisibility;
        // Goal type 2 shows only the second row. Type 4 shows all three, because the third and
        // second flags are forced true and firstRowShown keeps its initial true. Type 0, as with a
        // null value, hides all three rows and leaves only the tips visible.
        if (goalTypeFlags != 0L) {
            if (showAllGoals) {
                thirdRowShown = true;
            }
            if (showAllGoals) {
                secondRowShown = true;
            }
            if (!showAllGoals) {
                firstRowShown = firstGoalOnly;
            }
            if (goalTypeFlags != 0L) {
                dirtyFlags |= thirdRowShown ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= secondRowShown ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= firstRowShown ? 128L : 64L;
            }
            secondRowVisibility = secondRowShown ? 0 : 8;
            thirdRowVisibility = thirdRowShown ? 0 : 8;
            firstRowVisibility = firstRowShown ? 0 : 8;
        } else {
            // These defaults are not written, because the row visibilities are applied only under
            // the 0x31 guard below, which is false on this path.
            firstRowVisibility = 0;
            secondRowVisibility = 0;
            thirdRowVisibility = 0;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.animationGoalTips.setVisibility(tipsVisibility);
            this.animationAllGoalIv.setVisibility(allGoalsVisibility);
            this.animationTvRecordTips.setVisibility(allGoalsVisibility);
            this.animationRvPromotion.setVisibility(allGoalsVisibility);
            this.mboundView5.setVisibility(firstRowVisibility);
            this.mboundView7.setVisibility(secondRowVisibility);
            this.mboundView9.setVisibility(thirdRowVisibility);
        }
        if ((0x34L & dirtyFlags) != 0L) {
            // Each text is written under its own mask, so a step text change leaves the calorie
            // and distance views untouched.
            TextViewUtil.setTextIfChanged(this.animationSecondGoalText, secondGoalText);
        }
        if ((0x38L & dirtyFlags) != 0L) {
            TextViewUtil.setTextIfChanged(this.animationThirdGoalText, thirdGoalText);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewUtil.setTextIfChanged(this.animationFirstGoalText, firstGoalText);
        }
    }
}
