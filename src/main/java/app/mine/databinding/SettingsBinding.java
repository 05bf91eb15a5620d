/*
 * Data-binding base for the layout R.layout.mine_activity_message_settings. It holds four
 * FrameLayout containers, four Switch views, a toolbar and the MessageSettingsViewModel variable.
 * A concrete subclass implements setViewModel, and the static inflate methods build it through
 * ViewDataBinding.inflateInternal.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.mine.R;

import com.transsion.module.mine.viewmodel.MessageSettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  public final FrameLayout containerFirst;

  public final FrameLayout containerSecond;

  public final FrameLayout containerThird;

  public final FrameLayout containerFourth;

  public final Switch switchFirst;

  public final Switch switchSecond;

  public final Switch switchThird;

  public final Switch switchFourth;

  public final Toolbar toolbar;

  public MessageSettingsViewModel viewModel;

  public SettingsBinding(Object _bindingComponent, View _root,
      FrameLayout containerFirst, FrameLayout containerSecond, FrameLayout containerThird,
      FrameLayout containerFourth, Switch switchFirst, Switch switchSecond, Switch switchThird,
      Switch switchFourth, Toolbar toolbar) {
    // Six observable local fields are reserved, so a subclass can track up to six observables,
    // with field ids 0 to 5, that trigger rebinds.
    super(_bindingComponent, _root, 6);
    this.containerFirst = containerFirst;
    this.containerSecond = containerSecond;
    this.containerThird = containerThird;
    this.containerFourth = containerFourth;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
    this.switchFourth = switchFourth;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(MessageSettingsViewModel viewModel);

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag pass straight to the inflater; with attachToRoot true, the layout
    // is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mine_activity_message_settings, root, attachToRoot, null);
  }
}
