/*
 * Binds a layout of a tab strip, a pager, an image and two plain views that has no variables. The
 * public constructor maps the view tree once into a 6-slot array, and the private one casts those
 * slots into the base-class fields. There are no binding expressions, so invalidateAll only
 * requests a rebind and executeBindings does nothing.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.transsion.module.sport.R;

/**
 * Binding of sport_fragment_sport, the sport tab: tab strip, pager and the two fading dividers.
 * It holds no variables.
 */
public final class SportMountainFragment extends SportOverviewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indices the private constructor casts: 4 becomes the
        // TabLayout and 5 the ViewPager2. Slots 1 to 3 come from the layout's own binding tags.
        sViewsWithIds.put(R.id.sport_tabs, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    public SportMountainFragment(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SportMountainFragment(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ViewPager2) bindings[5], (TabLayout) bindings[4],
                (View) bindings[2], (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.ivCover.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs last, after the root is tagged with this binding, so the scheduled pass sees
        // every field assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // No flag is ever set, so no pending work is ever reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected because no variable exists.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
