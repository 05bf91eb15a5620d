/*
 * Plain view binding for a list layout that holds its root LinearLayout, RecyclerView and Toolbar.
 * getRoot returns the LinearLayout, and nothing is bound, observed or scheduled.
 */
package app.device.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class IncludeListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;


    public IncludeListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView list,
        final Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.list = list;
        this.toolbar = toolbar;

    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
