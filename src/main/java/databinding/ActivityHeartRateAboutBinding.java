/*
 * Holds the views of the heart rate explainer page as final fields: a root LinearLayout, a
 * toolbar, a background image, three title and content text pairs and an add-device card. The
 * constructor is the only way to build it, so the caller finds each view and passes it in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the heart rate explainer page; HeartRateAboutActivity looks the views up.
 */
public final class ActivityHeartRateAboutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView cvAddDevice;
    public final ImageView ivBg;
    public final Toolbar toolbar;
    public final TextView tvContentFirst;
    public final TextView tvContentSecond;
    public final TextView tvContentThird;
    public final TextView tvTitleFirst;
    public final TextView tvTitleSecond;
    public final TextView tvTitleThird;

    /**
     * Each view is stored exactly as given and nothing is checked, so a null argument stays null
     * in its field.
     */
    public ActivityHeartRateAboutBinding(LinearLayout rootView, CardView cvAddDevice, ImageView ivBg,
            Toolbar toolbar, TextView tvContentFirst, TextView tvContentSecond, TextView tvContentThird,
            TextView tvTitleFirst, TextView tvTitleSecond, TextView tvTitleThird) {
        this.rootView = rootView;
        this.cvAddDevice = cvAddDevice;
        this.ivBg = ivBg;
        this.toolbar = toolbar;
        this.tvContentFirst = tvContentFirst;
        this.tvContentSecond = tvContentSecond;
        this.tvContentThird = tvContentThird;
        this.tvTitleFirst = tvTitleFirst;
        this.tvTitleSecond = tvTitleSecond;
        this.tvTitleThird = tvTitleThird;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
