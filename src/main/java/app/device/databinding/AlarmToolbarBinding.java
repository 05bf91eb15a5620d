/*
 * Abstract data-binding base for an alarm toolbar, holding two text views, an image, a toolbar and
 * an AlarmViewModel for subclasses. Its static inflate builds the alarm list layout and returns
 * that view wrapped in a DeviceAlarmBinding.
 */
package app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.AlarmViewModel;

public abstract class AlarmToolbarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public AlarmViewModel mViewModel;

    public final TextView titleText2;

    public final TextView subtitleText;

    public final ImageView imageView;

    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public AlarmToolbarBinding(Object _bindingComponent, View _root, TextView titleText2,
            TextView subtitleText, ImageView imageView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.titleText2 = titleText2;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AlarmViewModel viewModel);

    public static AlarmToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false lets root supply layout parameters without adding the
        // view. The view is then added by hand only when the caller asked for it and root is
        // non-null, so a null root returns an unattached view.
        View view = inflater.inflate(R.layout.device_fragment_alarm_list, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // The wrapper is built with a null binding component, so no custom DataBindingComponent is
        // supplied.
        return new DeviceAlarmBinding(view, null);
    }
}
