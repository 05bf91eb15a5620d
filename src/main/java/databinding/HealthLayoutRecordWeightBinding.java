/*
 * Wraps the record-weight panel. bind casts the given view to LinearLayout and finds its record
 * text by id. The exercise plan binding calls bind on its included panel.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.module.health.R;

/**
 * View binding of the exercise plan's record-weight panel.
 */
public final class HealthLayoutRecordWeightBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvRecord;

    private HealthLayoutRecordWeightBinding(LinearLayout rootView, TextView tvRecord) {
        this.rootView = rootView;
        this.tvRecord = tvRecord;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A root that is not a LinearLayout throws ClassCastException; a missing id leaves tvRecord
     * null.
     */
    public static HealthLayoutRecordWeightBinding bind(View root) {
        return new HealthLayoutRecordWeightBinding((LinearLayout) root, root.findViewById(R.id.tv_record));
    }
}
