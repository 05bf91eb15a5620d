package app.mine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for the card layout. Only the root and the card are kept; the other views
 * passed to the constructor are not stored.
 */
public final class CardRootBinding implements ViewBinding {

  public final LinearLayout mRoot;

  public final CardView mCard;

  public CardRootBinding(
      LinearLayout root,
      CardView card,
      LinearLayout leftLayout,
      LinearLayout rightLayout,
      TextView titleView,
      TextView subtitleView,
      Button leftButton,
      Button rightButton,
      TextView footerView
  ) {
    mRoot = root;
    mCard = card;
  }

  @Override
  public final View getRoot() {
    return mRoot;
  }
}
