/*
 * Concrete binding for the guide message layout. It maps a root ScrollView, a TextView,
 * messageText and a fragment container from the view tree, wires two click callbacks to the view
 * model, and keeps messageText enabled only while the view model's gender LiveData holds true.
 * State changes set bits in mDirtyFlags: 1 for a LiveData change, 2 for a new view model, 4 for a
 * full invalidate. After requestRebind, executeBindings reads and clears those bits under the lock
 * and redoes only the steps the bits select.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import app.callback.ClickCallback;
import com.transsion.module.mine.R;
import com.transsion.module.mine.viewmodel.GuideMesViewModel;

public final class GuideMesBindingImpl extends GuideMesBinding implements ClickCallback.Listener {

    /**
     * Holds ids of views that are looked up without a binding expression, mapped to their slot in
     * the bindings array: only the fragment container, slot 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView mboundView1;
    // listeners
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback1;
    // state variables
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fcv_mes, 3);
    }

    public GuideMesBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 is the root ScrollView, 1 is mboundView1, 2 is messageText and 3 is the
        // fragment container.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GuideMesBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[2]
        );
        // the fragment container is only type-checked, it needs no binding
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
        ((ScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.messageText.setTag(null);
        // Tagging the root lets the data-binding library find this binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Bit 4 is included in every mask in executeBindings, so the first pass both attaches the
        // listeners and reads the LiveData.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as a pending rebind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, since bit 4 alone already selects every
            // step of executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the gender LiveData registered in executeBindings; any other id
                // is ignored and returns false.
                return onChangeViewModelGenderLiveData((LiveData<Boolean>) object, index);
        }
        return false;
    }

    private boolean onChangeViewModelGenderLiveData(LiveData<Boolean> ViewModelGenderLiveData, int fieldId) {
        // Sets bit 1 so the next pass re-reads the LiveData value; returning true tells the
        // library a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // sourceId is the id each ClickCallback was built with: 1 is wired to mboundView1 and
        // calls onSkipClick, 2 is wired to messageText and calls onConfirmClick.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GuideMesViewModel viewModel = this.viewModel;


                // A click that arrives before a view model is set is dropped without error.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSkipClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GuideMesViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGenderLiveDataGetValue = false;
        LiveData<Boolean> viewModelGenderLiveData = null;
        GuideMesViewModel viewModel = this.viewModel;

        // Mask 0x7 covers all three causes. Example: after setViewModel the flags are 2; 2 & 7 is
        // nonzero, so the LiveData is registered and read again, while 2 & 4 is zero, so the
        // listeners stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.genderLiveData
                viewModelGenderLiveData = viewModel.getGenderLiveData();
            }
            // Registering null when there is no view model drops the earlier observation, so a
            // replaced view model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelGenderLiveData);


            // safeUnbox turns a null LiveData or a null value into false, which disables
            // messageText.
            androidxDatabindingViewDataBindingSafeUnboxViewModelGenderLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelGenderLiveData != null ? viewModelGenderLiveData.getValue() : null);
        }
        // Listeners are set only on a full invalidate, because each click looks up the current
        // view model itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.messageText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.messageText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelGenderLiveDataGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 21 is the id this binding uses for viewModel, the same id passed to
        // notifyPropertyChanged; any other id returns false.
        if (21 == variableId) {
            setViewModel((GuideMesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GuideMesViewModel ViewModel) {
        // The field is written outside the lock. Bit 2 then makes the next pass re-register and
        // re-read the LiveData, and notifyPropertyChanged(21) tells this binding's observers about
        // the change.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

}
