/*
 * Data-binding base class for the layout R.layout.mine_activity_about. It holds final references
 * to the layout's image, toolbar, title text and four ItemView rows, plus the AboutViewModel
 * variable that a concrete subclass binds in setViewModel. The static inflate methods build the
 * concrete binding through ViewDataBinding.inflateInternal.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.mine.R;

import com.transsion.module.mine.viewmodel.AboutViewModel;
import com.sybenex.widgetlib.ItemView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ItemView itemView;

  public final Toolbar toolbar;

  public final ItemView itemPrivacy;

  public final ItemView itemVersion;

  public final ItemView itemAbout;

  public final TextView titleText;

  public AboutViewModel viewModel;

  public ActivityAboutBinding(Object _bindingComponent, View _root,
      ImageView imageView, ItemView itemView, Toolbar toolbar, ItemView itemPrivacy,
      ItemView itemVersion, ItemView itemAbout, TextView titleText) {
    // The last argument is the number of observable local fields this binding tracks, here one.
    super(_bindingComponent, _root, 1);
    this.imageView = imageView;
    this.itemView = itemView;
    this.toolbar = toolbar;
    this.itemPrivacy = itemPrivacy;
    this.itemVersion = itemVersion;
    this.itemAbout = itemAbout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(AboutViewModel viewModel);

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflated root is returned detached, for the
    // caller to place itself.
    return inflate(inflater, null, false);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag are passed through unchanged to the inflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mine_activity_about, root, attachToRoot, null);
  }
}
