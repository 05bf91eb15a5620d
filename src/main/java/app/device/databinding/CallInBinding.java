/*
 * Abstract binding for a screen with a root frame, an enable switch, a toolbar and a title.
 * Concrete subclasses store the CallInViewModel in setViewModel and bind it to these views.
 */
package app.device.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.viewmodel.CallInViewModel;

public abstract class CallInBinding extends ViewDataBinding {
    public final FrameLayout flRoot;
    public final Switch switchEnable;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public CallInViewModel viewModel;
    public CallInBinding(Object _bindingComponent, View _root, FrameLayout flRoot, Switch switchEnable, Toolbar toolbar, TextView tvTitle) {
        // Reserves two observable slots, so a subclass can watch at most two LiveData or
        // observable values, registered under ids 0 and 1.
        super(_bindingComponent, _root, 2);
        this.flRoot = flRoot;
        this.switchEnable = switchEnable;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(CallInViewModel viewModel);

    public static final int layoutVersion = 0;
}
