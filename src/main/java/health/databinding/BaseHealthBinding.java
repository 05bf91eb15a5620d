/*
 * Abstract data-binding holder for a card layout with a root frame, a left and a right image, and
 * a bottom caption. Concrete subclasses such as SleepStatusBinding pass those views in and
 * implement setViewModel to push HealthViewModel data into them.
 */
package health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.viewmodel.HealthViewModel;

public abstract class BaseHealthBinding extends ViewDataBinding {

    public final ImageView leftImage;

    public final FrameLayout frameLayout;

    public final ImageView rightImage;

    public final TextView bottomText;

    public HealthViewModel viewModel;

    public BaseHealthBinding(Object component, View view, FrameLayout frameLayout, ImageView leftImage, ImageView rightImage, TextView bottomText) {
        // Passes 4 as the number of LiveData observer slots that ViewDataBinding reserves for this
        // binding.
        super(component, view, 4);
        this.frameLayout = frameLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.bottomText = bottomText;
    }

    public abstract void setViewModel(HealthViewModel viewModel);
}
