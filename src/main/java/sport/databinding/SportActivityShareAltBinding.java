/*
 * Abstract data-binding holder for the sport_share_include_watch_one layout, exposing its share
 * image, four text views and a share view model field. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal with the default component, and the one-argument form inflates
 * with no parent and without attaching. setViewModel is left to a subclass.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;

public abstract class SportActivityShareAltBinding extends ViewDataBinding {

    public static final int DEFAULT_LAYOUT;

    public SportActivityShareViewModel mViewModel;

    public final ImageView shareImage;

    public final TextView kcalText;

    public final TextView kmText;

    public final TextView paceText;

    public final TextView unitText;

    static {
        DEFAULT_LAYOUT = 0;
    }

    public SportActivityShareAltBinding(Object _bindingComponent, View _root, ImageView shareImage,
            TextView kcalText, TextView kmText, TextView paceText, TextView unitText) {
        // 6 is the number of observable slots the base ViewDataBinding reserves, so a subclass can
        // register LiveData only under local ids 0 through 5.
        super(_bindingComponent, _root, 6);
        this.shareImage = shareImage;
        this.kcalText = kcalText;
        this.kmText = kmText;
        this.paceText = paceText;
        this.unitText = unitText;
    }

    public abstract void setViewModel(SportActivityShareViewModel viewModel);

    public static SportActivityShareAltBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportActivityShareAltBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_share_include_watch_one, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
