/*
 * Abstract binding holder for the month-section header row inflated from
 * sport_item_motion_list_header; it holds a MonthSectionItem field that a subclass sets through
 * setAdapterItem.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.adapter.MonthSectionItem;

public abstract class AdapterItemBinding extends ViewDataBinding {

    public MonthSectionItem mAdapterItem;

    public AdapterItemBinding(View view, Object object) {
        // Arguments are reordered for the superclass, which takes the binding component object
        // before the root view; 0 means no observable fields are tracked.
        super(object, view, 0);
    }

    public abstract void setAdapterItem(MonthSectionItem item);

    public static AdapterItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_item_motion_list_header, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
