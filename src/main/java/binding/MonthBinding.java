/*
 * Stores the views passed in: getRoot meets the ViewBinding contract by returning the LinearLayout
 * root, and rvMonth and toolbar are final public fields. No inflation or view lookup happens in
 * this class.
 */
package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for the month picker layout.
 */
public final class MonthBinding implements ViewBinding {
    private final LinearLayout root;
    public final RecyclerView rvMonth;
    public final Toolbar toolbar;

    public MonthBinding(LinearLayout root, RecyclerView rvMonth, Toolbar toolbar) {
        this.root = root;
        this.rvMonth = rvMonth;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
