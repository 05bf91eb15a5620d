/*
 * Abstract binding holder for the run detail layout, sport_fragment_run_detail, with a tab row, an
 * included title bar binding and a ViewPager2; SportTitleBinding below fills in these references.
 * The static inflate overloads inflate that layout with the default binding component.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class SportTabsBinding extends ViewDataBinding {

    public final TabLayout sportTabs;
    public final SportMapControlsBinding titleBar;
    public final ViewPager2 viewPager;

    public SportTabsBinding(Object object, View view, TabLayout tabLayout, SportMapControlsBinding sportMapControlsBinding, ViewPager2 viewPager2) {
        // One observable local field is reserved, which the subclass uses for the included title
        // bar binding.
        super(object, view, 1);
        this.sportTabs = tabLayout;
        this.titleBar = sportMapControlsBinding;
        this.viewPager = viewPager2;
    }

    public static SportTabsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportTabsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_run_detail, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
