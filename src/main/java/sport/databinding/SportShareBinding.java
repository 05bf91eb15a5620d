/*
 * Abstract binding for the sport_fragment_tracker_share layout. It holds seventeen view references
 * plus the share, run-detail and user info view models. A subclass passes views from its mapped
 * binding array into the constructor and implements the four setters. The shown subclass's setters
 * store a model, mark a dirty bit and request a rebind, and its executeBindings reads the models
 * back. The static inflate overloads create the layout through ViewDataBinding.inflateInternal
 * with the default component.
 */
package sport.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.widget.MapView;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;
import com.transsion.module.sport.viewmodel.UserInfoViewModel;

public abstract class SportShareBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final ImageView mapBackground;
    public final CardView shareButton;
    public final FrameLayout cardContainer;
    public final ConstraintLayout cardData;
    public final FrameLayout shareFrame;
    public final ImageView shareIcon;
    public final ImageView headerIcon;
    public final TextView timeText;
    public final ImageView userAvatar;
    public final ImageView mapLogo;
    public final MapView mapView;
    public final TextView caloriesText;
    public final TextView distanceText;
    public final TextView titleText;
    public final TextView userDetailText;
    public final TextView speedText;
    public final TextView speedUnitText;

    /**
     * Set only by the subclass setters, and each may be null. In the shown subclass a null model
     * leaves every derived value at its null or zero default.
     */
    public SportActivityShareViewModel sportShareViewModel;
    public com.transsion.module.sport.viewmodel.SportRunDetailViewModel sportViewModel;
    public UserInfoViewModel userInfoViewModel;

    public SportShareBinding(Object bindingComponent, View root, int localFieldCount, ImageView mapBackground,
                                  CardView shareButton, FrameLayout cardContainer, ConstraintLayout cardData,
                                  FrameLayout shareFrame, ImageView shareIcon, ImageView headerIcon,
                                  TextView timeText, ImageView userAvatar, ImageView mapLogo,
                                  MapView mapView, TextView caloriesText, TextView distanceText,
                                  TextView titleText, TextView userDetailText, TextView speedText,
                                  TextView speedUnitText) {
        // localFieldCount goes straight to ViewDataBinding, so it must cover every LiveData slot
        // the subclass registers. SportShareActivityBinding passes 11, for ids 0 to 10.
        super(bindingComponent, root, localFieldCount);
        this.mapBackground = mapBackground;
        this.shareButton = shareButton;
        this.cardContainer = cardContainer;
        this.cardData = cardData;
        this.shareFrame = shareFrame;
        this.shareIcon = shareIcon;
        this.headerIcon = headerIcon;
        this.timeText = timeText;
        this.userAvatar = userAvatar;
        this.mapLogo = mapLogo;
        this.mapView = mapView;
        this.caloriesText = caloriesText;
        this.distanceText = distanceText;
        this.titleText = titleText;
        this.userDetailText = userDetailText;
        this.speedText = speedText;
        this.speedUnitText = speedUnitText;
    }

    /**
     * setMapViewModel is the one setter the shown subclass leaves empty, so only the other three
     * models reach its views.
     */
    public abstract void setMapViewModel(MapViewModel mapViewModel);
    public abstract void setSportShareViewModel(SportActivityShareViewModel sportShareViewModel);
    public abstract void setSportViewModel(com.transsion.module.sport.viewmodel.SportRunDetailViewModel sportViewModel);
    public abstract void setUserInfoViewModel(UserInfoViewModel userInfoViewModel);

    public static SportShareBinding inflate(android.view.LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false. The inflated root therefore gets no layout
        // parameters from a container, and the caller must add it.
        return inflate(inflater, null, false);
    }

    public static SportShareBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_tracker_share, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
