/*
 * Declares the views, included bindings and two view-model variables of the sport run map screen,
 * which the generated subclass fills in and binds; inflate builds the binding from the
 * sport_fragment_sport_run_map layout using the default binding component.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.view.widget.MapView;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;

public abstract class SportRunningRecordBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public SportRunningRecordBinding(Object _bindingComponent, View _root
        , RecordingMapLayoutBinding recordingMapLayout, RelativeLayout signalLayout
        , ImageView backIcon, ImageView ivBgMap
        , ImageView logoIcon, MapView map
        , View mapCover, MapHeaderBinding mapTipBinding
        , RelativeLayout tipLayout) {
        // The 5 is the number of observable slots ViewDataBinding keeps, matching the five
        // localFieldId cases the implementation's onFieldChange handles.
        super(_bindingComponent, _root, 5);
        this.recordingMapLayout = recordingMapLayout;
        this.signalLayout = signalLayout;

        this.backIcon = backIcon;
        // The ivBgMap argument is stored under the name satelliteIcon.
        this.satelliteIcon = ivBgMap;
        this.logoIcon = logoIcon;
        this.mapView = map;
        this.mapCover = mapCover;
        this.mapTipBinding = mapTipBinding;
        this.tipLayout = tipLayout;
    }
    public final RecordingMapLayoutBinding recordingMapLayout;
    public final RelativeLayout signalLayout;

    public final ImageView backIcon;
    public final ImageView satelliteIcon;
    public final ImageView logoIcon;
    public final MapView mapView;
    public final View mapCover;
    public final MapHeaderBinding mapTipBinding;
    public final RelativeLayout tipLayout;
    /**
     * Only the implementation's setters mark dirty flags and request a rebind; writing these
     * fields directly schedules nothing.
     */
    public MapViewModel mapViewModel;
    public SportRunningRecordActivityViewModel runningRecordViewModel;
    public abstract void setMapViewModel(MapViewModel mapViewModel);
    public abstract void setRunningRecordViewModel(SportRunningRecordActivityViewModel runningRecordViewModel);

    public static SportRunningRecordBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a view tree that is not attached to any
        // parent.
        return inflate(inflater, null, false);
    }

    public static SportRunningRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_sport_run_map, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
