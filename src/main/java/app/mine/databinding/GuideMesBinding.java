/*
 * Data-binding base for the layout R.layout.mine_activity_guide_mes, exposing the messageText view
 * and the GuideMesViewModel variable. Subclasses such as GuideMesBindingImpl and
 * GuideMesCardBindingImpl implement setViewModel. messageText is null in GuideMesCardBindingImpl,
 * which passes null for it.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.mine.R;

import com.transsion.module.mine.viewmodel.GuideMesViewModel;

public abstract class GuideMesBinding extends ViewDataBinding {
  public final TextView messageText;

  public GuideMesViewModel viewModel;

  public GuideMesBinding(Object _bindingComponent, View _root,
      TextView messageText) {
    // One observable local field is reserved; both implementations use it, as field 0, for the
    // view model's gender LiveData.
    super(_bindingComponent, _root, 1);
    this.messageText = messageText;
  }

  public abstract void setViewModel(GuideMesViewModel viewModel);

  public static GuideMesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuideMesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.mine_activity_guide_mes, root, attachToRoot, null);
  }
}
