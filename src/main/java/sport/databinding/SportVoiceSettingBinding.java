/*
 * Abstract binding base for the voice setting layout. It holds two containers, each paired with a
 * switch, an included title bar binding, and the view model field that the subclass's setter
 * fills. The static inflate methods return whichever binding the library creates for
 * sport_activity_voice_setting, cast to this type.
 */
package sport.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.viewmodel.SportVoiceSettingViewModel;

public abstract class SportVoiceSettingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Public and null until the abstract setter below assigns it.
   */
  public SportVoiceSettingViewModel mVoiceSettingViewModel;

  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  public final Switch leftSwitch;

  public final Switch rightSwitch;

  public final SportMapControlsBinding includedTitleBar;

  static {
    DEFAULT_VALUE = 0;
  }

  public SportVoiceSettingBinding(Object _bindingComponent, View _root,
      FrameLayout leftContainer, FrameLayout rightContainer, Switch leftSwitch, Switch rightSwitch,
      SportMapControlsBinding includedTitleBar) {
    // Reserves five LiveData slots for the fields the subclass observes.
    super(_bindingComponent, _root, 5);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftSwitch = leftSwitch;
    this.rightSwitch = rightSwitch;
    this.includedTitleBar = includedTitleBar;
  }

  public abstract void setVoiceSettingViewModel(SportVoiceSettingViewModel voiceSettingViewModel);

    public static SportVoiceSettingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportVoiceSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding registered for this layout, using the default
        // component when none is passed.
        return ViewDataBinding.inflateInternal(inflater, com.transsion.module.sport.R.layout.sport_activity_voice_setting, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
