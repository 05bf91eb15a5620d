/*
 * Holds the divider line, tab strip, included title-bar binding and pager of the share layout, and
 * creates the binding for that layout through inflate.
 */
package sport.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final View lineView;
    public final TabLayout tabLayout2;
    /**
     * Binding of the included title bar; the subclass observes it so its changes mark this binding
     * dirty.
     */
    public final SportMapControlsBinding titleBarBinding;
    public final ViewPager2 viewPager2;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabPagerBinding(Object component, View root, View lineView2, TabLayout tabLayout22, SportMapControlsBinding titleBarBinding2, ViewPager2 viewPager22) {
        // The 1 matches the single slot 0 that TabPagerBindingImpl.p() handles.
        super(component, root, 1);
        this.lineView = lineView2;
        this.tabLayout2 = tabLayout22;
        this.titleBarBinding = titleBarBinding2;
        this.viewPager2 = viewPager22;
    }

    public static TabPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater; the one-argument form builds the tree
        // detached.
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_share, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
