/*
 * Abstract data-binding type with no view fields or variables of its own, passing a zero
 * local-field count to ViewDataBinding. Its static inflate helpers inflate the
 * sport_item_goal_type layout with the default binding component, and the one-argument form uses
 * no parent and does not attach.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public BaseViewBinding(View root, Object bindingComponent) {
    super(bindingComponent, root, 0);
  }

    public static BaseViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_item_goal_type, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
