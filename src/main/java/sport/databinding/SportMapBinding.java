/*
 * Declares the abstract data binding for the sport_fragment_detail_tracker layout: it holds the
 * included share header and map header bindings, the map, pager container, loading view and icon,
 * and exposes three view-model variables that concrete subclasses must set through the abstract
 * setters. The static inflate methods build an instance through the library's inflateInternal with
 * the default binding component.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.widget.MapView;
import com.transsion.module.sport.view.widget.ViewPager2Container;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel;
import com.transsion.widgetslib.view.OSLoadingView;

public abstract class SportMapBinding extends ViewDataBinding {

    public MapViewModel mapModel;

    public SportActivityShareViewModel shareModel;

    public SportRunDetailViewModel settingsModel;
    public final ActivityShareBinding headerView;
    public final MapHeaderBinding controlsView;
    public final ImageView iconView;
    public final MapView mapView;
    public final OSLoadingView loadingView;
    public final ViewPager2Container pagerContainer;

    public static final int ROOT_ID = 0;

    public abstract void setMapModel(MapViewModel viewModel);

    public abstract void setSettingsModel(SportRunDetailViewModel viewModel);

    public abstract void setShareModel(SportActivityShareViewModel viewModel);

    public SportMapBinding(Object bindingComponent, View view, ActivityShareBinding activityShareBinding,
                           ViewPager2Container viewPager2Container, OSLoadingView oSLoadingView, MapView mapView, ImageView imageView, MapHeaderBinding mapHeaderBinding) {
        // The 3 is the local field count handed to ViewDataBinding, the number of observable slots
        // a subclass may register.
        super(bindingComponent, view, 3);
        this.headerView = activityShareBinding;
        this.pagerContainer = viewPager2Container;
        this.loadingView = oSLoadingView;
        this.mapView = mapView;
        this.iconView = imageView;
        this.controlsView = mapHeaderBinding;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static SportMapBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the caller's parent and attach choice straight through, so the parent is used for
     * layout parameters even when attachToRoot is false.
     */
    public static SportMapBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_detail_tracker, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
