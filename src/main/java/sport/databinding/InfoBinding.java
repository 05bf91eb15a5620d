/*
 * Abstract binding holder for a sport list row inflated from sport_item_motion_list_item, keeping
 * a SportListItem model and final references to one image view and three text views;
 * InfoDetailBinding below extends it and fills these in.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sport.SportListItem;

public abstract class InfoBinding extends ViewDataBinding {

    public SportListItem mInfoModel;
    public final ImageView titleIcon;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView hintView;

    /**
     * Views are stored in argument order, and the 0 tells ViewDataBinding that no observable local
     * fields are tracked.
     */
    public InfoBinding(Object object, View view, ImageView imageView, TextView textView, TextView textView1, TextView textView2) {
        super(object, view, 0);
        this.titleIcon = imageView;
        this.valueView = textView;
        this.subtitleView = textView1;
        this.hintView = textView2;
    }

    public abstract void setInfoModel(SportListItem infoModel);

    public static InfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_item_motion_list_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
