package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sport.InfoModel;

/**
 * Base for the info layout; the four views are set once by the subclass constructor.
 */
public abstract class InfoBinding extends ViewDataBinding {

    public InfoModel mInfoModel;
    public final ImageView titleIcon;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView hintView;

    public InfoBinding(Object object, View view, ImageView imageView, TextView textView, TextView textView1, TextView textView2) {
        // No observable-field slots, so a subclass rebinds only when a new model is set or on
        // invalidation.
        super(0, view, object);
        this.titleIcon = imageView;
        this.valueView = textView;
        this.subtitleView = textView1;
        this.hintView = textView2;
    }

    public abstract void setInfoModel(InfoModel infoModel);
}
