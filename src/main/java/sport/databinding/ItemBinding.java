package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.sport.DeviceSuggestEntity;

public abstract class ItemBinding extends ViewDataBinding {

    public DeviceSuggestEntity mItemModel;

    public ItemBinding(View view, Object object) {
        // One observable-field slot; ScrollContentBinding uses slot 0 for the tip LiveData.
        super(1, view, object);
    }

    public abstract void setItemModel(DeviceSuggestEntity entity);
}
