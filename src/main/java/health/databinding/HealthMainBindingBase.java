package health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.health.viewmodel.HealthViewModel;
import com.transsion.widgetslib.view.damping.OSDampingLayout;

/**
 * Base for the health main screen binding. It holds every bound view, the bindings of included
 * layouts and the view model. Mapping and rebinding belong to the subclass.
 */
public abstract class HealthMainBindingBase extends ViewDataBinding {
    public static final int dataVariableId = 0;
    public HealthViewModel mViewmodel;
    public final ConstraintLayout calorieCountLayout;
    public final ConstraintLayout carbonCountLayout;
    public final ConstraintLayout goalItem;
    public final ConstraintLayout menstrualListType;
    public final OSDampingLayout dampingLayout;
    public final FrameLayout contentFrame;
    public final ConstraintLayout healthAll;
    public final Flow goalFlow;
    /**
     * Fields typed as bindings hold the bindings of included layouts, not views. Reach their views
     * through those bindings.
     */
    public final AbstractBloodOxyCardBinding item3CircleGoalAll;
    public final AbstractHeartRateBinding itemCardCarbone;
    public final AbstractMenstrualListBinding itemCardCardHeart;
    public final AbstractMarqueeCardBinding morePlanContainer;
    public final ThreeCircleBinding viewLayout3CircleData;
    public final LineChartBinding viewLayout3CircleTips;
    public final AdditionalCardBinding additionalCard;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final ImageView sixthIcon;
    public final RelativeLayout topContainer;
    public final RelativeLayout morePlanTopContainer;
    public final TextView valCarbone;
    public final TextView valCardHeart;
    public final TextView titleText;

    /**
     * Arguments are stored exactly as given, with no null checks, so the subclass must pass each
     * view in parameter order.
     */
    public HealthMainBindingBase(Object bindingComponent, View root, ConstraintLayout calorieCountLayout,
            ConstraintLayout carbonCountLayout, ConstraintLayout goalItem, ConstraintLayout menstrualListType,
            OSDampingLayout dampingLayout, FrameLayout contentFrame, ConstraintLayout healthAll, Flow goalFlow,
            AbstractBloodOxyCardBinding item3CircleGoalAll, AbstractHeartRateBinding itemCardCarbone,
            AbstractMenstrualListBinding itemCardCardHeart, AbstractMarqueeCardBinding morePlanContainer,
            ThreeCircleBinding viewLayout3CircleData, LineChartBinding viewLayout3CircleTips,
            AdditionalCardBinding additionalCard, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon, RelativeLayout topContainer,
            RelativeLayout morePlanTopContainer, TextView valCarbone, TextView valCardHeart, TextView titleText) {
        // 9 is the number of local observable slots. Any slot id a subclass passes to
        // updateLiveDataRegistration must stay below it.
        super(bindingComponent, root, 9);
        this.calorieCountLayout = calorieCountLayout;
        this.carbonCountLayout = carbonCountLayout;
        this.goalItem = goalItem;
        this.menstrualListType = menstrualListType;
        this.dampingLayout = dampingLayout;
        this.contentFrame = contentFrame;
        this.healthAll = healthAll;
        this.goalFlow = goalFlow;
        this.item3CircleGoalAll = item3CircleGoalAll;
        this.itemCardCarbone = itemCardCarbone;
        this.itemCardCardHeart = itemCardCardHeart;
        this.morePlanContainer = morePlanContainer;
        this.viewLayout3CircleData = viewLayout3CircleData;
        this.viewLayout3CircleTips = viewLayout3CircleTips;
        this.additionalCard = additionalCard;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.topContainer = topContainer;
        this.morePlanTopContainer = morePlanTopContainer;
        this.valCarbone = valCarbone;
        this.valCardHeart = valCardHeart;
        this.titleText = titleText;
    }

    /**
     * The model's data is bound only after a rebind, not when the field is assigned.
     */
    public abstract void setViewModel(HealthViewModel healthViewModel);
}
