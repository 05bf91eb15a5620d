/*
 * Binds a DeviceSuggestEntity onto a scroll view holding an image and two text views. The image
 * and first text come from the entity's plain getters. The second text follows a MutableLiveData
 * returned by getDeviceListDesc, which executeBindings registers as observable field 0 so its
 * changes reach onFieldChange. Each path sets its own dirty bit and requests a rebind, and
 * executeBindings then refreshes only the views those bits touch.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.transsion.module.sport.view.adapter.BindAdapter;

import app.sport.DeviceSuggestEntity;

public final class ScrollContentBinding extends ItemBinding {

    /**
     * Bit 1 is a change in the tip LiveData, bit 2 a new entity, bit 4 a full invalidate.
     */
    public long mDirtyFlags = -1L;
    public final ImageView imageView;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public ScrollContentBinding(View rootView, DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    private ScrollContentBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(view, bindingComponent);
        ((ScrollView) bindings[0]).setTag(null);
        this.imageView = ((ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.firstTextView = ((TextView) bindings[2]);
        this.firstTextView.setTag(null);
        this.secondTextView = ((TextView) bindings[3]);
        this.secondTextView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j1;
        synchronized (this) {
            j1 = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSuggestEntity entity = this.mItemModel;
        int iconRes = 0;
        String description = null;
        String tip = null;
        androidx.lifecycle.MutableLiveData<String> tipState = null;
        // Mask 7 covers all three bits; mask 6 leaves out bit 1, so a LiveData change alone
        // refreshes only the second text.
        if ((j1 & 7) != 0) {
            if (entity != null) {
                tipState = entity.getDeviceListDesc();
            }
            // Re-registering on every pass moves the observer to the current entity's LiveData;
            // with a null one nothing stays observed and the tip stays null.
            updateLiveDataRegistration(0, tipState);
            if (tipState != null) {
                tip = tipState.getValue();
            }
            if ((j1 & 6) != 0) {
                if (entity != null) {
                    description = entity.getDesc();
                    iconRes = entity.getImgRes();
                }
                // String.valueOf turns a null description, including the no-entity case, into the
                // text "null".
                description = String.valueOf(description);
            }
            if ((j1 & 6) != 0) {
                BindAdapter.setImageResourceIfPositive(iconRes, this.imageView);
                TextViewBindingAdapter.setText(this.firstTextView, description);
            }
            if ((j1 & 7) != 0) {
                TextViewBindingAdapter.setText(this.secondTextView, tip);
            }
            return;
        } else {
            if ((j1 & 6) != 0) {
                BindAdapter.setImageResourceIfPositive(iconRes, this.imageView);
                TextViewBindingAdapter.setText(this.firstTextView, description);
            }
            if ((j1 & 7) != 0) {
                TextViewBindingAdapter.setText(this.secondTextView, tip);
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
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0: {
                object = ((androidx.lifecycle.MutableLiveData) object);
                // fieldId 0 is a change of the LiveData value itself. Example: a tip is posted,
                // bit 1 is set, and in the next pass 1 & 6 is 0, so the image and first text stay
                // as they are while 1 & 7 updates the second text.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags = mDirtyFlags | 1;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int index, Object varObj) {
        boolean flag;
        // 19 is the id of the item model variable; any other id is rejected.
        if (19 == index) {
            setItemModel(((DeviceSuggestEntity) varObj));
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void setItemModel(DeviceSuggestEntity value) {
        this.mItemModel = value;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }
}
