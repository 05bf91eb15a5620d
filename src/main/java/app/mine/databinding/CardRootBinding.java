/*
 * Plain view-binding holder for a card layout whose root is a LinearLayout. bind looks up the
 * card, two inner layouts, three text views and two buttons by id under that root and passes them
 * to the constructor, and getRoot returns the root. There are no observers or dirty flags, and
 * every field is final once constructed.
 */
package app.mine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.transsion.module.mine.R;

/**
 * View-binding holder for the GDPR card layout.
 */
public final class CardRootBinding implements ViewBinding {

  public final LinearLayout mRoot;

  public final CardView mCard;

  public final LinearLayout llBtn;

  public final LinearLayout llContent;

  public final TextView tvGdprTitle;

  public final TextView tvGdprContent;

  public final Button tvNegative;

  public final Button tvPositive;

  public final TextView tvPrivacyPolicy;

  /**
   * Parameters are positional, and bind supplies them in layout-id order; note that leftLayout is
   * stored in llBtn and rightLayout in llContent.
   */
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
    llBtn = leftLayout;
    llContent = rightLayout;
    tvGdprTitle = titleView;
    tvGdprContent = subtitleView;
    tvNegative = leftButton;
    tvPositive = rightButton;
    tvPrivacyPolicy = footerView;
  }

  @Override
  public final View getRoot() {
    return mRoot;
  }

  /**
   * The root must itself be a LinearLayout or the cast throws ClassCastException. Each
   * findViewById result is cast to its parameter type, and an id absent under root leaves that
   * field null.
   */
  public static CardRootBinding bind(View root) {
    return new CardRootBinding((LinearLayout) root, root.findViewById(R.id.card_view),
        root.findViewById(R.id.ll_btn), root.findViewById(R.id.ll_content),
        root.findViewById(R.id.tv_gdpr_title), root.findViewById(R.id.tv_gdpr_content),
        root.findViewById(R.id.tv_negative), root.findViewById(R.id.tv_positive),
        root.findViewById(R.id.tv_privacy_policy));
  }
}
