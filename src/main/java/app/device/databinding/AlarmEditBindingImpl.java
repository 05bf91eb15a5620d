/*
 * Binds the alarm edit layout to an AlarmViewModel. It maps the layout's views and wires seven
 * position-tagged click callbacks, each forwarding the clicked view to the model's toggleWeekDay.
 * It also observes the model's isLoading LiveData to size and toggle the bottom buttons. Changes
 * are kept as bits in mDirtyFlags: 0x1 when isLoading emits, 0x2 when a new model is set, 0x4
 * after invalidateAll. Setters and the LiveData callback only set a bit and request a rebind;
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits affect.
 */
package app.device.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import com.transsion.module.device.R;
import com.transsion.module.device.view.adapter.ViewSelectedBindingKt;
import com.transsion.module.device.viewmodel.AlarmViewModel;

public final class AlarmEditBindingImpl extends AlarmSettingBinding implements PositionClickListener.ClickHandler {

    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression;
     * slots 9 to 13 are found this way and the remaining slots are filled from the layout by
     * mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tp_time, 10);
        sViewsWithIds.put(R.id.tv_repeat, 11);
        sViewsWithIds.put(R.id.device_alarm_edit_cancel, 12);
        sViewsWithIds.put(R.id.device_alarm_edit_confirm, 13);
    }
    /**
     * Each callback carries its id, 1 to 7, back to handleClick; they are created once in the
     * constructor, so every rebind attaches the same instances.
     */
    public final PositionClickListener clickCallback6;
    public final PositionClickListener clickCallback4;
    public final PositionClickListener clickCallback2;
    public final PositionClickListener clickCallback5;
    public final PositionClickListener clickCallback3;
    public final PositionClickListener clickCallback1;
    public final PositionClickListener clickCallback7;

    public AlarmEditBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 14 is the size of the bindings array, one past the highest slot 13 used in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private AlarmEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.transsion.widgetslib.widget.timepicker.OSDateTimePicker) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.sybenex.widgetlib.TwoButtonView) bindings[8]
            );
        TextView repeatView = (TextView) bindings[11];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The tags that mapBindings used to locate these views are cleared to null once the views
        // have been captured.
        this.timeLabel.setTag(null);
        this.repeatLabel.setTag(null);
        this.weekLabel.setTag(null);
        this.startLabel.setTag(null);
        this.endLabel.setTag(null);
        this.remarkLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.bottomButtons.setTag(null);
        // Storing this binding under the library's dataBinding tag on the root lets the binding be
        // looked up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The callbacks are created before invalidateAll so that the first binding pass, run under
        // the 0x4 bit, has them ready to attach.
        clickCallback6 = new PositionClickListener(this,  6);
        clickCallback4 = new PositionClickListener(this,  4);
        clickCallback2 = new PositionClickListener(this,  2);
        clickCallback5 = new PositionClickListener(this,  5);
        clickCallback3 = new PositionClickListener(this,  3);
        clickCallback1 = new PositionClickListener(this,  1);
        clickCallback7 = new PositionClickListener(this,  7);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value of the field with
                // just 0x4. Because executeBindings tests the masks 0x7, 0x6 and 0x4, this one bit
                // still makes every block run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from the moment any change bit is set until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 is the id of the viewModel variable; any other id leaves the binding unchanged and
        // returns false.
        if (12 == variableId) {
            setViewModel((AlarmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(AlarmViewModel ViewModel) {
        // The field is written before the bit is set, so the next pass reads the new model. The
        // 0x2 bit reruns the isLoading registration and the selected-state bindings but does not
        // reattach the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isLoading holder passed to updateLiveDataRegistration(0, ...) in e(). Only fieldId 0 on it
        // marks 0x1; any other id returns false.
        switch (localFieldId) {
            case 0 :
                androidx.lifecycle.MutableLiveData viewModelIsLoading = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<Boolean> viewModelIsLoading = null;
        com.transsion.module.device.viewmodel.AlarmViewModel viewModel = mViewModel;
        int bottomButtonsPaddingBottom = 0;
        boolean viewModelIsLoadingValue1 = false;
        float bottomButtonsDimension = 0;

        // Any of the three bits re-reads isLoading. A new model or an invalidation may point at a
        // different LiveData, and 0x1 means its value changed.
        if ((dirtyFlags & 0x7L) != 0) {


                // With no model, viewModelIsLoading stays null and updateLiveDataRegistration(0, null) is still called with
                // it.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // observe viewModel.isLoading
                updateLiveDataRegistration(0, viewModelIsLoading);


                // read viewModel.isLoading.value
                viewModelIsLoadingValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            // safeUnbox turns a null LiveData or a null value into false, so a missing model binds
            // as not loading. The 0x10 and 0x8 bits record the chosen branch only in this local
            // copy and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingValue1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read bottomButtons.getResources().getDimension(viewModel.isLoading.value ? R.dimen.margin_48px : R.dimen.margin_90px)
                bottomButtonsDimension = bottomButtons.getResources().getDimension(viewModelIsLoadingValue1 ? R.dimen.margin_48px : R.dimen.margin_90px);
        }
        // Listeners are attached only on 0x4, after invalidateAll. A later model change needs no
        // reattachment because handleClick reads mViewModel when the tap happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.timeLabel.setOnClickListener(clickCallback6);
            this.repeatLabel.setOnClickListener(clickCallback2);
            this.weekLabel.setOnClickListener(clickCallback7);
            this.startLabel.setOnClickListener(clickCallback1);
            this.endLabel.setOnClickListener(clickCallback5);
            this.remarkLabel.setOnClickListener(clickCallback3);
            this.statusLabel.setOnClickListener(clickCallback4);
        }
        // Runs on a model change or an invalidation, passing the current model to
        // bindSelectedState for each of the seven labels, even when that model is null.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewSelectedBindingKt.bindSelectedState(this.timeLabel, viewModel);
            ViewSelectedBindingKt.bindSelectedState(this.repeatLabel, viewModel);
            ViewSelectedBindingKt.bindSelectedState(this.weekLabel, viewModel);
            ViewSelectedBindingKt.bindSelectedState(this.startLabel, viewModel);
            ViewSelectedBindingKt.bindSelectedState(this.endLabel, viewModel);
            ViewSelectedBindingKt.bindSelectedState(this.remarkLabel, viewModel);
            ViewSelectedBindingKt.bindSelectedState(this.statusLabel, viewModel);
        }
        // The bottom padding comes from the margin_48px resource while loading and from
        // margin_90px otherwise.
        if ((dirtyFlags & 0x7L) != 0) {
            // round to whole pixels, keeping a non-zero dimension at least one pixel
            int roundedDimension = (int) (0.5f + bottomButtonsDimension);
            // Worked values: 47.6 gives (int) 48.1 = 48; 0.3 gives (int) 0.8 = 0 and then 1; -0.3
            // gives (int) 0.2 = 0 and then -1.
            if (roundedDimension != 0) {
                bottomButtonsPaddingBottom = roundedDimension;
            } else if (bottomButtonsDimension != 0) {
                bottomButtonsPaddingBottom = bottomButtonsDimension > 0 ? 1 : -1;
            }
            // Only the bottom padding changes; left, top and right are read back from the view so
            // they keep their current values.
            this.bottomButtons.setPadding(this.bottomButtons.getPaddingLeft(), this.bottomButtons.getPaddingTop(),
                this.bottomButtons.getPaddingRight(), bottomButtonsPaddingBottom);

            // setShowBottom gets the same loading flag that chose the padding, so the two always
            // change in the same pass.
            this.bottomButtons.setShowBottom(viewModelIsLoadingValue1);
        }
    }
    @Override
    public final void handleClick(int callbackId, android.view.View arg) {
        // Ids 1 to 7 come from the PositionClickListener instances, and any other id is ignored.
        // Each branch copies mViewModel into a local so a concurrent setViewModel cannot null it
        // between the check and the call. A branch does nothing when no model is set.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlarmViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleWeekDay(arg);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlarmViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleWeekDay(arg);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlarmViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleWeekDay(arg);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlarmViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleWeekDay(arg);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlarmViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleWeekDay(arg);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlarmViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleWeekDay(arg);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlarmViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleWeekDay(arg);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
