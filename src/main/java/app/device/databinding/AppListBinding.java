/*
 * Abstract binding for a screen that holds a toolbar and an empty-state text view. It also has an
 * AppListViewModel field, which a concrete subclass fills and applies through setViewModel.
 */
package app.device.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.viewmodel.AppListViewModel;

public abstract class AppListBinding extends ViewDataBinding {
    public final TextView tvEmpty;
    public final Toolbar toolbar;
    public AppListViewModel viewModel;
    public AppListBinding(Object _bindingComponent, View _root, TextView tvEmpty, Toolbar toolbar) {
        // Passing 0 reserves no observable slots, so this layout tracks no LiveData of its own.
        super(_bindingComponent, _root, 0);
        this.tvEmpty = tvEmpty;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AppListViewModel viewModel);

    public static final int layoutVersion = 0;
}
