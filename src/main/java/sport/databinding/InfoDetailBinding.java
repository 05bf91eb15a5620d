/*
 * Binds a SportListItem onto a list row with two image views and four text views. Setting the
 * model or calling invalidateAll marks bits in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits under the lock and reads the model's fields. It then picks
 * the active or inactive hint, hides the title icon when its resource is not positive, and on a
 * full invalidate mirrors one icon for right-to-left locales.
 */
package sport.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.transsion.module.sport.view.adapter.BindAdapter;

import app.sport.SportListItem;

import java.util.Locale;

public final class InfoDetailBinding extends InfoBinding {

    /**
     * Bit 1 means the model was set and bit 2 a full invalidate; bits 4/8, 16/32 and 64/128 only
     * record, within one pass, the locale direction, whether a title icon exists and whether the
     * item is active.
     */
    public long mDirtyFlags = -1L;
    public final ImageView iconView3;
    public final TextView valueTextView;

    public InfoDetailBinding(View rootView, DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, null));
    }

    private InfoDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots from mapBindings: 3 is the title icon, 6 the value text, 4 the subtitle, 2 the
        // hint, 1 and 5 the extra icon and text, 0 the root layout.
        super(bindingComponent, view, ((ImageView) bindings[3]), ((TextView) bindings[6]), ((TextView) bindings[4]), ((TextView) bindings[2]));
        titleIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.iconView3 = ((ImageView) bindings[1]);
        this.iconView3.setTag(null);
        this.valueTextView = ((TextView) bindings[5]);
        this.valueTextView.setTag(null);
        valueView.setTag(null);
        subtitleView.setTag(null);
        hintView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j1;
        synchronized (this) {
            j1 = this.mDirtyFlags;
            // Clearing under the lock means a setInfoModel call arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        SportListItem infoModel = this.mInfoModel;
        String valueString = null;
        String hint = null;
        String subtitle = null;
        boolean active = false;
        int titleIconRes = 0;
        int textRes = 0;
        int iconRes = 0;
        String primaryValue = null;
        int visibility = 0;
        // Mask 3 holds after setInfoModel (bit 1) or invalidateAll (bit 2); with a null model
        // every value keeps its default, so the strings become null and the title icon is hidden.
        if ((j1 & 3) != 0) {
            if (infoModel != null) {
                textRes = infoModel.textRes;
                primaryValue = infoModel.value;
                iconRes = infoModel.iconRes;
                subtitle = infoModel.subtitle;
                active = infoModel.active;
                titleIconRes = infoModel.titleIconRes;
            }
            if ((j1 & 3) != 0) {
                j1 |= (!active) ? 64 : 128;
            }
            boolean hasTitleIcon = titleIconRes > 0;
            if ((j1 & 3) != 0) {
                j1 |= (!hasTitleIcon) ? 16 : 32;
            }
            // 8 is View.GONE and 0 View.VISIBLE; for example titleIconRes 0 gives GONE, while a
            // positive id gives VISIBLE.
            visibility = (!hasTitleIcon) ? 8 : 0;
        }
        int layoutDir = 0;
        // Only bit 2, set by invalidateAll, re-reads the locale, so setting a new model alone
        // keeps the current mirroring.
        if ((j1 & 2) != 0) {
            boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            if ((j1 & 2) != 0) {
                j1 |= rtl ? 8 : 4;
            }
            // Mirror the icon for right-to-left locales
            layoutDir = rtl ? -1 : 1;
        }
        if ((j1 & 128) != 0 && infoModel != null) {
            valueString = infoModel.activeHint;
        }
        if ((j1 & 64) != 0 && infoModel != null) {
            hint = infoModel.inactiveHint;
        }
        // When active, the active hint replaces the inactive one; e.g. active true sets bit 128,
        // so valueString holds activeHint and becomes the shown hint.
        if ((j1 & 3) != 0) {
            if (active) {
                hint = valueString;
            }
        } else {
            hint = null;
        }
        if ((j1 & 3) != 0) {
            titleIcon.setVisibility(visibility);
            BindAdapter.setImageResourceIfPositive(titleIconRes, titleIcon);
            BindAdapter.setImageResourceIfPositive(iconRes, this.iconView3);
            TextViewBindingAdapter.setText(this.valueTextView, hint);
            TextViewBindingAdapter.setText(valueView, primaryValue);
            TextViewBindingAdapter.setText(subtitleView, subtitle);
            // setText with an int treats textRes as a string resource id rather than as text.
            this.hintView.setText(textRes);
        }
        if ((j1 & 2) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.iconView3.setScaleX((float) layoutDir);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone gives a full rebind because it passes both the mask 3 and mask 2 checks.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object varObj) {
        boolean flag;
        if (27 != index) {
            flag = false;
        } else {
            setInfoModel(((SportListItem) varObj));
            flag = true;
        }
        return flag;
    }

    @Override
    public final void setInfoModel(SportListItem infoModel) {
        this.mInfoModel = infoModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        this.notifyPropertyChanged(27);
        this.requestRebind();
    }
}
