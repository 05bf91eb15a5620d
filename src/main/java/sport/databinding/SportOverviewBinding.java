/*
 * Holds the cover image, pager, tab strip and two dividers of one layout as final fields, with no
 * observed data sources. It offers inflate methods that build the binding through the default
 * binding component.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class SportOverviewBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView ivCover;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final View dividerTop;
    public final View dividerBottom;

    static {
        DEFAULT_VALUE = 0;
    }

    public SportOverviewBinding(Object _bindingComponent, View _root,
                                ImageView ivCover, ViewPager2 viewPager,
                                TabLayout tabLayout, View dividerTop, View dividerBottom) {
        // Zero observable slots: this layout tracks no LiveData or observable fields.
        super(_bindingComponent, _root, 0);
        this.ivCover = ivCover;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public static SportOverviewBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and unattached; the caller must add the root view itself.
        return inflate(inflater, null, false);
    }

    public static SportOverviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_fragment_sport, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
