/*
 * Declares the view references of a card layout and the view model they display. The layout has a
 * marquee text line, a title, a subtitle, two icons, a frame and two containers. A concrete
 * subclass receives these views through the constructor and implements setViewModel to attach the
 * data.
 */
package health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.common.view.MarqueeTextView;
import com.transsion.module.health.viewmodel.HealthViewModel;

public abstract class AbstractMarqueeCardBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final LinearLayout linearContainer;

    public final ConstraintLayout constraintContainer;

    public final TextView titleText;

    public final MarqueeTextView marqueeText;

    public final TextView subtitleText;

    public HealthViewModel mViewModel;

    public AbstractMarqueeCardBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ImageView iconFirst, ImageView iconSecond,
                                         LinearLayout linearContainer, ConstraintLayout constraintContainer, TextView titleText, MarqueeTextView marqueeText,
                                         TextView subtitleText) {
        // Six is passed as the local field count, which gives the binding six slots for observed
        // fields. A subclass registers and dispatches them by index 0 to 5.
        super(_bindingComponent, _root, 6);
        this.frameLayout = frameLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.linearContainer = linearContainer;
        this.constraintContainer = constraintContainer;
        this.titleText = titleText;
        this.marqueeText = marqueeText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(HealthViewModel viewModel);
}
