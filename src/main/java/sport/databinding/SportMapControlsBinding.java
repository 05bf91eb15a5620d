package sport.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.widget.TitleBarProperty;

/**
 * Abstract binding for two map control icons and a title bar overlay variable, which subclasses
 * set through setOverlay.
 */
public abstract class SportMapControlsBinding extends ViewDataBinding {
    public final ImageView endIcon;

    public TitleBarProperty overlayView;

    public final ImageView startIcon;

    public abstract void setOverlay(TitleBarProperty titleBarProperty);

    public SportMapControlsBinding(Object bindingComponent, View rootView, ImageView imageView,
                                   ImageView imageView2) {
        super(0, rootView, bindingComponent);
        this.startIcon = imageView;
        this.endIcon = imageView2;
    }
}
