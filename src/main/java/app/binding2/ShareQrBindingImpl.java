/*
 * Concrete binding for the QR-code version of the share layout, reusing ShareBinding's fields but
 * observing only avatarUrl and nickname. It follows the same flow as ShareBindingImpl with fewer
 * bits: setViewModel and the two LiveData callbacks set dirty bits and request a rebind.
 * executeBindings snapshots and clears them, re-registers and reads only the affected LiveData,
 * then updates the icon and the nickname text.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.common.R;
import com.transsion.common.view.CommonShareViewModel;
import com.transsion.common.view.adapter.BindAdapter;

import app.binding.TextViewUtil;

public final class ShareQrBindingImpl extends ShareBinding {

  /**
   * Slots 0 to 2 come from binding tags; the QR image id fills slot 7, which the constructor
   * passes in as topImage.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cs_ll, 3);
    sViewsWithIds.put(R.id.iv_bg_share, 4);
    sViewsWithIds.put(R.id.fl_share_data, 5);
    sViewsWithIds.put(R.id.tv_device_name, 6);
    sViewsWithIds.put(R.id.iv_qrcode, 7);
    sViewsWithIds.put(R.id.iv_share_icon, 8);
    sViewsWithIds.put(R.id.view_space, 9);
    sViewsWithIds.put(R.id.rv_share, 10);
    sViewsWithIds.put(R.id.cv_share, 11);
  }

  public ShareQrBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Twelve slots, one fewer than ShareBindingImpl because this layout has no bottom layout slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ShareQrBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    // Two local fields: avatarUrl at 0 and nickname at 1, matching onFieldChange below.
    super(bindingComponent, root, 2
        , ((ConstraintLayout) bindings[3])
        , ((CardView) bindings[11])
        , ((FrameLayout) bindings[5])
        , ((ImageFilterView) bindings[4])
        , ((ImageView) bindings[7])
        , ((ImageView) bindings[1])
        , ((RecyclerView) bindings[10])
        , ((TextView) bindings[6])
        , ((TextView) bindings[2])
        );
    // Only the tag-mapped views at slots 0 to 2 have their binding tags cleared.
    this.shareIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.healthView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-invalidate bit here, lower than in ShareBindingImpl because there are
        // only two LiveData bits.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (30 == variableId) {
        setViewModel((CommonShareViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(CommonShareViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 marks the viewModel as changed and lies inside both read masks.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers differ from ShareBindingImpl: avatarUrl is 0 and nickname is 1.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAvatarUrl((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelNickname((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAvatarUrl(MutableLiveData<String> ViewModelAvatarUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNickname(MutableLiveData<String> ViewModelNickname, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    String viewModelAvatarUrlGet = null;
    String viewModelNicknameGet = null;
    MutableLiveData<String> viewModelAvatarUrl = null;
    MutableLiveData<String> viewModelNickname = null;

    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CommonShareViewModel viewModel = this.viewModel;
    // 0xf covers all four bits.
    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is avatarUrl (0x1), viewModel (0x4) and invalidate (0x8); a nickname-only change gives
      // 0x2, which skips this block.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read ViewModel.avatarUrl
          viewModelAvatarUrl = viewModel.getAvatarUrl();
        }
        // Passing null drops any observer left from an earlier viewModel.
        updateLiveDataRegistration(0, viewModelAvatarUrl);


        if (viewModelAvatarUrl != null) {
          // read ViewModel.avatarUrl.d()
          viewModelAvatarUrlGet = viewModelAvatarUrl.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read ViewModel.nickname
          viewModelNickname = viewModel.getNickname();
        }
        updateLiveDataRegistration(1, viewModelNickname);


        if (viewModelNickname != null) {
          // read ViewModel.nickname.d()
          viewModelNicknameGet = viewModelNickname.getValue();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      BindAdapter.setImageUrl(this.shareIcon, viewModelAvatarUrlGet);
    }
    // 0xe is nickname (0x2), viewModel and invalidate; healthView receives null when there is no
    // viewModel or value.
    if ((dirtyFlags & 0xeL) != 0) {

      TextViewUtil.setTextIfChanged(this.healthView, viewModelNicknameGet);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.avatarUrl
      flag 1 (0x2L): viewModel.nickname
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
