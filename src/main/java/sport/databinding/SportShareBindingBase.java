package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SportShareBindingBase extends ViewDataBinding {

    public static final int DEFAULT_LAYOUT;

    public final SportTitleBarBinding titleBar;

    static {
        DEFAULT_LAYOUT = 0;
    }

    public SportShareBindingBase(Object _bindingComponent, View _root, SportTitleBarBinding titleBar) {
        // 1 matches the single slot 0, the title bar, which SportShareBindingImpl2's p() handles.
        super(1, _root, _bindingComponent);
        this.titleBar = titleBar;
    }
}
