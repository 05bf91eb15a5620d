/*
 * View binding for the connect notice card. inflate inflates the layout against the given parent
 * and optionally adds it. It then looks up the five child views by id and passes them with the
 * root into the private constructor, so the fields are fixed once inflate returns.
 */
package app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.transsion.module.device.R;

/**
 * View binding of the connect notice: the text, the don't-remind box, the supported-watches link
 * and the confirm button.
 */
public final class DeviceConnectNoticeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView tvSupportDevice;
    @NonNull
    public final TextView tvISee;

    private DeviceConnectNoticeBinding(@NonNull View rootView, @NonNull CardView cardView, @NonNull TextView tvContent,
            @NonNull CheckBox checkBox, @NonNull TextView tvSupportDevice, @NonNull TextView tvISee) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvContent = tvContent;
        this.checkBox = checkBox;
        this.tvSupportDevice = tvSupportDevice;
        this.tvISee = tvISee;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceConnectNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params that match that
        // parent's type. Attaching is done separately below.
        View root = inflater.inflate(R.layout.device_connect_notice, parent, false);
        // parent is marked nullable, but attachToParent true needs a non-null parent, or addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new DeviceConnectNoticeBinding(root, root.findViewById(R.id.card_view), root.findViewById(R.id.tv_content),
                root.findViewById(R.id.check_box), root.findViewById(R.id.tv_support_device), root.findViewById(R.id.tv_i_see));
    }
}
