/*
 * Abstract data-binding holder for the sport_item_goal_set layout, exposing one TextView. It
 * reserves no observable slots. Both inflate overloads delegate to ViewDataBinding.inflateInternal
 * with the default binding component, and the single-argument form uses no parent and no attach.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SportTextBinding extends ViewDataBinding {

    public static final int DEFAULT_LAYOUT;

    public final TextView textView;

    static {
        DEFAULT_LAYOUT = 0;
    }

    public SportTextBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public static SportTextBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_item_goal_set, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
