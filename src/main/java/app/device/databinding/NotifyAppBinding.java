/*
 * Abstract binding that carries a NotifyAppUIBean and an AppListViewModel as plain public fields.
 * Its constructor takes the root view before the binding component, and it reserves one observable
 * slot.
 */
package app.device.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.bean.NotifyAppUIBean;
import com.transsion.module.device.viewmodel.AppListViewModel;

public abstract class NotifyAppBinding extends ViewDataBinding {
    public NotifyAppUIBean notifyAppBean;
    public AppListViewModel viewModel;
    public NotifyAppBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 1);
    }
}
