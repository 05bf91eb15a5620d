/*
 * Binds a watch sport detail screen: an icon image taken from a SportWatchDetailViewModel, an
 * included title bar, and two view stubs whose bindings exist only once inflated. Setting the view
 * model marks bit 2, a title-bar change bit 1 and a full invalidation bit 4. executeBindings
 * reapplies the icon for bits 2 or 4, then runs the pending bindings of the title bar and of
 * whichever stubs have been inflated.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.transsion.module.sport.R;
import com.transsion.module.sport.view.adapter.BindAdapter;
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

public final class WatchDetailBindingImpl extends WatchDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewIndices;
    public long dirtyFlags = -1L;

    static {
        // sport_title_bar's binding fills slot 2; the mountain and common stubs are found by id at
        // slots 3 and 4.
        includes.setIncludes(0, new String[]{"sport_title_bar"}, new int[]{2}, new int[]{R.layout.sport_title_bar});
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.viewstub_mountain, 3);
        viewIndices.put(R.id.viewstub_common, 4);
    }

    public WatchDetailBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIndices));
    }

    private WatchDetailBindingImpl(View view, DataBindingComponent bindingComponent, Object[] objArr) {
        // Slot 4 becomes the common stub and slot 3 the mountain stub, each wrapped in a
        // ViewStubProxy until it inflates.
        super(bindingComponent, view, (ImageView) objArr[1], (SportMapControlsBinding) objArr[2], new ViewStubProxy((ViewStub) objArr[4]),
                new ViewStubProxy((ViewStub) objArr[3]));
        this.ivIcon.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        SportMapControlsBinding sportTitleBarBinding2 = this.titleBar;
        if (sportTitleBarBinding2 != null) {
            setContainedBinding(sportTitleBarBinding2);
        }
        // Lets the binding created when each stub inflates attach to this binding.
        this.commonStub.setContainingBinding(this);
        this.mountainStub.setContainingBinding(this);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts, since executeBindings runs it.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is set only here and is part of mask 6, so a full invalidation reapplies the
            // icon.
            this.dirtyFlags = 4;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i2) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((SportMapControlsBinding) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBar(SportMapControlsBinding sportTitleBarBinding, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // 34 is the only variable id accepted; any other id returns false.
        if (34 != variableId) {
            return false;
        }
        setViewModel((SportWatchDetailViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(SportWatchDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies in mask 6, so the next pass rereads the background resource from the new
            // model.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SportWatchDetailViewModel sportWatchDetailViewModel = this.mViewModel;
        int detailBgRes = 0;
        // Mask 6 covers the view model setter (2) and full invalidation (4); with no view model
        // the resource stays 0.
        if ((dirtyFlags2 & 6) != 0 && sportWatchDetailViewModel != null) {
            detailBgRes = sportWatchDetailViewModel.getDetailBgRes();
        }
        if ((dirtyFlags2 & 6) != 0) {
            // Called with 0 when the view model is null, and with the model's resource id
            // otherwise.
            BindAdapter.setImageResourceIfPositive(detailBgRes, this.ivIcon);
        }
        executeBindingsOn(this.titleBar);
        // getBinding stays null until the stub is inflated, so a stub that has not been inflated
        // is skipped.
        ViewDataBinding commonBinding = this.commonStub.getBinding();
        if (commonBinding != null) {
            commonBinding.executePendingBindings();
        }
        ViewDataBinding mountainBinding = this.mountainStub.getBinding();
        if (mountainBinding != null) {
            mountainBinding.executePendingBindings();
        }
    }
}
