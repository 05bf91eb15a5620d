/*
 * Abstract data-binding holder for the sport_item_empty layout. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with the default binding component. The constructor reserves no
 * observable slots, so subclasses watch no LiveData.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {


    public ImageBindingBase(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

    public static ImageBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_item_empty, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
