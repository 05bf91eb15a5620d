/*
 * Abstract data-binding holder for the background-setting screen. It exposes the two item rows and
 * the toolbar as fields, and its inflate factory builds the concrete BgSettingBindingImpl from the
 * bg_setting layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sybenex.widgetlib.ItemView;
import com.transsion.common.R;

public abstract class BgSettingBinding extends ViewDataBinding {

  public final ItemView processItem;
  public final ItemView aliveItem;
  public final Toolbar toolbar;

  public BgSettingBinding(Object _bindingComponent, View _root,
       ItemView processItem, ItemView aliveItem, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.processItem = processItem;
    this.aliveItem = aliveItem;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with no parent and no binding component, so the caller must attach the returned root
   * view itself.
   */
  public static BgSettingBinding inflate(LayoutInflater inflater) {
    return new BgSettingBindingImpl(inflater.inflate(R.layout.bg_setting, null, false), null);
  }
}
