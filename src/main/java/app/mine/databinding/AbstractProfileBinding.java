/*
 * Abstract data binding for the mine_fragment_mine layout. It holds four ItemView rows, a
 * LinearLayout container, a title TextView and the MineViewModel reference. A concrete subclass
 * passes those views to the constructor and implements setViewModel. The static inflate overloads
 * build the binding through ViewDataBinding.inflateInternal, and the one-argument form uses no
 * parent and no attachment.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.mine.R;

import com.transsion.module.mine.viewmodel.MineViewModel;
import com.sybenex.widgetlib.ItemView;

public abstract class AbstractProfileBinding extends ViewDataBinding {

  public static final int sEmptyId = 0;

  public MineViewModel mViewModel;

  public final ItemView mItemOne;
  public final ItemView mItemTwo;
  public final ItemView mItemThree;
  public final ItemView mItemFour;
  public final LinearLayout mContainer;
  public final TextView mTitle;

  public AbstractProfileBinding(Object bindingComponent, View root,
                                ItemView itemOne,
                                ItemView itemTwo,
                                ItemView itemThree,
                                ItemView itemFour,
                                LinearLayout container,
                                TextView title) {
    // The 8 is the number of observable local-field slots ViewDataBinding allocates here; any
    // updateLiveDataRegistration id a subclass uses must stay below it.
    super(bindingComponent, root, 8);

    this.mItemOne = itemOne;
    this.mItemTwo = itemTwo;
    this.mItemThree = itemThree;
    this.mItemFour = itemFour;
    this.mContainer = container;
    this.mTitle = title;
  }

  public abstract void setViewModel(MineViewModel viewModel);

  public static AbstractProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AbstractProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The null argument means no custom DataBindingComponent is supplied for this inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mine_fragment_mine, root, attachToRoot, null);
  }
}
