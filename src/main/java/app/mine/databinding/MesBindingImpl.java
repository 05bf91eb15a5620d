/*
 * Concrete data binding for the mine_fragment_mes layout, driven by a bitmask of pending work.
 * LiveData observers and setViewModel set bits, and requestRebind schedules executeBindings.
 * executeBindings snapshots and clears the mask, reads only the LiveData whose bits are set,
 * re-registers their observers and writes label and value text into the four ItemView rows.
 * invalidateAll sets the full-rebind bit, so the pass it triggers from the constructor also writes
 * the static labels.
 */
package app.mine.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.transsion.module.mine.R;
import com.transsion.module.mine.viewmodel.MesViewModel;
import com.sybenex.widgetlib.ItemView;

public final class MesBindingImpl extends AbstractMesBinding {

  // Bits 0-3 track the view model's LiveData fields, bit 4 the view model itself, bit 5 a full rebind.
  public long mDirtyFlags = -1L;

  public MesBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Five slots are mapped: index 0 is the root LinearLayout and indices 1 to 4 are the tagged
    // ItemViews.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private MesBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Array order follows the layout's binding tags, not the parameter order: slot 4 is birthday,
    // 1 gender, 2 height and 3 weight.
    super(bindingComponent, root,
        (ItemView) bindings[4],
        (ItemView) bindings[1],
        (ItemView) bindings[2],
        (ItemView) bindings[3]);
    // mapBindings has already matched these views to the array, so their binding tags are cleared.
    this.mBirthdayItem.setTag(null);
    this.mGenderItem.setTag(null);
    this.mHeightItem.setTag(null);
    this.mWeightItem.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding(root) return
    // this instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // The mask is copied and zeroed under the lock, so a bit set by an observer while this pass
    // runs survives for the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

    String viewModelGenderString = null;
    String viewModelWeightString = null;
    String viewModelHeightString = null;
    String viewModelBirthdayString = null;

    MesViewModel viewModel = this.mViewModel;

    // Each inner mask joins one field bit with 0x30 (view-model bit 4 and rebind bit 5). For
    // example, 0x31 is gender bit 0 plus 0x30, so a new view model or invalidateAll re-reads all
    // four values, while a gender change alone (0x1) re-reads only gender.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        MutableLiveData<String> viewModelGender = null;
        if (viewModel != null) {
          viewModelGender = viewModel.getGenderText();
        }
        // Registers an observer on this LiveData under local id 0, replacing any earlier one; its
        // changes reach onFieldChange as case 0. A null view model leaves the value null.
        updateLiveDataRegistration(0, viewModelGender);

        if (viewModelGender != null) {
          viewModelGenderString = viewModelGender.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        MutableLiveData<String> viewModelWeight = null;
        if (viewModel != null) {
          viewModelWeight = viewModel.getWeightText();
        }
        updateLiveDataRegistration(1, viewModelWeight);

        if (viewModelWeight != null) {
          viewModelWeightString = viewModelWeight.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        MutableLiveData<String> viewModelHeight = null;
        if (viewModel != null) {
          viewModelHeight = viewModel.getHeightText();
        }
        updateLiveDataRegistration(2, viewModelHeight);

        if (viewModelHeight != null) {
          viewModelHeightString = viewModelHeight.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {
        MutableLiveData<String> viewModelBirthday = null;
        if (viewModel != null) {
          viewModelBirthday = viewModel.getBirthday();
        }
        updateLiveDataRegistration(3, viewModelBirthday);

        if (viewModelBirthday != null) {
          viewModelBirthdayString = viewModelBirthday.getValue();
        }
      }
    }

    // Bit 0x20 is set only by invalidateAll, so the string-resource labels are written on a full
    // rebind and not on each LiveData change.
    if ((dirtyFlags & 0x20L) != 0) {
      ItemView.bindLeftText(this.mBirthdayItem, mBirthdayItem.getResources().getString(R.string.mine_birthday));
      ItemView.bindLeftText(this.mGenderItem, mGenderItem.getResources().getString(R.string.mine_gender));
      ItemView.bindLeftText(this.mHeightItem, mHeightItem.getResources().getString(R.string.mine_height));
      ItemView.bindLeftText(this.mWeightItem, mWeightItem.getResources().getString(R.string.mine_weight));
    }
    // Each value write uses the same mask as its read above; otherwise it would push the
    // still-null local variable.
    if ((dirtyFlags & 0x38L) != 0) {
      ItemView.bindRightText(this.mBirthdayItem, viewModelBirthdayString);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      ItemView.bindRightText(this.mGenderItem, viewModelGenderString);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ItemView.bindRightText(this.mHeightItem, viewModelHeightString);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ItemView.bindRightText(this.mWeightItem, viewModelWeightString);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (mDirtyFlags != 0L);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because every read mask includes 0x20, so this one bit already
      // covers all pending work.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateLiveDataRegistration. Returning true tells
    // ViewDataBinding that a rebind is needed.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelGender((MutableLiveData<String>) object, fieldId);
      case 1:
        return onChangeViewModelWeight((MutableLiveData<String>) object, fieldId);
      case 2:
        return onChangeViewModelHeight((MutableLiveData<String>) object, fieldId);
      case 3:
        return onChangeViewModelBirthday((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelGender(MutableLiveData<String> viewModelGender, int fieldId) {
    // LiveData changes arrive with fieldId 0, and any other id is ignored. Bit 0x1 makes the next
    // pass re-read gender only.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelWeight(MutableLiveData<String> viewModelWeight, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHeight(MutableLiveData<String> viewModelHeight, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelBirthday(MutableLiveData<String> viewModelBirthday, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = false;
    // Only id 24 is handled, the same id setViewModel notifies. Any other id returns false so the
    // caller knows it was not consumed.
    if (24 == variableId) {
      setViewModel((MesViewModel) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(MesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x10 makes the next pass re-read and re-register all four LiveData from the new view
      // model, or clear them if it is null.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }
}
