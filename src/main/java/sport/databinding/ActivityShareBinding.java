/*
 * Holds the stats header's views and three view-model fields. A subclass looks up the views and
 * passes them in, then fills the model fields through the abstract setters.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel;

/**
 * Base of sport_mapdata_detail, the stats header above a workout's map.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView mapLogo;
    public final TextView caloriesView;
    public final TextView distanceView;
    /**
     * In the Sw600dp subclass this shows the workout duration, and detailView shows the start
     * time.
     */
    public final TextView infoView;
    public final TextView paceView;
    /**
     * Shows the share pace while paceView shows the stats pace; the Sw600dp subclass keeps exactly
     * one pair visible.
     */
    public final TextView secondaryView;
    public final TextView detailView;
    public SportRunDetailViewModel settingsModel;
    public SportActivityShareViewModel shareModel;
    public MapViewModel mapModel;

    public ActivityShareBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout,
            ImageView mapLogo, TextView caloriesView, TextView distanceView, TextView infoView, TextView paceView,
            TextView secondaryView, TextView detailView) {
        // localFieldCount is how many LiveData slots can be observed; the Sw600dp subclass passes
        // 7, one per slot it registers.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.mapLogo = mapLogo;
        this.caloriesView = caloriesView;
        this.distanceView = distanceView;
        this.infoView = infoView;
        this.paceView = paceView;
        this.secondaryView = secondaryView;
        this.detailView = detailView;
    }

    public abstract void setSettingsModel(SportRunDetailViewModel settingsModel);

    public abstract void setShareModel(SportActivityShareViewModel shareModel);

    /**
     * The Sw600dp subclass implements this as a no-op, so mapModel stays null there.
     */
    public abstract void setMapModel(MapViewModel mapModel);
}
