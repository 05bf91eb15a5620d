/*
 * Binds a TitleBarProperty onto a row of three image views and a label, and routes clicks on the
 * images to the property's callbacks. The constructor makes three ItemClickListener instances with
 * ids 3, 1 and 2 that call back into onItemClick, which picks a Kotlin callback by id and invokes
 * it. setTitleBarProperty stores the property in the inherited overlayView field and sets dirty
 * bit 1. executeBindings reads the property on each pass but attaches listeners only on a full
 * invalidate.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.transsion.module.sport.view.adapter.BindAdapter;
import com.transsion.module.sport.view.widget.TitleBarProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.sport.voice.ItemClickListener;

public final class ShareButtonsBinding extends SportMapControlsBinding implements ItemClickListener.Callback {

    public final TextView labelView;
    public final ImageView iconView;
    /**
     * Bit 1 means a new title bar property, bit 2 a full invalidate from invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ItemClickListener clickListener1;
    public final ItemClickListener clickListener2;
    public final ItemClickListener clickListener3;

    public ShareButtonsBinding(View rootView, DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, null));
    }

    private ShareButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 becomes the inherited start icon, 3 the end icon, 1 the extra icon, 2 the label
        // and 0 the root.
        super(bindingComponent, view, ((ImageView) bindings[4]), ((ImageView) bindings[3]));
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconView = ((ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.labelView = ((TextView) bindings[2]);
        this.labelView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids are fixed here: clickListener1 is id 3, clickListener2 id 1, clickListener3 id 2;
        // onItemClick depends on these values.
        this.clickListener1 = new ItemClickListener(this, 3);
        this.clickListener2 = new ItemClickListener(this, 1);
        this.clickListener3 = new ItemClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int index, View view) {
        Function0<Unit> rightClick;
        // Id 1 runs the back callback, 2 the right long-click callback and 3 the right-click
        // callback; a null property, a null callback or an unknown id returns without doing
        // anything.
        switch (index) {
            case 1: {
                TitleBarProperty overlay = this.overlayView;
                if (overlay == null) {
                    return;
                }
                rightClick = overlay.getMOnBackClick();
                if (rightClick == null) {
                    return;
                }
                break;
            }
            case 2: {
                TitleBarProperty overlay = this.overlayView;
                if (overlay == null) {
                    return;
                }
                rightClick = overlay.getOnRightLongClick();
                if (rightClick == null) {
                    return;
                }
                break;
            }
            case 3: {
                TitleBarProperty overlay = this.overlayView;
                if (overlay == null) {
                    return;
                }
                rightClick = overlay.getOnRightClick();
                if (rightClick == null) {
                    return;
                }
                break;
            }
            default: {
                return;
            }
        }
        // Reached only after a case found a non-null callback, so exactly one callback runs per
        // click.
        rightClick.invoke();
    }

    @Override
    public final void executeBindings() {
        long j1;
        synchronized (this) {
            j1 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = null;
        int backgroundAlpha = 0;
        int titleColor = 0;
        int titleVisibility = 0;
        // With no property set, every value keeps its default: title null and the other three 0.
        TitleBarProperty titleBarProperty = this.overlayView;
        if ((j1 & 3) != 0) {
            if (titleBarProperty != null) {
                backgroundAlpha = titleBarProperty.getBackgroundAlpha();
                title = titleBarProperty.getMTitle();
                titleColor = titleBarProperty.getTitleColor();
                titleVisibility = titleBarProperty.getTitleVisibility();
            }
            // Listeners and touch feedback do not depend on the property, so they are set only on
            // the first pass or after invalidateAll, not on every property change.
            if ((j1 & 2) != 0) {
                // The start icon gets id 3 (right click), the end icon id 2 (right long click) and
                // iconView id 1 (back click).
                this.startIcon.setOnClickListener(this.clickListener1);
                BindAdapter.bindTouchAlpha(0f, 0, this.startIcon);
                this.endIcon.setOnClickListener(this.clickListener3);
                BindAdapter.bindTouchAlpha(0f, 0, this.endIcon);
                this.iconView.setOnClickListener(this.clickListener2);
                BindAdapter.bindTouchAlpha(0f, 0, this.iconView);
            }
            if ((j1 & 3) != 0) {
                // The property's titleColor and titleVisibility values are passed as image
                // resource ids, and backgroundAlpha becomes the end icon's visibility, so it must
                // be View.VISIBLE, INVISIBLE or GONE (0, 4 or 8).
                BindAdapter.setImageResourceIfPositive(titleColor, this.startIcon);
                this.endIcon.setVisibility(backgroundAlpha);
                BindAdapter.setImageResourceIfPositive(titleVisibility, this.endIcon);
                TextViewBindingAdapter.setText(this.labelView, title);
            }
            return;
        } else {
            if ((j1 & 2) != 0) {
                this.startIcon.setOnClickListener(this.clickListener1);
                BindAdapter.bindTouchAlpha(0f, 0, this.startIcon);
                this.endIcon.setOnClickListener(this.clickListener3);
                BindAdapter.bindTouchAlpha(0f, 0, this.endIcon);
                this.iconView.setOnClickListener(this.clickListener2);
                BindAdapter.bindTouchAlpha(0f, 0, this.iconView);
            }
            if ((j1 & 3) != 0) {
                BindAdapter.setImageResourceIfPositive(titleColor, this.startIcon);
                this.endIcon.setVisibility(backgroundAlpha);
                BindAdapter.setImageResourceIfPositive(titleVisibility, this.endIcon);
                TextViewBindingAdapter.setText(this.labelView, title);
            }
            return;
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
            // Bit 2 passes the mask 3 checks, so this pass reads the property as well as attaching
            // the listeners.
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
        // 38 is the title bar property variable id; other ids return false.
        if (38 == index) {
            this.setTitleBarProperty(((TitleBarProperty) varObj));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setTitleBarProperty(TitleBarProperty titleBarProperty) {
        this.overlayView = titleBarProperty;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 1;
        }
        this.notifyPropertyChanged(38);
        this.requestRebind();
    }
}
