/*
 * Binds the large-screen recording map layout to a SportRunningRecordActivityViewModel. The
 * constructor maps the inflated view tree into fields and marks everything dirty, and
 * executeBindings then pushes values into the views. State lives in dirtyFlags, a bit set guarded
 * by synchronized(this): bits 0x1 to 0x8 come from the four observed LiveData values, 0x10 from
 * setting the view model and 0x20 from invalidateAll. Setters and onFieldChange set bits and ask
 * for a rebind, and executeBindings later reads and clears them, so views update only for what
 * changed. Each LiveData is registered under a local id 0 to 3 that onFieldChange dispatches back
 * to its own bit.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.TextViewUtil;
import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;

public final class RecordingMapLayoutBindingSw600dpImpl extends RecordingMapLayoutBinding {

    /**
     * Maps the fl_content view id to slot 12 of the 13-entry array built by mapBindings; views
     * without an entry here are located by mapBindings from the layout's binding tags.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(R.id.fl_content, 12);
    }

    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView subtitleText;
    public final TextView unitText;
    public final LinearLayout primaryLayout;
    public final LinearLayout secondaryLayout;
    public final TextView titleText;

    /**
     * Pending-change bits, read and written inside synchronized(this) outside the constructor;
     * zero means nothing is waiting to be bound.
     */
    public long dirtyFlags;

    public RecordingMapLayoutBindingSw600dpImpl(View view, DataBindingComponent component) {
        // Builds the view array first, then passes it to the private constructor that picks the
        // fields out of it.
        this(view, component, bindings(component, view));
    }

    private RecordingMapLayoutBindingSw600dpImpl(View view, DataBindingComponent component, Object[] binds) {
        // Slot 0 is the root ConstraintLayout; the superclass receives null for one of its view
        // parameters.
        super(component, view, (ConstraintLayout) binds[0], (TextView) binds[8], (TextView) binds[5], null, (TextView) binds[7], (TextView) binds[6]);
        dirtyFlags = -1L;
        // the fl_content view is only checked to be a FrameLayout
        final FrameLayout contentLayout = (FrameLayout) binds[12];
        primaryLayout = (LinearLayout) binds[1];
        valueText1 = (TextView) binds[10];
        valueText2 = (TextView) binds[11];
        titleText = (TextView) binds[2];
        subtitleText = (TextView) binds[3];
        secondaryLayout = (LinearLayout) binds[4];
        unitText = (TextView) binds[9];
        // Clears the view tags once mapBindings has used them to locate the views.
        fourthLine.setTag(null);
        firstLine.setTag(null);
        rootLayout.setTag(null);
        primaryLayout.setTag(null);
        valueText1.setTag(null);
        valueText2.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        secondaryLayout.setTag(null);
        unitText.setTag(null);
        secondLine.setTag(null);
        thirdLine.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can later be looked
        // up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll overwrites the -1 set above with 0x20, which passes every mask in
        // executeBindings and so forces a full first bind.
        invalidateAll();
    }

    /**
     * Walks the view tree once into a 13-slot array; indices 0 to 12 match the casts in the
     * private constructor.
     */
    private static Object[] bindings(DataBindingComponent component, View view) {
        return ViewDataBinding.mapBindings(component, view, 13,
                null,
                VIEW_ID_INDEX);
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Snapshots and clears the flags under the lock, so a change that arrives while binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        final SportRunningRecordActivityViewModel model = runningRecordViewModel;
        boolean durationGoal = false;
        String value = null;
        String subValue = null;
        String footerText = null;
        String headerText = null;
        String value1Text = null;
        String value2Text = null;
        String subtitleTextStr = null;
        String unitTextStr = null;

        // 63 covers bits 0x1 to 0x20, and each inner mask is 0x30 plus the bit of one LiveData, so
        // setting the model or invalidating refreshes every value while a single LiveData change
        // refreshes only its own. Example: the header data changes, dirty is 0x4, and only the
        // blocks testing 52 run.
        if ((dirty & 63L) != 0) {
            if ((dirty & 48L) != 0) {
                // With no model all strings stay null and durationGoal stays false, so the texts
                // are cleared and primaryLayout is the one shown.
                if (model != null) {
                    subtitleTextStr = model.getUnitText(0);
                    durationGoal = model.isDurationGoal();
                    value2Text = model.getUnitText(3);
                    value1Text = model.getUnitText(2);
                    unitTextStr = model.getUnitText(1);
                }
                if (durationGoal) {
                    dirty |= 0x80L | 0x200L;
                } else {
                    dirty |= 0x40L | 0x100L;
                }
            }
            if ((dirty & 49L) != 0) {
                MutableLiveData valueData = null;
                if (model != null) {
                    valueData = model.getValueLiveData(2);
                }
                // Re-registers under local id 0, matching case 0 in onFieldChange; passing null
                // when there is no model drops any earlier observation.
                updateLiveDataRegistration(0, valueData);
                if (valueData != null) {
                    value = (String) valueData.getValue();
                }
            }
            if ((dirty & 50L) != 0) {
                MutableLiveData subValueData = null;
                if (model != null) {
                    subValueData = model.getValueLiveData(1);
                }
                updateLiveDataRegistration(1, subValueData);
                if (subValueData != null) {
                    subValue = (String) subValueData.getValue();
                }
            }
            if ((dirty & 52L) != 0) {
                MutableLiveData headerData = null;
                if (model != null) {
                    headerData = model.getValueLiveData(0);
                }
                updateLiveDataRegistration(2, headerData);
                if (headerData != null) {
                    headerText = (String) headerData.getValue();
                }
            }
            if ((dirty & 56L) != 0) {
                MutableLiveData footerData = null;
                if (model != null) {
                    footerData = model.getValueLiveData(3);
                }
                updateLiveDataRegistration(3, footerData);
                if (footerData != null) {
                    footerText = (String) footerData.getValue();
                }
            }
        }

        // Bit 0x20 is set only by invalidateAll, so the rounded background is applied on a full
        // rebind and not when the model changes.
        if ((dirty & 32L) != 0) {
            ConstraintLayout root = rootLayout;
            final int color = ViewDataBinding.getColorFromResource(root, R.color.sport_color_FFF_333);
            BindAdapter.setRoundedBackground(root.getResources().getDimension(R.dimen.margin_60px), root.getResources().getDimension(R.dimen.margin_60px), color, root);
        }

        if ((dirty & 52L) != 0) {
            // The header text feeds both titleText and firstLine.
            TextViewUtil.setTextIfChanged(titleText, headerText);
            TextViewUtil.setTextIfChanged(firstLine, headerText);
        }
        if ((dirty & 56L) != 0) {
            TextViewUtil.setTextIfChanged(fourthLine, footerText);
        }
        // Exactly one of primaryLayout and secondaryLayout is visible, chosen by isDurationGoal.
        if ((dirty & 48L) != 0) {
            primaryLayout.setVisibility(durationGoal ? View.GONE : View.VISIBLE);
            TextViewUtil.setTextIfChanged(valueText1, value1Text);
            TextViewUtil.setTextIfChanged(valueText2, value2Text);
            TextViewUtil.setTextIfChanged(subtitleText, subtitleTextStr);
            secondaryLayout.setVisibility(durationGoal ? View.VISIBLE : View.GONE);
            TextViewUtil.setTextIfChanged(unitText, unitTextStr);
        }
        if ((dirty & 49L) != 0) {
            TextViewUtil.setTextIfChanged(secondLine, value);
        }
        if ((dirty & 50L) != 0) {
            TextViewUtil.setTextIfChanged(thirdLine, subValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeValueLiveData((LiveData) object, fieldId);
            case 1:
                return onChangeSubValueLiveData((LiveData) object, fieldId);
            case 2:
                return onChangeHeaderLiveData((LiveData) object, fieldId);
            case 3:
                return onChangeFooterLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 0x1; any other id returns false and queues nothing. The three
     * handlers below differ only in the bit they set.
     */
    private boolean onChangeValueLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubValueLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 28 is the id of the view model variable
        if (28 == variableId) {
            setRunningRecordViewModel((SportRunningRecordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRunningRecordViewModel(SportRunningRecordActivityViewModel ViewModel) {
        this.runningRecordViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 28 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
}
