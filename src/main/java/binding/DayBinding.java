/*
 * Keeps the views it is given: getRoot returns the LinearLayout root, as ViewBinding requires,
 * while rvDate, rvWeek and toolbar are final public fields for callers to fill and listen on.
 * Nothing is inflated or looked up here.
 */
package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for the day picker layout.
 */
public final class DayBinding implements ViewBinding {
    private final LinearLayout root;
    public final RecyclerView rvDate;
    public final RecyclerView rvWeek;
    public final Toolbar toolbar;

    public DayBinding(LinearLayout root, RecyclerView rvDate, RecyclerView rvWeek, Toolbar toolbar) {
        this.root = root;
        this.rvDate = rvDate;
        this.rvWeek = rvWeek;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
