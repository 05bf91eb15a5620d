/*
 * Abstract binding for the main health screen layout. It holds final references to the screen's
 * views, including several fields typed as bindings of other card layouts, together with the
 * HealthViewModel that a subclass's setViewModel stores. inflate() is the entry point: it inflates
 * health_fragment_health through the data binding library, which picks the generated subclass for
 * that layout. The constructor then only copies the views that subclass hands in.
 */
package health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;
import com.transsion.widgetslib.view.damping.OSDampingLayout;

public abstract class HealthMainBindingBase extends ViewDataBinding {
    public static final int dataVariableId = 0;
    /**
     * Null until a subclass's setViewModel stores a model; the base class itself never reads it.
     */
    public HealthViewModel viewModel;
    public final ConstraintLayout bgProcessTips;
    public final ConstraintLayout stepLayout;
    public final ConstraintLayout guideLayout;
    public final ConstraintLayout titleLayout;
    public final OSDampingLayout dampingLayout;
    public final FrameLayout headerFrame;
    public final ConstraintLayout goalLayout;
    public final Flow goalFlow;
    public final AbstractBloodOxyCardBinding bloodOxyCard;
    public final AbstractHeartRateBinding heartRateCard;
    public final AbstractMenstrualListBinding menstrualLayout;
    public final AbstractMarqueeCardBinding recentSportCard;
    public final BaseHealthBinding sleepCard;
    public final ThreeCircleBinding threeCircle;
    public final LineChartBinding weightCard;
    public final ImageView guideMask;
    public final ImageView bgProcessTipsClose;
    public final ImageView durationIcon;
    public final ImageView ivLoading;
    public final ImageView sportLogo;
    public final ImageView durationArrow;
    public final RelativeLayout sportRow1;
    public final RelativeLayout planFragment;
    public final TextView bgProcessTipsText;
    public final TextView guideTips;
    public final TextView titleText;

    public HealthMainBindingBase(Object bindingComponent, View root, ConstraintLayout bgProcessTips,
            ConstraintLayout stepLayout, ConstraintLayout guideLayout, ConstraintLayout titleLayout,
            OSDampingLayout dampingLayout, FrameLayout headerFrame, ConstraintLayout goalLayout, Flow goalFlow,
            AbstractBloodOxyCardBinding bloodOxyCard, AbstractHeartRateBinding heartRateCard,
            AbstractMenstrualListBinding menstrualLayout, AbstractMarqueeCardBinding recentSportCard,
            BaseHealthBinding sleepCard, ThreeCircleBinding threeCircle, LineChartBinding weightCard,
            ImageView guideMask, ImageView bgProcessTipsClose, ImageView durationIcon, ImageView ivLoading,
            ImageView sportLogo, ImageView durationArrow, RelativeLayout sportRow1,
            RelativeLayout planFragment, TextView bgProcessTipsText, TextView guideTips, TextView titleText) {
        // 9 is the number of observable slots a subclass may register LiveData or observables in.
        super(bindingComponent, root, 9);
        this.bgProcessTips = bgProcessTips;
        this.stepLayout = stepLayout;
        this.guideLayout = guideLayout;
        this.titleLayout = titleLayout;
        this.dampingLayout = dampingLayout;
        this.headerFrame = headerFrame;
        this.goalLayout = goalLayout;
        this.goalFlow = goalFlow;
        this.bloodOxyCard = bloodOxyCard;
        this.heartRateCard = heartRateCard;
        this.menstrualLayout = menstrualLayout;
        this.recentSportCard = recentSportCard;
        this.sleepCard = sleepCard;
        this.threeCircle = threeCircle;
        this.weightCard = weightCard;
        this.guideMask = guideMask;
        this.bgProcessTipsClose = bgProcessTipsClose;
        this.durationIcon = durationIcon;
        this.ivLoading = ivLoading;
        this.sportLogo = sportLogo;
        this.durationArrow = durationArrow;
        this.sportRow1 = sportRow1;
        this.planFragment = planFragment;
        this.bgProcessTipsText = bgProcessTipsText;
        this.guideTips = guideTips;
        this.titleText = titleText;
    }

    public abstract void setViewModel(HealthViewModel healthViewModel);

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters. No binding component is passed, and the generic return of inflateInternal
     * yields this type.
     */
    public static HealthMainBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.health_fragment_health, root, attachToRoot, null);
    }
}
