package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public BaseViewBinding(View root, Object bindingComponent) {
    // Zero observed fields, so this binding registers no live data.
    super(0, root, bindingComponent);
  }
}
