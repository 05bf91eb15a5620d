/*
 * Abstract binding base that exposes a RecyclerView and inflates sport_goal_type_popwindow through
 * the default data binding component; the subclass supplies the list view.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView recyclerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    // Zero observed fields, so this binding has no LiveData slots.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

    public static RecyclerViewBinding inflate(android.view.LayoutInflater inflater) {
        // Uses a null parent without attaching, so the returned binding is not attached to any
        // view group.
        return inflate(inflater, null, false);
    }

    public static RecyclerViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_goal_type_popwindow, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
