/*
 * Abstract data binding for the mine_fragment_mes layout. It holds four ItemView rows and the
 * MesViewModel reference, and a subclass such as MesBindingImpl implements setViewModel and the
 * binding logic. Both inflate overloads build the binding through ViewDataBinding.inflateInternal.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.mine.R;

import com.transsion.module.mine.viewmodel.MesViewModel;
import com.sybenex.widgetlib.ItemView;

public abstract class AbstractMesBinding extends ViewDataBinding {

  public static final int sEmptyId = 0;

  public MesViewModel mViewModel;

  public final ItemView mBirthdayItem;
  public final ItemView mGenderItem;
  public final ItemView mHeightItem;
  public final ItemView mWeightItem;

  public AbstractMesBinding(Object bindingComponent, View root,
                            ItemView birthdayItem,
                            ItemView genderItem,
                            ItemView heightItem,
                            ItemView weightItem) {
    // The 4 is the count of observable local-field slots; MesBindingImpl registers its four
    // LiveData under ids 0 to 3.
    super(bindingComponent, root, 4);

    this.mBirthdayItem = birthdayItem;
    this.mGenderItem = genderItem;
    this.mHeightItem = heightItem;
    this.mWeightItem = weightItem;
  }

  public abstract void setViewModel(MesViewModel viewModel);

  public static AbstractMesBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static AbstractMesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.mine_fragment_mes, root, attachToRoot, null);
  }
}
