/*
 * Binds the sleep explainer page's layout to typed fields. inflate builds the layout without a
 * parent and casts its root to LinearLayout. It then finds the toolbar, the background image, the
 * add-device card and the two text views beneath that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.transsion.module.health.R;

/**
 * View binding of the sleep explainer page.
 */
public final class HealthActivitySleepAboutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ImageView ivBg;
    public final CardView cvAddDevice;
    public final TextView tvSleepSupportDevice;
    public final TextView tvSleepTitle;

    public HealthActivitySleepAboutBinding(LinearLayout rootView, Toolbar toolbar, ImageView ivBg,
            CardView cvAddDevice, TextView tvSleepSupportDevice, TextView tvSleepTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivBg = ivBg;
        this.cvAddDevice = cvAddDevice;
        this.tvSleepSupportDevice = tvSleepSupportDevice;
        this.tvSleepTitle = tvSleepTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HealthActivitySleepAboutBinding inflate(LayoutInflater inflater) {
        // The cast assumes the layout's root element is a LinearLayout; any other root throws
        // ClassCastException here.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.health_activity_sleep_about, null, false);
        // Each findViewById call takes its view type from the matching constructor parameter, so
        // an id whose view is of another type fails with ClassCastException.
        return new HealthActivitySleepAboutBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.iv_bg),
                root.findViewById(R.id.cv_add_device), root.findViewById(R.id.tv_sleep_support_device),
                root.findViewById(R.id.tv_sleep_title));
    }
}
