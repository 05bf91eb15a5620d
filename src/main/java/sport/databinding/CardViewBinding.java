/*
 * Abstract binding base that holds a CardView and inflates sport_permission_dialog through the
 * default data binding component; the subclass supplies the card view.
 */
package sport.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final CardView cardView;

  static {
    DEFAULT_VALUE = 0;
  }

  public CardViewBinding(Object _bindingComponent, View _root, CardView cardView) {
    // Zero observed fields, so this binding registers no LiveData.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
  }

    public static CardViewBinding inflate(android.view.LayoutInflater inflater) {
        // Uses a null parent without attaching, so the binding comes back detached.
        return inflate(inflater, null, false);
    }

    public static CardViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_permission_dialog, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
