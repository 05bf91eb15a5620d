/*
 * Holds the data container and the indoor-only view of a watch workout's detail data layout. It
 * also holds the view model that a subclass assigns through setViewModel.
 */
package sport.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

/**
 * Base of sport_layout_watch_detail_two, the data grid of a watch workout's detail page.
 */
public abstract class WatchDetailDataBinding extends ViewDataBinding {

    public final ConstraintLayout dataContainer;
    public final View indoorOnlyView;
    public SportWatchDetailViewModel mViewModel;

    public WatchDetailDataBinding(Object bindingComponent, View root, ConstraintLayout dataContainer, View indoorOnlyView) {
        // 7 observable-field slots are reserved for the subclass's registrations.
        super(bindingComponent, root, 7);
        this.dataContainer = dataContainer;
        this.indoorOnlyView = indoorOnlyView;
    }

    public abstract void setViewModel(SportWatchDetailViewModel viewModel);
}
