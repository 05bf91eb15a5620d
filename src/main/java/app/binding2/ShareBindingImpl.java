/*
 * Concrete share-screen binding that shows login-dependent views, the avatar and the nickname from
 * a CommonShareViewModel. setViewModel and the three LiveData callbacks each OR one bit into
 * dirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then re-reads
 * only the LiveData whose own bit, the viewModel bit or the full-invalidate bit is set,
 * re-registers observers on them and applies the values. The slot numbers passed to
 * updateLiveDataRegistration must match the cases in onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ShareBindingImpl extends ShareBinding {

  /**
   * Id-to-slot map for views located by id; slots 0 to 4 come from binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cs_ll, 5);
    sViewsWithIds.put(R.id.iv_bg_share, 6);
    sViewsWithIds.put(R.id.fl_share_data, 7);
    sViewsWithIds.put(R.id.tv_device_name, 8);
    sViewsWithIds.put(R.id.iv_share_icon, 9);
    sViewsWithIds.put(R.id.tv_health, 10);
    sViewsWithIds.put(R.id.rv_share, 11);
    sViewsWithIds.put(R.id.cv_share, 12);
  }

  public final LinearLayout bottomLayout;

  public ShareBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Thirteen slots: 0 to 4 from tags and 5 to 12 from the id map above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ShareBindingImpl(Object bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per observed LiveData: loggedIn at 0, avatarUrl at 1 and nickname at
    // 2.
    super(bindingComponent, root, 3
        , ((ConstraintLayout) bindings[5])
        , ((CardView) bindings[12])
        , ((FrameLayout) bindings[7])
        , ((ImageFilterView) bindings[6])
        , ((ImageView) bindings[3])
        , ((ImageView) bindings[1])
        , ((RecyclerView) bindings[11])
        , ((TextView) bindings[8])
        , ((TextView) bindings[2])
        );
    this.topImage.setTag(null);
    this.shareIcon.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // The bottom LinearLayout is kept only here because the base class has no field for it; it
    // shares the loggedIn visibility with topImage.
    this.bottomLayout = ((LinearLayout) bindings[4]);
    this.bottomLayout.setTag(null);
    this.healthView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-invalidate bit and lies inside every mask in executeBindings, so all
        // three values are read again.
        dirtyFlags = 0x10L;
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
      // Variable id 30 is the viewModel; any other id returns false so the caller knows it was not
      // accepted.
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
      // 0x8 marks the viewModel itself as changed and also lies inside all three read masks.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoggedIn((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelAvatarUrl((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelNickname((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoggedIn(MutableLiveData<Boolean> ViewModelLoggedIn, int fieldId) {
    // fieldId 0 means the LiveData value changed; returning true tells the library a rebind is
    // needed.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAvatarUrl(MutableLiveData<String> ViewModelAvatarUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNickname(MutableLiveData<String> ViewModelNickname, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelLoggedInBoolean = false;
    Boolean viewModelLoggedInGet = null;
    String viewModelAvatarUrlGet = null;
    int viewModelLoggedInViewVISIBLEViewGONE = 0;
    String viewModelNicknameGet = null;
    MutableLiveData<Boolean> viewModelLoggedIn = null;
    MutableLiveData<String> viewModelAvatarUrl = null;
    MutableLiveData<String> viewModelNickname = null;

    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CommonShareViewModel viewModel = this.viewModel;
    // 0x1f covers bits 0 to 4, every bit that can trigger one of the reads below.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is loggedIn (0x1), viewModel (0x8) and invalidate (0x10). For example, after only a
      // nickname change the snapshot is 0x4, so this block and the avatar block are skipped and
      // only the 0x1c block runs.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read ViewModel.loggedIn
          viewModelLoggedIn = viewModel.getLoggedIn();
        }
        // Called even with null so an observer on a previous viewModel's LiveData is dropped; slot
        // 0 routes later changes to onChangeViewModelLoggedIn.
        updateLiveDataRegistration(0, viewModelLoggedIn);


        // A null viewModel, LiveData or value leaves viewModelLoggedInGet null, which safeUnbox
        // turns into false, so both views become GONE.
        if (viewModelLoggedIn != null) {
          // read ViewModel.loggedIn.d()
          viewModelLoggedInGet = viewModelLoggedIn.getValue();
        }


        // read safeUnbox(ViewModel.loggedIn.d())
        viewModelLoggedInBoolean = ViewDataBinding.safeUnbox(viewModelLoggedInGet);
        if((dirtyFlags & 0x19L) != 0) {
          if(viewModelLoggedInBoolean) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // read safeUnbox(ViewModel.loggedIn.d()) ? View.VISIBLE : View.GONE
        viewModelLoggedInViewVISIBLEViewGONE = ((viewModelLoggedInBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0x1a is avatarUrl (0x2), viewModel and invalidate.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read ViewModel.avatarUrl
          viewModelAvatarUrl = viewModel.getAvatarUrl();
        }
        updateLiveDataRegistration(1, viewModelAvatarUrl);


        if (viewModelAvatarUrl != null) {
          // read ViewModel.avatarUrl.d()
          viewModelAvatarUrlGet = viewModelAvatarUrl.getValue();
        }
      }
      // 0x1c is nickname (0x4), viewModel and invalidate.
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read ViewModel.nickname
          viewModelNickname = viewModel.getNickname();
        }
        updateLiveDataRegistration(2, viewModelNickname);


        if (viewModelNickname != null) {
          // read ViewModel.nickname.d()
          viewModelNicknameGet = viewModelNickname.getValue();
        }
      }
    }
    // The write masks equal the read masks, so a view is set only when its value was read in this
    // same pass.
    if ((dirtyFlags & 0x19L) != 0) {

      this.topImage.setVisibility(viewModelLoggedInViewVISIBLEViewGONE);
      this.bottomLayout.setVisibility(viewModelLoggedInViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      BindAdapter.setImageUrl(this.shareIcon, viewModelAvatarUrlGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // The nickname is shown in healthView, and null is passed on when there is no viewModel or
      // value.
      TextViewUtil.setTextIfChanged(this.healthView, viewModelNicknameGet);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loggedIn
      flag 1 (0x2L): viewModel.avatarUrl
      flag 2 (0x4L): viewModel.nickname
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): safeUnbox(viewModel.loggedIn.d()) ? View.VISIBLE : View.GONE
      flag 6 (0x40L): safeUnbox(viewModel.loggedIn.d()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
