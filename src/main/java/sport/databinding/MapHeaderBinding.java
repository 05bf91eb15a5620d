package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.MapViewModel;

public abstract class MapHeaderBinding extends ViewDataBinding {

    public final TextView mapTitle;

    public MapViewModel mapViewModel;

    public MapHeaderBinding(Object bindingComponent, View root, TextView mapTitle) {
        // Reserves three observable local field slots for the concrete binding.
        super(3, root, bindingComponent);
        this.mapTitle = mapTitle;
    }

    public abstract void setMapViewModel(MapViewModel mapViewModel);
}
