/*
 * Abstract data-binding holder shared by the two share-screen bindings. It keeps the nine views
 * both concrete classes supply plus the CommonShareViewModel variable, and leaves setViewModel and
 * the LiveData observation to ShareBindingImpl and ShareQrBindingImpl.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.common.R;
import com.transsion.common.view.CommonShareViewModel;

public abstract class ShareBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;
  public final CardView shareCard;
  public final FrameLayout dataContainer;
  public final ImageFilterView bgImage;
  public final ImageView topImage;
  public final ImageView shareIcon;
  public final RecyclerView shareList;
  public final TextView deviceNameView;
  public final TextView healthView;
  /**
   * Not final because subclasses assign it in setViewModel and read it back in executeBindings.
   */
  public CommonShareViewModel viewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks: 3 in ShareBindingImpl and
   * 2 in ShareQrBindingImpl.
   */
  public ShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView shareCard, FrameLayout dataContainer,
      ImageFilterView bgImage, ImageView topImage, ImageView shareIcon, RecyclerView shareList,
      TextView deviceNameView, TextView healthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.shareCard = shareCard;
    this.dataContainer = dataContainer;
    this.bgImage = bgImage;
    this.topImage = topImage;
    this.shareIcon = shareIcon;
    this.shareList = shareList;
    this.deviceNameView = deviceNameView;
    this.healthView = healthView;
  }

  public abstract void setViewModel(CommonShareViewModel viewModel);

  /**
   * inflateInternal resolves the binding for common_fragment_share through the default component;
   * the parent supplies layout params and receives the view only when attachToRoot is true.
   */
  public static ShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_fragment_share, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
