package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for the tabbed layout. titleBar is an included binding, and the one observable-field slot
 * is the one SportTitleBinding uses for it.
 */
public abstract class SportTabsBinding extends ViewDataBinding {

    public final TabLayout sportTabs;
    public final SportMapControlsBinding titleBar;
    public final ViewPager2 viewPager;

    public SportTabsBinding(Object object, View view, TabLayout tabLayout, SportMapControlsBinding sportMapControlsBinding, ViewPager2 viewPager2) {
        super(1, view, object);
        this.sportTabs = tabLayout;
        this.titleBar = sportMapControlsBinding;
        this.viewPager = viewPager2;
    }
}
