/*
 * Holds the views of the recommended-goal dialog and is built only through its constructor, from
 * views the caller has already found. getRoot is declared to return LinearLayout rather than View,
 * so callers get the concrete root type without a cast.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the recommended-goal dialog: the goal figures, the text and the confirm card.
 */
public final class AppDialogRecommendBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView cvKnow;
    public final ImageView ivBg;
    public final TextView tvContent;
    public final TextView tvKcalNum;
    public final TextView tvSportTimeText;
    public final TextView tvStepNum;

    /**
     * The arguments go straight into the final fields in the order given, and a null view is kept
     * as null.
     */
    public AppDialogRecommendBinding(LinearLayout rootView, CardView cvKnow, ImageView ivBg,
            TextView tvContent, TextView tvKcalNum, TextView tvSportTimeText, TextView tvStepNum) {
        this.rootView = rootView;
        this.cvKnow = cvKnow;
        this.ivBg = ivBg;
        this.tvContent = tvContent;
        this.tvKcalNum = tvKcalNum;
        this.tvSportTimeText = tvSportTimeText;
        this.tvStepNum = tvStepNum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
