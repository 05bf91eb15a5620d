/*
 * A 27-slot array from mapBindings supplies the superclass views, a ThreeCircleBinding built by
 * hand from slot 5, and six included card bindings. The isSyncing, menstrualCardStatus and
 * hasHistoryDevice LiveData are registered under local ids 2, 5 and 6, and their bits 0x4, 0x20
 * and 0x40 select what executeBindings recomputes. setViewModel raises 0x200 and invalidateAll
 * raises 0x400. Both bits lie in every mask, so either one recomputes everything and hands the
 * model to each card. The lifecycle owner, invalidation and pending-binding checks are all
 * forwarded to the cards.
 */
package health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.common.view.ThreeCircleView;
import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;
import com.transsion.widgetslib.view.damping.OSDampingLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the health main screen from one 27-slot bindings array. The viewModel drives
 * sportContainer, durationIcon and the menstrual card root, and every executeBindings pass also
 * runs the bindings of the
 * six child items.
 */
public final class HealthMainBinding extends HealthMainBindingBase {

    /**
     * Declares which slots hold included layouts, so that mapBindings creates the card bindings
     * found in slots 6 to 11.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Views located by resource id, each keyed to its slot in the bindings array.
     */
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Bits 0x1 to 0x100 follow local ids 0 to 8 in onFieldChange, 0x200 comes from setViewModel
     * and 0x400 from invalidateAll.
     */
    public long mDirtyFlags;
    @NonNull
    public final FrameLayout sportContainer;

    static {
        // The layout names, slots 6–11 and layout resources are matched by position. Slot 6 is
        // health_card_recent_sport and is cast to AbstractMarqueeCardBinding; slot 11 is
        // health_card_menstrual and is cast to AbstractMenstrualListBinding. The 27 equals the
        // slot count passed to mapBindings in the constructor.
        final String[] layouts = new String[]{"health_card_recent_sport", "health_card_weight", "health_card_heart_rate", "health_card_sleep", "health_card_bloodoxy", "health_card_menstrual"};
        (INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(27)).setIncludes(2, layouts, new int[]{6, 7, 8, 9, 10, 11}, new int[]{R.layout.health_card_recent_sport, R.layout.health_card_weight, R.layout.health_card_heart_rate, R.layout.health_card_sleep, R.layout.health_card_bloodoxy, R.layout.health_card_menstrual});
        (SPARSE_VIEW_IDS = new SparseIntArray()).put(R.id.include_three_circle, 5);
        // Slots 12 to 26 map to views found by these ids; executeBindings writes none of them.
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.iv_top_bg, 12);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.dl_watch_data, 13);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.rl_plan_fragment, 14);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.health_fragment_flow, 15);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.cs_three_circle_guide, 16);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.tv_three_circle_tips, 17);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.iv_sport_logo, 18);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.iv_close, 19);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.fl_title, 20);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.cs_title, 21);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.tv_title, 22);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.iv_loading, 23);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.cs_bg_process_top_tips, 24);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.tv_bg_process_top_tips, 25);
        HealthMainBinding.SPARSE_VIEW_IDS.put(R.id.iv_close_tips, 26);
    }

    public HealthMainBinding(@NonNull final View view, @Nullable final androidx.databinding.DataBindingComponent component) {
        // 27 matches IncludedLayouts(27), and every slot index used in the private constructor is
        // below it.
        this(component, view, mapBindings(component, view, 27, INCLUDED_LAYOUTS, SPARSE_VIEW_IDS));
    }

    private HealthMainBinding(@Nullable final androidx.databinding.DataBindingComponent component, @NonNull final View view, @NonNull final Object[] bindings) {
        // Slot 5 arrives as a plain view and is wrapped by bindThreeCircle. Slot 3 is kept in this
        // class as sportContainer instead of being passed up.
        super(component, view, (ConstraintLayout)bindings[24], (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[16], (ConstraintLayout)bindings[21], (OSDampingLayout)bindings[13], (FrameLayout)bindings[20], (ConstraintLayout)bindings[2], (Flow)bindings[15], (AbstractBloodOxyCardBinding)bindings[10], (AbstractHeartRateBinding)bindings[8], (AbstractMenstrualListBinding)bindings[11], (AbstractMarqueeCardBinding)bindings[6], (BaseHealthBinding)bindings[9], bindThreeCircle(bindings[5]), (LineChartBinding)bindings[7], (ImageView)bindings[19], (ImageView)bindings[26], (ImageView)bindings[4], (ImageView)bindings[23], (ImageView)bindings[18], (ImageView)bindings[12], (RelativeLayout)bindings[1], (RelativeLayout)bindings[14], (TextView)bindings[25], (TextView)bindings[17], (TextView)bindings[22]);
        // Every bit is set here; invalidateAll() at the end replaces this with only the full-rebind bit 0x400.
        this.mDirtyFlags = -1L;
        this.stepLayout.setTag((Object)null);
        this.goalLayout.setTag((Object)null);
        // Makes this binding the container of each card, so a rebind request from a card is routed
        // through this binding.
        setContainedBinding(this.recentSportCard);
        setContainedBinding(this.weightCard);
        setContainedBinding(this.menstrualLayout);
        setContainedBinding(this.heartRateCard);
        setContainedBinding(this.sleepCard);
        setContainedBinding(this.bloodOxyCard);
        this.durationIcon.setTag((Object)null);
        this.sportRow1.setTag((Object)null);
        this.sportContainer = (FrameLayout)bindings[3];
        this.sportContainer.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    // Binds the included three-circle layout; a missing child view is reported by its resource name.
    private static ThreeCircleBinding bindThreeCircle(@Nullable final Object object) {
        // A null slot means the include is absent, and null is returned instead of a binding.
        if (object != null) {
            final View rootView = (View)object;
            final ConstraintLayout layout = (ConstraintLayout)rootView;
            // id is reassigned before each lookup, so when a lookup returns null the exception at
            // the end names that id. Of the twelve lookups, six feed the constructor and the other
            // six are only checked for presence.
            int id = R.id.dot1;
            if (ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.dot2;
                if (ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.dot3;
                    if (ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.three_circle_view;
                        final ThreeCircleView threeCircleView = (ThreeCircleView) ViewBindings.findChildViewById(rootView, id);
                        if (threeCircleView != null) {
                            id = R.id.tv_kcal;
                            final TextView kcalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (kcalText != null) {
                                id = R.id.tv_kcal_goal;
                                final TextView kcalGoalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (kcalGoalText != null) {
                                    id = R.id.tv_kcal_text;
                                    if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                        id = R.id.tv_sport_tiem_goal;
                                        final TextView sportTimeGoalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (sportTimeGoalText != null) {
                                            id = R.id.tv_sport_time;
                                            final TextView sportTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (sportTimeText != null) {
                                                id = R.id.tv_sport_time_text;
                                                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                    id = R.id.tv_step;
                                                    final TextView stepText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (stepText != null) {
                                                        id = R.id.tv_step_text;
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                            // The ConstraintLayout root is passed twice, once as
                                                            // the root view and once as the layout container.
                                                            return new ThreeCircleBinding(layout, layout, threeCircleView, kcalText, kcalGoalText, sportTimeGoalText, sportTimeText, stepText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if tv_kcal is absent, id still holds R.id.tv_kcal, and the message ends
            // with that resource's full name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return null;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and zeroed atomically, so whatever onFieldChange raises while views are
        // being written waits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HealthViewModel viewModel = this.viewModel;
        int menstrualVisibility;
        int sportVisibility;
        int iconVisibility;
        // 0x664 is the union of the three LiveData bits with 0x600, so a pass with only card bits
        // set skips every LiveData read.
        if ((dirtyFlags & 0x664L) != 0x0L) {
            final long syncingFlags = dirtyFlags & 0x604L;
            if (syncingFlags != 0x0L) {
                androidx.lifecycle.MutableLiveData<Boolean> isSyncing = null;
                if (viewModel != null) {
                    isSyncing = viewModel.isSyncing;
                }
                // Index 2 is the localFieldId that onFieldChange() routes to onChangeIsSyncing, which raises
                // bit 0x4. Indices 5 and 6 below pair the same way with bits 0x20 and 0x40.
                this.updateLiveDataRegistration(2, isSyncing);
                final boolean syncing = ViewDataBinding.safeUnbox((isSyncing != null) ? isSyncing.getValue() : null);
                if (syncingFlags != 0L) {
                    dirtyFlags |= syncing ? 4096L : 2048L;
                }
                // Example: isSyncing true shows sportContainer (0); false or null, which safeUnbox
                // turns into false, hides it (8).
                sportVisibility = (syncing ? 0 : 8);
            }
            else {
                sportVisibility = 0;
            }
            final long statusFlags = dirtyFlags & 0x620L;
            if (statusFlags != 0x0L) {
                androidx.lifecycle.MutableLiveData<Integer> menstrualCardStatus = null;
                if (viewModel != null) {
                    menstrualCardStatus = viewModel.menstrualCardStatus;
                }
                this.updateLiveDataRegistration(5, menstrualCardStatus);
                // A status of 0 hides menstrualLayout.d (8 = GONE); any other value shows it.
                final boolean noStatus = ViewDataBinding.safeUnbox((menstrualCardStatus != null) ? menstrualCardStatus.getValue() : null) == 0;
                if (statusFlags != 0L) {
                    dirtyFlags |= noStatus ? 16384L : 8192L;
                }
                // Example: a null status unboxes to 0 and hides the card just as a stored 0 does.
                menstrualVisibility = (noStatus ? 8 : 0);
            }
            else {
                menstrualVisibility = 0;
            }
            final long historyFlags = dirtyFlags & 0x640L;
            if (historyFlags != 0x0L) {
                androidx.lifecycle.MutableLiveData<Boolean> hasHistoryDevice = null;
                if (viewModel != null) {
                    hasHistoryDevice = viewModel.hasHistoryDevice;
                }
                this.updateLiveDataRegistration(6, hasHistoryDevice);
                final boolean hasHistory = ViewDataBinding.safeUnbox((hasHistoryDevice != null) ? hasHistoryDevice.getValue() : null);
                if (historyFlags != 0L) {
                    dirtyFlags |= hasHistory ? 65536L : 32768L;
                }
                // durationIcon shows only when hasHistoryDevice is true; false or null hides it.
                iconVisibility = (hasHistory ? 0 : 8);
            }
            else {
                iconVisibility = 0;
            }
        }
        else {
            // These defaults belong to a pass with none of the mask bits set, and the matching
            // visibility writes below are skipped then, so they are never applied.
            iconVisibility = 0;
            sportVisibility = 0;
            menstrualVisibility = 0;
        }
        // 0x600: recentSportCard receives the viewModel only on a full rebind or after setViewModel.
        if ((dirtyFlags & 0x600L) != 0x0L) {
            this.recentSportCard.setViewModel(viewModel);
            this.weightCard.setViewModel(viewModel);
            this.menstrualLayout.setViewModel(viewModel);
            this.heartRateCard.setViewModel(viewModel);
            this.sleepCard.setViewModel(viewModel);
            // For the blood-oxygen card this raises its 0x40 bit, so its own next pass
            // re-registers all of its LiveData against the new model.
            this.bloodOxyCard.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x620L) != 0x0L) {
            // Visibility is set on the card's root, so the whole included layout collapses when it
            // is GONE.
            this.menstrualLayout.getRoot().setVisibility(menstrualVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0x0L) {
            this.durationIcon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0x0L) {
            this.sportContainer.setVisibility(sportVisibility);
        }
        // The cards come after their setViewModel calls above, so they bind against the model
        // handed over in this same pass. Each card is asked to execute its pending bindings
        // whether or not any flag here was set.
        executeBindingsOn(this.heartRateCard);
        executeBindingsOn(this.bloodOxyCard);
        executeBindingsOn(this.weightCard);
        executeBindingsOn(this.sleepCard);
        executeBindingsOn(this.recentSportCard);
        executeBindingsOn(this.menstrualLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then the cards in the order executeBindings runs them;
            // the first pending card ends the check.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.heartRateCard.hasPendingBindings() || this.bloodOxyCard.hasPendingBindings() || this.weightCard.hasPendingBindings() || this.sleepCard.hasPendingBindings() || this.recentSportCard.hasPendingBindings() || this.menstrualLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x400 remains, and every mask contains it; each card is invalidated as well, so
            // the whole screen rebinds in full on the next pass.
            this.mDirtyFlags = 1024L;
        }
        this.heartRateCard.invalidateAll();
        this.bloodOxyCard.invalidateAll();
        this.weightCard.invalidateAll();
        this.sleepCard.invalidateAll();
        this.recentSportCard.invalidateAll();
        this.menstrualLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1, 3, 4, 7 and 8 belong to the cards, and 2, 5 and 6 to the LiveData registered
        // in executeBindings. The casts are unchecked, so the object under each id must have the
        // type its case expects, and every handler returns true only for fieldId 0.
        switch (localFieldId) {
            case 0: {
                return this.onChangeHeartRateCard((AbstractHeartRateBinding)object, fieldId);
            }
            case 1: {
                return this.onChangeRecentSportCard((AbstractMarqueeCardBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeIsSyncing((androidx.lifecycle.MutableLiveData<Boolean>)object, fieldId);
            }
            case 3: {
                return this.onChangeMenstrualCard((AbstractMenstrualListBinding)object, fieldId);
            }
            case 4: {
                return this.onChangeWeightCard((LineChartBinding)object, fieldId);
            }
            case 5: {
                return this.onChangeMenstrualCardStatus((androidx.lifecycle.MutableLiveData<Integer>)object, fieldId);
            }
            case 6: {
                return this.onChangeHasHistoryDevice((androidx.lifecycle.MutableLiveData<Boolean>)object, fieldId);
            }
            case 7: {
                return this.onChangeSleepCard((BaseHealthBinding)object, fieldId);
            }
            case 8: {
                return this.onChangeBloodOxyCard((AbstractBloodOxyCardBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Bit 0x4 is in masks 0x664 and 0x604, so a change to isSyncing recomputes only
     * sportContainer's visibility.
     */
    private boolean onChangeIsSyncing(final androidx.lifecycle.MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeSleepCard(final BaseHealthBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Bit 0x40 reaches durationIcon through masks 0x664 and 0x640.
     */
    private boolean onChangeHasHistoryDevice(final androidx.lifecycle.MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    private boolean onChangeBloodOxyCard(final AbstractBloodOxyCardBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }

    private boolean onChangeRecentSportCard(final AbstractMarqueeCardBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeHeartRateCard(final AbstractHeartRateBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeWeightCard(final LineChartBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Bit 0x20 reaches the menstrual card root through masks 0x664 and 0x620.
     */
    private boolean onChangeMenstrualCardStatus(final androidx.lifecycle.MutableLiveData<Integer> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    private boolean onChangeMenstrualCard(final AbstractMenstrualListBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner owner) {
        // The cards get the same owner, so the LiveData they observe update on the same lifecycle
        // as this screen.
        super.setLifecycleOwner(owner);
        this.heartRateCard.setLifecycleOwner(owner);
        this.bloodOxyCard.setLifecycleOwner(owner);
        this.weightCard.setLifecycleOwner(owner);
        this.sleepCard.setLifecycleOwner(owner);
        this.recentSportCard.setLifecycleOwner(owner);
        this.menstrualLayout.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        // 22 is this binding's view-model variable id, matching notifyPropertyChanged in
        // setViewModel; it differs from the 10 that BloodOxyCardBinding answers to.
        if (22 == variableId) {
            this.setViewModel((HealthViewModel)value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final HealthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x200 lies in every mask, so all three LiveData are re-read and re-registered
            // against the new model and every card receives it.
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }
}
