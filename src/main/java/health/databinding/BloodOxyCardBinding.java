/*
 * Applies the blood-oxygen fields of a HealthViewModel to the card's views in one executeBindings
 * pass, driven by the bits in mDirtyFlags. Each LiveData read is registered under a local id from
 * 0 to 5, and onFieldChange turns that id into bit 1 << id. setViewModel raises 0x40 and
 * invalidateAll raises 0x80. executeBindings snapshots and clears the bits, reads only the
 * LiveData whose mask is hit, then writes only the views whose mask is hit. The reading, or a
 * no-data placeholder, goes with its unit into titleText, and the divider is mirrored for
 * right-to-left locales.
 */
package health.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;

import java.util.Locale;

import app.binding.TextViewUtil;

/**
 * Card binding that applies HealthViewModel blood-oxygen LiveData to its views. Its hasPendingBindings() checks
 * only this binding's own flags.
 */
public final class BloodOxyCardBinding extends AbstractBloodOxyCardBinding
{
    /**
     * Only slot 8 is looked up by id; mapBindings resolves the other slots without this table.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending-change bits: 0x1 to 0x20 come from onFieldChange for local ids 0 to 5, 0x40 from
     * setViewModel and 0x80 from invalidateAll; they are always read and changed under the
     * instance lock.
     */
    public long mDirtyFlags;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView valueText;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.cl_blood, 8);
    }
    
    public BloodOxyCardBinding(@NonNull final View view, @Nullable final androidx.databinding.DataBindingComponent component) {
        // 9 is the slot count, and every index the private constructor reads from bindings is
        // below it.
        this(component, view, mapBindings(component, view, 9, null, BloodOxyCardBinding.VIEW_IDS));
    }
    
    private BloodOxyCardBinding(@Nullable final androidx.databinding.DataBindingComponent component, @NonNull final View view, @NonNull final Object[] bindings) {
        // The superclass takes background, container, bloodContainer, divider and titleText in
        // that order, so slots 6, 0, 8, 7 and 5 fill those fields.
        super(component, view, (View)bindings[6], (FrameLayout)bindings[0], (ConstraintLayout)bindings[8], (View)bindings[7], (TextView)bindings[5]);
        // All bits are set until invalidateAll at the end of the constructor narrows them to 0x80.
        this.mDirtyFlags = -1L;
        this.background.setTag((Object)null);
        this.container.setTag((Object)null);
        this.divider.setTag((Object)null);
        (this.valueText = (TextView)bindings[1]).setTag((Object)null);
        (this.statusIcon = (ImageView)bindings[2]).setTag((Object)null);
        (this.statusContainer = (LinearLayout)bindings[3]).setTag((Object)null);
        (this.hintText = (TextView)bindings[4]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        // Stores this instance on the root under the data-binding tag, which is how a later lookup
        // from the root view finds the binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed together, so a change raised while this pass runs sets fresh
        // bits for the next pass instead of being wiped with this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HealthViewModel viewModel = this.viewModel;
        // Direction is worked out only on a full rebind, so a locale change made later is not seen
        // until invalidateAll runs again.
        final long localeFlags = dirtyFlags & 0x80L;
        int dividerScaleX;
        if (localeFlags != 0L) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            if (localeFlags != 0L) {
                dirtyFlags |= isRtl ? 32768L : 16384L;
            }
            // -1 mirrors the divider horizontally for right-to-left locales and 1 leaves it as
            // drawn; the 0 in the else branch is never applied because the divider write is
            // guarded by the same 0x80 bit.
            dividerScaleX = (isRtl ? -1 : 1);
        }
        else {
            dividerScaleX = 0;
        }
        int unitStyle;
        int valueStyle;
        // The two styles are fixed resources, picked whenever the value text is about to be
        // rewritten; the zeros never reach setStyledText, which runs under this same mask.
        if ((dirtyFlags & 0xD4L) != 0x0L) {
            unitStyle = com.transsion.common.R.style.text_30_bold_grey;
            valueStyle = com.transsion.common.R.style.text_72_din_medium_black;
        }
        else {
            valueStyle = 0;
            unitStyle = 0;
        }
        int statusIconScaleX;
        int dataVisibility;
        boolean noData;
        int valueVisibility;
        String timeText;
        int statusVisibility;
        // 0xFF is the union of every source bit, so this block is skipped only on a pass with
        // nothing pending.
        if ((dirtyFlags & 0xFFL) != 0x0L) {
            final long cardVisibleFlags = dirtyFlags & 0xC1L;
            if (cardVisibleFlags != 0x0L) {
                androidx.lifecycle.MutableLiveData<Boolean> isCardVisible = null;
                if (viewModel != null) {
                    isCardVisible = viewModel.isCardVisible;
                }
                // Registering under id 0 ties this LiveData to bit 0x1 in onFieldChange; passing
                // null when there is no view model drops the earlier registration.
                this.updateLiveDataRegistration(0, isCardVisible);
                final boolean cardVisible = ViewDataBinding.safeUnbox((isCardVisible != null) ? isCardVisible.getValue() : null);
                if (cardVisibleFlags != 0L) {
                    dirtyFlags |= cardVisible ? 512L : 256L;
                }
                // A visible card flips statusIcon to scaleX -1. A hidden card, or a null value
                // (safeUnbox gives false), keeps it at 1.
                statusIconScaleX = (cardVisible ? -1 : 1);
            }
            else {
                statusIconScaleX = 0;
            }
            final long hasDataFlags = dirtyFlags & 0xC2L;
            // statusContainer starts as GONE (8) and becomes VISIBLE only when hasBloodOxygenData
            // is true.
            statusVisibility = 8;
            if (hasDataFlags != 0x0L) {
                androidx.lifecycle.MutableLiveData<Boolean> hasBloodOxygen = null;
                if (viewModel != null) {
                    hasBloodOxygen = viewModel.hasBloodOxygen;
                }
                this.updateLiveDataRegistration(1, hasBloodOxygen);
                final boolean hasData = ViewDataBinding.safeUnbox((hasBloodOxygen != null) ? hasBloodOxygen.getValue() : null);
                if (hasDataFlags != 0L) {
                    dirtyFlags |= hasData ? 524288L : 262144L;
                }
                // background and hintText are VISIBLE (0) when hasBloodOxygen is true, and GONE
                // (8) when it is false or null.
                dataVisibility = (hasData ? 0 : 8);
            }
            else {
                dataVisibility = 0;
            }
            final long valueFlags = dirtyFlags & 0xD4L;
            if (valueFlags != 0x0L) {
                androidx.lifecycle.MutableLiveData<Boolean> hasBloodOxygen = null;
                if (viewModel != null) {
                    hasBloodOxygen = viewModel.hasBloodOxygen;
                }
                // hasBloodOxygen is registered a second time under id 2, so one change to it
                // raises both 0x2 and 0x4 and refreshes both the visibility and the value text.
                this.updateLiveDataRegistration(2, hasBloodOxygen);
                noData = !ViewDataBinding.safeUnbox((hasBloodOxygen != null) ? hasBloodOxygen.getValue() : null);
                if (valueFlags != 0L) {
                    // 0x10000 marks that a number is available, and the bloodOxygenValue LiveData
                    // below is read only when this bit is set.
                    dirtyFlags |= noData ? 0x20000L : 0x10000L;
                }
            }
            else {
                noData = false;
            }
            final long bloodDataFlags = dirtyFlags & 0xC8L;
            if (bloodDataFlags != 0x0L) {
                androidx.lifecycle.MutableLiveData<Boolean> hasBloodOxygenData = null;
                if (viewModel != null) {
                    hasBloodOxygenData = viewModel.hasBloodOxygenData;
                }
                this.updateLiveDataRegistration(3, hasBloodOxygenData);
                final boolean hasBloodData = ViewDataBinding.safeUnbox((hasBloodOxygenData != null) ? hasBloodOxygenData.getValue() : null);
                if (bloodDataFlags != 0L) {
                    // With data present, valueText and statusIcon go GONE and statusContainer
                    // shows; with no data, the reverse.
                    dirtyFlags |= hasBloodData ? (0x800L | 8192L) : (0x400L | 4096L);
                }
                valueVisibility = (hasBloodData ? 8 : 0);
                if (hasBloodData) {
                    statusVisibility = 0;
                }
            }
            else {
                valueVisibility = 0;
                statusVisibility = 0;
            }
            // The time string may be null and is passed on unchanged.
            if ((dirtyFlags & 0xE0L) != 0x0L) {
                androidx.lifecycle.MutableLiveData<String> bloodOxygenTime = null;
                if (viewModel != null) {
                    bloodOxygenTime = viewModel.bloodOxygenTime;
                }
                this.updateLiveDataRegistration(5, bloodOxygenTime);
                timeText = (bloodOxygenTime != null) ? bloodOxygenTime.getValue() : null;
            }
            else {
                timeText = null;
            }
        }
        else {
            dataVisibility = 0;
            valueVisibility = 0;
            statusIconScaleX = 0;
            noData = false;
            statusVisibility = 0;
            timeText = null;
        }
        String valueString;
        // This runs only when hasBloodOxygen is true. Registering under id 4 makes a later value
        // change raise 0x10, which is in 0xD4 and leads back into this path.
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            androidx.lifecycle.MutableLiveData<Integer> bloodOxygenValue = null;
            if (viewModel != null) {
                bloodOxygenValue = viewModel.bloodOxygenValue;
            }
            this.updateLiveDataRegistration(4, bloodOxygenValue);
            // Example: a stored value of 97 formats to "97".
            valueString = String.format("%d", (bloodOxygenValue != null) ? (Integer) bloodOxygenValue.getValue() : null);
        }
        else {
            valueString = null;
        }
        final long valueTextFlags = dirtyFlags & 0xD4L;
        if (valueTextFlags != 0x0L) {
            // With no data, the number is replaced by the health_no_data_line string, and the unit
            // and both styles are still passed on.
            if (noData) {
                valueString = this.titleText.getResources().getString(R.string.health_no_data_line);
            }
        }
        else {
            valueString = null;
        }
        if ((dirtyFlags & 0xC2L) != 0x0L) {
            this.background.setVisibility(dataVisibility);
            this.hintText.setVisibility(dataVisibility);
        }
        // setScaleX exists only from API 11, hence the SDK check on both scale writes.
        if ((dirtyFlags & 0x80L) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.divider.setScaleX(dividerScaleX);
        }
        if ((dirtyFlags & 0xC8L) != 0x0L) {
            this.valueText.setVisibility(valueVisibility);
            this.statusIcon.setVisibility(valueVisibility);
            this.statusContainer.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.statusIcon.setScaleX(statusIconScaleX);
        }
        if ((dirtyFlags & 0xE0L) != 0x0L) {
            // hintText gets the time string here, while its visibility follows hasBloodOxygen
            // above.
            TextViewUtil.setTextIfChanged(this.hintText, timeText);
        }
        if (valueTextFlags != 0L) {
            final TextView titleText = this.titleText;
            // Example: with data and a value of 97, titleText receives "97", the blood-oxygen unit
            // string, text_72_din_medium_black for the value and text_30_bold_grey for the unit.
            BindAdapter.setStyledText(titleText, valueString, titleText.getResources().getString(R.string.health_blood_oxy_unit), valueStyle, unitStyle, 0);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 belongs to every mask in executeBindings(), so the first pass writes every view.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n raises bit 1 << n (id 0 gives 0x1, id 5 gives 0x20), but only for fieldId 0.
        // Any other id or fieldId reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 4: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        // 10 is the variable id this binding answers to, the same id setViewModel announces
        // through notifyPropertyChanged.
        if (10 == variableId) {
            this.setViewModel((HealthViewModel)value);
            return true;
        }
        return false;
    }
    
    @Override
    public final void setViewModel(@Nullable final HealthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every mask except the locale one, so a new view model re-reads and
            // re-registers all LiveData on the next pass.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(10);
        // requestRebind schedules executeBindings rather than running it at once.
        this.requestRebind();
    }
}
