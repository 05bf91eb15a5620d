/*
 * Abstract data-binding holder for the run home screen: it keeps a SportRunHomeViewModel field
 * plus final references to two buttons, a Lottie animation view, a divider, text views and image
 * views, all handed in through the constructor by a concrete subclass. The static inflate
 * overloads build it from the sport_fragment_run layout through ViewDataBinding.inflateInternal
 * with the default binding component, and the subclass supplies setViewModel.
 */
package sport.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.transsion.module.sport.viewmodel.SportRunHomeViewModel;

public abstract class ActivityRunHomeBinding extends ViewDataBinding {

    public SportRunHomeViewModel mSportRunHomeViewModel;
    public final Button startButton;
    public final Button stopButton;
    public final LottieAnimationView lottieView;
    public final View dividerView;
    public final TextView titleView;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final ImageView iconBottom;
    public final TextView labelStart;
    public final TextView labelEnd;
    public final ImageView iconExtra;

    public ActivityRunHomeBinding(Object object, View view, Button button, Button button1, LottieAnimationView lottieAnimationView, View view1, TextView textView, ImageView imageView, ImageView imageView1, ImageView imageView2, ImageView imageView3, TextView textView1, TextView textView2, ImageView imageView4) {
        // The 4 is the count of observable local fields this binding can track, as ViewDataBinding
        // expects in its third argument.
        super(object, view, 4);
        this.startButton = button;
        this.stopButton = button1;
        this.lottieView = lottieAnimationView;
        this.dividerView = view1;
        this.titleView = textView;
        this.iconLeft = imageView;
        this.iconRight = imageView1;
        this.iconTop = imageView2;
        this.iconBottom = imageView3;
        this.labelStart = textView1;
        this.labelEnd = textView2;
        this.iconExtra = imageView4;
    }

    public abstract void setViewModel(SportRunHomeViewModel viewModel);

    public static ActivityRunHomeBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated root comes back detached and its
        // layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static ActivityRunHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_run, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
