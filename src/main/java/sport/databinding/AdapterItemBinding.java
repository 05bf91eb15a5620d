package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.adapter.MonthSectionItem;

public abstract class AdapterItemBinding extends ViewDataBinding {

    public MonthSectionItem mAdapterItem;

    public AdapterItemBinding(View view, Object object) {
        // No observable-field slots: nothing in this item is watched for changes.
        super(0, view, object);
    }

    public abstract void setAdapterItem(MonthSectionItem item);
}
