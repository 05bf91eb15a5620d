/*
 * Abstract data-binding holder for the sport_activity_watch_share layout, whose only exposed
 * member is the included title bar binding; SportWatchShareBinding supplies it from mapped views.
 * The inflate overloads go through ViewDataBinding.inflateInternal with the default component, and
 * the short form inflates detached with no parent.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SportShareBindingBase extends ViewDataBinding {

    public static final int DEFAULT_LAYOUT;

    public final SportMapControlsBinding titleBar;

    static {
        DEFAULT_LAYOUT = 0;
    }

    public SportShareBindingBase(Object _bindingComponent, View _root, SportMapControlsBinding titleBar) {
        // 1 matches the single slot 0, the title bar, which SportWatchShareBinding's p() handles.
        super(_bindingComponent, _root, 1);
        this.titleBar = titleBar;
    }

    public static SportShareBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportShareBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_activity_watch_share, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
