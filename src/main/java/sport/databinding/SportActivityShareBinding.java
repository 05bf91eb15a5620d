/*
 * Abstract data-binding holder for the sport_share_include_sport layout, exposing its share image
 * and four text views. SportActivityShareBindingImpl fills these fields from mapped views and
 * implements setViewModel. The inflate overloads delegate to ViewDataBinding.inflateInternal with
 * the default component, and the short form uses no parent and no attach.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;

public abstract class SportActivityShareBinding extends ViewDataBinding {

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

    public SportActivityShareBinding(Object _bindingComponent, View _root, ImageView shareImage,
            TextView kcalText, TextView kmText, TextView paceText, TextView unitText) {
        // 7 reserves observable slots 0 through 6, which SportActivityShareBindingImpl fills with
        // the view model's seven LiveData fields through updateLiveDataRegistration.
        super(_bindingComponent, _root, 7);
        this.shareImage = shareImage;
        this.kcalText = kcalText;
        this.kmText = kmText;
        this.paceText = paceText;
        this.unitText = unitText;
    }

    public abstract void setViewModel(SportActivityShareViewModel viewModel);

    public static SportActivityShareBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportActivityShareBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_share_include_sport, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
