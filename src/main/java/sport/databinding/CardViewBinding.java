package sport.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout whose only referenced view is a CardView; it observes no LiveData
 * fields.
 */
public abstract class CardViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final CardView cardView;

  static {
    DEFAULT_VALUE = 0;
  }

  public CardViewBinding(Object _bindingComponent, View _root, CardView cardView) {
    super(0, _root, _bindingComponent);
    this.cardView = cardView;
  }
}
