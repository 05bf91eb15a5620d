package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {


    public ImageBindingBase(View _root, Object _bindingComponent) {
        // 0 slots: ImageBindingImpl registers no observed fields, and its p() always returns
        // false.
        super(0, _root, _bindingComponent);
    }

}
