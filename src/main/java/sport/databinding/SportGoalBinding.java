/*
 * Abstract binding for the sport_activity_goal_setting layout. It holds six view references, one
 * of them a nested SportMapControlsBinding, plus a goalViewModel field. A concrete subclass
 * supplies setGoalViewModel, and the static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal using the default binding component.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.common.view.MarqueeTextView;
import com.transsion.module.sport.viewmodel.SportGoalSettingViewModel;

public abstract class SportGoalBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final CardView goalCard;
    public final MarqueeTextView titleMarquee;
    public final ImageView iconView;
    public final RecyclerView goalList;
    public final SportMapControlsBinding goalHeader;
    public final TextView goalTitle;

    public SportGoalSettingViewModel goalViewModel;

    public SportGoalBinding(Object component, View root, CardView goalCard, MarqueeTextView titleMarquee,
                                 ImageView iconView, RecyclerView goalList, SportMapControlsBinding goalHeader,
                                 TextView goalTitle) {
        // Reserves six local field slots for observed data in the library's change tracking.
        super(component, root, 6);
        this.goalCard = goalCard;
        this.titleMarquee = titleMarquee;
        this.iconView = iconView;
        this.goalList = goalList;
        this.goalHeader = goalHeader;
        this.goalTitle = goalTitle;
    }

    public abstract void setGoalViewModel(SportGoalSettingViewModel goalViewModel);

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    public static SportGoalBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportGoalBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_activity_goal_setting, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
