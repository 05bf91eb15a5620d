/*
 * Abstract binding holder for a device suggestion view inflated from sport_watch_empty; it keeps a
 * DeviceSuggestEntity field that a subclass sets through setItemModel.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.sport.DeviceSuggestEntity;

public abstract class ItemBinding extends ViewDataBinding {

    public DeviceSuggestEntity mItemModel;

    public ItemBinding(View view, Object object) {
        // The 1 reserves one observable local field, which ScrollContentBinding uses for the
        // entity's tip LiveData.
        super(object, view, 1);
    }

    public abstract void setItemModel(DeviceSuggestEntity entity);

    public static ItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_watch_empty, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
