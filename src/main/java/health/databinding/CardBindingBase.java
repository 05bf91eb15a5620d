/*
 * Abstract base for a data-bound animation goal card. It holds final references to the card's
 * views, which a subclass passes in after mapping them from the inflated layout. It also holds the
 * AnimationViewModel that the subclass's setViewModel stores and its binding pass reads.
 */
package health.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qgame.animplayer.AnimView;
import com.transsion.module.health.viewmodel.AnimationViewModel;

public abstract class CardBindingBase extends ViewDataBinding {
    public static final int dataVariableId = 0;
    /**
     * Null until setViewModel is called. While it is null, HealthDashboardBinding binds every
     * observed value as empty and the goal type as 0.
     */
    public AnimationViewModel mViewmodel;
    public final LinearLayout animationLayout3CircleData;
    public final TextView animationGoalTips;
    public final TextView animationSecondGoalText;
    public final AppCompatImageView animationAllGoalIv;
    public final ConstraintLayout animationReportContainer;
    public final AppCompatTextView animationTvRecordTips;
    public final CardView animationRvPromotion;
    public final AnimView animationPlayView;
    public final TextView animationThirdGoalText;
    public final TextView animationFirstGoalText;

    public CardBindingBase(Object bindingComponent, View root, LinearLayout animationLayout3CircleData,
            TextView animationGoalTips, TextView animationSecondGoalText, AppCompatImageView animationAllGoalIv,
            ConstraintLayout animationReportContainer, AppCompatTextView animationTvRecordTips,
            CardView animationRvPromotion, AnimView animationPlayView, TextView animationThirdGoalText,
            TextView animationFirstGoalText) {
        // The 4 is the number of observable slots; HealthDashboardBinding registers its LiveData
        // in slots 0 to 3.
        super(bindingComponent, root, 4);
        this.animationLayout3CircleData = animationLayout3CircleData;
        this.animationGoalTips = animationGoalTips;
        this.animationSecondGoalText = animationSecondGoalText;
        this.animationAllGoalIv = animationAllGoalIv;
        this.animationReportContainer = animationReportContainer;
        this.animationTvRecordTips = animationTvRecordTips;
        this.animationRvPromotion = animationRvPromotion;
        this.animationPlayView = animationPlayView;
        this.animationThirdGoalText = animationThirdGoalText;
        this.animationFirstGoalText = animationFirstGoalText;
    }

    /**
     * HealthDashboardBinding's implementation stores the model, sets its view-model dirty bit and
     * requests a rebind.
     */
    public abstract void setViewModel(AnimationViewModel viewModel);
}
