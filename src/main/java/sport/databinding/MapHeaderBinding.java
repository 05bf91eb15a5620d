/*
 * Abstract data-binding class for the sport_map_tip_layout layout. It holds the mapTitle view and
 * a mapViewModel field, and both inflate overloads build the views through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.MapViewModel;

public abstract class MapHeaderBinding extends ViewDataBinding {

    public final TextView mapTitle;

    public MapViewModel mapViewModel;

    public MapHeaderBinding(Object bindingComponent, View root, TextView mapTitle) {
        // Three is the number of local field slots reserved for observed data in the library's
        // change tracking.
        super(bindingComponent, root, 3);
        this.mapTitle = mapTitle;
    }

    public abstract void setMapViewModel(MapViewModel mapViewModel);

    public static MapHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MapHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_map_tip_layout, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
