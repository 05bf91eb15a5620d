/*
 * Holds the views of a menstrual card that contains a list, for MenstrualListBindingImpl to fill
 * from HealthViewModel. The four observable slots reserved here are the ones the implementation
 * registers for card visibility, text, a circle flag and a card status.
 */
package health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.module.health.viewmodel.HealthViewModel;

public abstract class AbstractMenstrualListBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final ConstraintLayout constraintContainer;

    public final ImageView iconView;

    public final RecyclerView recyclerList;

    public HealthViewModel mViewModel;

    public AbstractMenstrualListBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ConstraintLayout constraintContainer, ImageView iconView, RecyclerView recyclerList) {
        // Local field count 4 matches the ids 0 to 3 that the subclass dispatches in
        // onFieldChange.
        super(_bindingComponent, _root, 4);
        this.frameLayout = frameLayout;
        this.constraintContainer = constraintContainer;
        this.iconView = iconView;
        this.recyclerList = recyclerList;
    }

    public abstract void setViewModel(HealthViewModel viewModel);
}
