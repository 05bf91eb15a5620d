/*
 * Stores the views passed in: getRoot meets the ViewBinding contract by returning the LinearLayout
 * root, and recyclerView and toolbar are final public fields. No inflation or view lookup happens
 * in this class.
 */
package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for the week picker layout.
 */
public final class WeekBinding implements ViewBinding {
    private final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public WeekBinding(LinearLayout root, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
