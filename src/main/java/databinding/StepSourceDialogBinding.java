/*
 * Binds the step source dialog's content view. bind looks up the two texts, the device list, the
 * sub text and the card button under the given root, then passes them with the root to the
 * constructor. The root is kept as a plain View, so any layout type can serve as the root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.transsion.module.health.R;

/**
 * View binding of the step source dialog: the phone row, the watches and the close button.
 */
public final class StepSourceDialogBinding implements ViewBinding {
    public final View rootView;
    public final TextView tvContent;
    public final TextView tvPhoneName;
    public final RecyclerView rvDevice;
    public final TextView tvSubContent;
    public final CardView btnCardview;

    public StepSourceDialogBinding(View rootView, TextView tvContent, TextView tvPhoneName,
            RecyclerView rvDevice, TextView tvSubContent, CardView btnCardview) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvPhoneName = tvPhoneName;
        this.rvDevice = rvDevice;
        this.tvSubContent = tvSubContent;
        this.btnCardview = btnCardview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No root type is assumed, but each child must match its field's type or the lookup throws
     * ClassCastException.
     */
    public static StepSourceDialogBinding bind(View root) {
        return new StepSourceDialogBinding(root, root.findViewById(R.id.tv_content), root.findViewById(R.id.tv_phone_name),
                root.findViewById(R.id.rv_device), root.findViewById(R.id.tv_sub_content),
                root.findViewById(R.id.btn_cardview));
    }
}
