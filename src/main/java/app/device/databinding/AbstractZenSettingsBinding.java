/*
 * Base binding for the do-not-disturb settings screen. Eight views come in through the
 * constructor, while the two arrow icons are looked up on the root itself, so the root must
 * already hold the inflated layout when the constructor runs. The view model goes through the
 * abstract setViewModel, and inflate builds the concrete binding from a freshly inflated layout.
 */
package app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.ZenViewModel;

/**
 * Base of the do-not-disturb settings binding (activity_ute_zen): the switch row, the start and
 * end time rows with their arrows, and the toolbar. ZenSettingsBinding is the implementation.
 */
public abstract class AbstractZenSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDoNotDisturb;
    @NonNull
    public final RelativeLayout rlEndTime;
    @NonNull
    public final RelativeLayout rlStartTime;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvEndTimeText;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvStartTimeText;
    @NonNull
    public final ImageView ivStartIcon;
    @NonNull
    public final ImageView ivEndIcon;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    @Nullable
    public ZenViewModel viewModel;

    protected AbstractZenSettingsBinding(Object bindingComponent, View root, LinearLayout llDoNotDisturb,
            RelativeLayout rlEndTime, RelativeLayout rlStartTime, Toolbar toolbar, TextView tvEndTime,
            TextView tvEndTimeText, TextView tvStartTime, TextView tvStartTimeText) {
        // One observed field: viewModel.disturbEnabled.
        super(bindingComponent, root, 1);
        this.llDoNotDisturb = llDoNotDisturb;
        this.rlEndTime = rlEndTime;
        this.rlStartTime = rlStartTime;
        this.toolbar = toolbar;
        this.tvEndTime = tvEndTime;
        this.tvEndTimeText = tvEndTimeText;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeText = tvStartTimeText;
        // findViewById returns null when the id is absent, so these two fields depend on
        // activity_ute_zen holding both arrow ids.
        this.ivStartIcon = root.findViewById(R.id.iv_start_time_arrow);
        this.ivEndIcon = root.findViewById(R.id.iv_end_time_arrow);
    }

    public abstract void setViewModel(@Nullable ZenViewModel viewModel);

    @NonNull
    public static AbstractZenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied. The concrete binding is built with no binding component.
        return new ZenSettingsBinding(inflater.inflate(R.layout.activity_ute_zen, null, false), null);
    }
}
