/*
 * Binds a watch detail layout that includes a title bar and holds two view stubs. The view model
 * setter and the title bar's change callback set bits in mDirtyFlags. executeBindings copies and
 * clears those bits, updates the icon background only when the model or a full rebind is flagged,
 * and then runs pending bindings on the title bar and on each stub that has been inflated.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the title bar, so the two
 * bindings stay in step.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.sport.R;
import com.transsion.module.sport.view.adapter.BindAdapter;
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

public final class WatchDetailBindingSw600dpImpl extends WatchDetailBinding {

    /**
     * Slot 2 inside the root (slot 0) is inflated from sport_title_bar and bound as a binding of
     * its own.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray sViewsWithIds;

    static {
        String[] includes1 = {"sport_title_bar"};
        sIncludes.setIncludes(0, includes1, new int[]{2}, new int[]{R.layout.sport_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The stubs take slots 3 and 4 and are wrapped in ViewStubProxy below, so their bindings
        // can be reached once they are inflated.
        sViewsWithIds.put(R.id.viewstub_mountain, 3);
        sViewsWithIds.put(R.id.viewstub_common, 4);
    }

    public long mDirtyFlags = -1L;

    public WatchDetailBindingSw600dpImpl( View root,  androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: the root, the icon, the title bar and the two stubs.
        this(bindingComponent, root, (Object[])mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WatchDetailBindingSw600dpImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        super(bindingComponent, root
                , ( ImageView)bindings[1]
                , ( SportMapControlsBinding) bindings[2]
                , new androidx.databinding.ViewStubProxy(( ViewStub) bindings[4])
                , new androidx.databinding.ViewStubProxy(( ViewStub) bindings[3])
        );

        this.ivIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Link the included title bar and the view stubs back to this binding
        ViewDataBinding titleBarBinding = this.titleBar;
        if (titleBarBinding != null) {
            setContainedBinding(titleBarBinding);
        }
        this.commonStub.setContainingBinding(this);
        this.mountainStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the title bar is invalidated as well because it
                // binds separately.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because executeBindings runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }

        return false;
    }
    @Override
    public boolean setVariable(int variableId,  Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel(( SportWatchDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SportWatchDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of the 0x6 mask, so a new model causes the background resource to be
            // read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding lets the title bar's own LiveData observers follow the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title bar; its change sets 0x1, which lies outside the 0x6 mask, so the
        // pass it triggers runs the title bar's bindings without re-reading the icon.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar(((SportMapControlsBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar( SportMapControlsBinding titleBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDetailBgRes = 0;
        SportWatchDetailViewModel viewModel = mViewModel;
        // Only a new model (0x2) or a full rebind (0x4) reads getDetailBgRes; with a null model, 0
        // is passed on.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    viewModelDetailBgRes = viewModel.getDetailBgRes();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                BindAdapter.setImageResourceIfPositive(viewModelDetailBgRes, this.ivIcon);
        }
        // Runs on every pass regardless of the flags, so title bar changes are applied here.
        executeBindingsOn(titleBar);
        // A stub has a binding only after it is inflated, so these null checks skip stubs that
        // have not been inflated yet.
        if (commonStub.getBinding() != null) {
            commonStub.getBinding().executePendingBindings();
        }
        if (mountainStub.getBinding() != null) {
            mountainStub.getBinding().executePendingBindings();
        }
    }
}
