/*
 * Declares the abstract data binding for the sport_title_bar layout, holding its two control
 * icons; instances come from the static inflate methods, which go through the library's
 * inflateInternal with the default binding component.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.widget.TitleBarProperty;

/**
 * Abstract binding for two map control icons and a title bar overlay variable, which subclasses
 * set through setTitleBarProperty.
 */
public abstract class SportMapControlsBinding extends ViewDataBinding {
    public final ImageView endIcon;

    public TitleBarProperty overlayView;

    public final ImageView startIcon;

    public abstract void setTitleBarProperty(TitleBarProperty titleBarProperty);

    public SportMapControlsBinding(Object bindingComponent, View rootView, ImageView imageView,
                                   ImageView imageView2) {
        // Passes 0 as the local field count, so this binding registers no observable slots of its
        // own.
        super(bindingComponent, rootView, 0);
        this.startIcon = imageView;
        this.endIcon = imageView2;
    }

    /**
     * Uses a null parent and no attachment, leaving placement of the root view to the caller.
     */
    public static SportMapControlsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportMapControlsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_title_bar, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
