/*
 * Base binding for sport_watch_home_fragment, exposing the card, scroll view, frame, image, text
 * view and two view-stub proxies, plus inflate entry points. WatchHomeBindingImpl fills these
 * fields from a 10-slot mapped array. It implements setViewModel by storing the model in
 * mWatchDetailViewModel and flagging a rebind.
 */
package sport.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

/**
 * Abstract base for the watch detail layout, with four observable-field slots.
 */
public abstract class WatchHomeBinding extends ViewDataBinding {

    /**
     * Read by WatchHomeBindingImpl at each binding pass. If it is null, every bound text is
     * cleared and the icon resource falls to 0.
     */
    public SportWatchDetailViewModel mWatchDetailViewModel;
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final NestedScrollView scrollView;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final TextView titleView;
    /**
     * Both are view-stub includes: their views and bindings exist only after the stub is inflated,
     * so check isInflated before using them.
     */
    public final ViewStubProxy includeFirst;
    public final ViewStubProxy includeSecond;

    public WatchHomeBinding(Object object, View view, ConstraintLayout constraintLayout, CardView cardView, NestedScrollView nestedScrollView, FrameLayout frameLayout, ImageView imageView, TextView textView, ViewStubProxy includeBinding, ViewStubProxy includeBinding2) {
        // The 4 slots match the LiveData registrations the Impl makes: 0 unit text, 1 calorie
        // text, 2 label text, 3 icon resource.
        super(object, view, 4);
        this.rootLayout = constraintLayout;
        this.cardView = cardView;
        this.scrollView = nestedScrollView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleView = textView;
        // The Impl passes the stub from slot 7 (view_stub_common) as includeFirst and the one from
        // slot 6 (view_stub_montain) as includeSecond.
        this.includeFirst = includeBinding;
        this.includeSecond = includeBinding2;
    }

    public abstract void setViewModel(SportWatchDetailViewModel viewModel);

    public static WatchHomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WatchHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast to WatchHomeBinding relies on the binding component creating
        // WatchHomeBindingImpl for this layout.
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_watch_home_fragment, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
