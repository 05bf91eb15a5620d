package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single TextView. Like ImageBindingBase, it passes 0 to the base
 * constructor.
 */
public abstract class SportTextBinding extends ViewDataBinding {

    public static final int DEFAULT_LAYOUT;

    public final TextView textView;

    static {
        DEFAULT_LAYOUT = 0;
    }

    public SportTextBinding(Object _bindingComponent, View _root, TextView textView) {
        super(0, _root, _bindingComponent);
        this.textView = textView;
    }
}
