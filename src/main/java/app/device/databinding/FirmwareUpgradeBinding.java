/*
 * Binds an UpdateViewModel to a firmware update screen through seven of its LiveData values. Each
 * LiveData owns a dirty bit, 0x1 to 0x40 for local field ids 0 to 6, while setViewModel adds 0x80
 * and invalidateAll sets 0x100. executeBindings snapshots the bits and re-reads and re-registers
 * only the LiveData whose own bit, view-model bit or full bit is set. It then writes the results
 * into views under the same masks. A change in a registered LiveData reaches onFieldChange, which
 * marks its bit so the next pass refreshes that part, and handleClick forwards clicks to the view
 * model's onUpdateBtnClick.
 */
package app.device.databinding;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.binding.TextViewUtil;
import app.ui.listener.PositionClickListener;
import app.ui.listener.TwoButtonClickListener;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.UpdateViewModel;
import com.transsion.widgetslib.view.OSLoadingView;
import com.sybenex.widgetlib.TwoButtonView;

public final class FirmwareUpgradeBinding extends UpdateBinding  implements PositionClickListener.ClickHandler,TwoButtonClickListener.Host{

    /**
     * Maps the toolbar and progress bar ids to slots 9 and 10, because these views have no binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.device_firmware_upgrade_progress, 10);
    }

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with
     * 0x100.
     */
    public long mDirtyFlags = -1L;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView summaryText;

    public final FrameLayout retryContainer;

    public final TextView actionButton;

    public final TwoButtonView twoButtons;

    /**
     * Created with this binding as handler and source id 1; it is attached to actionButton during
     * a full rebind.
     */
    public final PositionClickListener mCallback1;

    /**
     * Created with this binding as host; it is attached as the top-button listener of twoButtons
     * during a full rebind.
     */
    public final TwoButtonClickListener mCallback2;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, from 0
        // for button text up to 6 for status text. Returning true tells the framework to rebind,
        // and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeUpdateViewModelButtonText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeUpdateViewModelDeviceInfo((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeUpdateViewModelVersionText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeUpdateViewModelButtonEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeUpdateViewModelStatusImage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeUpdateViewModelUpdateEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeUpdateViewModelStatusText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUpdateViewModelButtonText(androidx.lifecycle.MutableLiveData updateViewModelButtonText, int fieldId) {
        // fieldId 0 means the whole value changed. Bit 0x1 makes the next pass recompute only the
        // button-text section, plus any other pending bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateViewModelDeviceInfo(androidx.lifecycle.MutableLiveData updateViewModelDeviceInfo, int fieldId) {
        // Same pattern; bit 0x2 marks device info.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateViewModelVersionText(androidx.lifecycle.MutableLiveData updateViewModelVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateViewModelButtonEnabled(androidx.lifecycle.MutableLiveData updateViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateViewModelStatusImage(androidx.lifecycle.MutableLiveData updateViewModelStatusImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateViewModelUpdateEnabled(androidx.lifecycle.MutableLiveData updateViewModelUpdateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpdateViewModelStatusText(androidx.lifecycle.MutableLiveData updateViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null view model gives null LiveData everywhere, so texts fall back to null, flags to
        // false and the image id to 0.
        UpdateViewModel viewModel = this.viewModel;
        String updateViewModelStatusText = null;
        int buttonContainerVisibility;
        String updateViewModelVersionText;
        Drawable statusDrawable;
        String updateViewModelButtonText;
        int infoVisibility;
        String updateViewModelDeviceInfo;
        boolean updateEnabledValue;
        int loadingVisibility;

        // 0x1ff is the union of all bits, and each section tests its own bit plus 0x180. Example:
        // after invalidateAll the snapshot is 0x100, every mask matches, and all seven LiveData
        // are read and registered.
        if ((dirtyFlags & 0x1ffL) != 0) {
            long buttonTextFlags = dirtyFlags & 0x181L;
            infoVisibility = View.GONE;
            if (buttonTextFlags != 0) {
                androidx.lifecycle.MutableLiveData<String> viewModelButtonText;
                if (viewModel != null) {
                    viewModelButtonText = viewModel.getButtonText();
                } else {
                    viewModelButtonText = null;
                }
                // Observes this LiveData at local id 0, replacing any earlier one from a previous
                // view model; a null LiveData drops the registration.
                updateLiveDataRegistration(0, viewModelButtonText);

                if (viewModelButtonText != null) {
                    updateViewModelButtonText = viewModelButtonText.getValue();
                } else {
                    updateViewModelButtonText = null;
                }

                // Null and empty text both count as missing. Example: "" hides retryContainer,
                // while "Retry" shows it.
                boolean hasButtonText = (updateViewModelButtonText != null ? updateViewModelButtonText.length() : 0) != 0;
                if (buttonTextFlags != 0) {
                    if (hasButtonText) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // GONE rather than INVISIBLE, so a container without text also takes no layout
                // space.
                buttonContainerVisibility = hasButtonText ? View.VISIBLE : View.GONE;
            } else {
                buttonContainerVisibility = 0;
                updateViewModelButtonText = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.MutableLiveData<String> viewModelDeviceInfo;
                if (viewModel != null) {
                    viewModelDeviceInfo = viewModel.getDeviceInfo();
                } else {
                    viewModelDeviceInfo = null;
                }
                updateLiveDataRegistration(1, viewModelDeviceInfo);

                if (viewModelDeviceInfo != null) {
                    updateViewModelDeviceInfo = viewModelDeviceInfo.getValue();
                } else {
                    updateViewModelDeviceInfo = null;
                }
            } else {
                updateViewModelDeviceInfo = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.MutableLiveData<String> viewModelVersionText;
                if (viewModel != null) {
                    viewModelVersionText = viewModel.getVersionText();
                } else {
                    viewModelVersionText = null;
                }
                updateLiveDataRegistration(2, viewModelVersionText);

                if (viewModelVersionText != null) {
                    updateViewModelVersionText = viewModelVersionText.getValue();
                } else {
                    updateViewModelVersionText = null;
                }
            } else {
                updateViewModelVersionText = null;
            }
            long buttonEnabledFlags = dirtyFlags & 0x188L;
            if (buttonEnabledFlags != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelButtonEnabled;
                if (viewModel != null) {
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                } else {
                    viewModelButtonEnabled = null;
                }
                updateLiveDataRegistration(3, viewModelButtonEnabled);

                // safeUnbox turns a null Boolean into false.
                boolean buttonEnabledValue = safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
                if (buttonEnabledFlags != 0) {
                    if (buttonEnabledValue) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                }

                // Example: an enabled value of true shows the loading view and leaves the three
                // info texts at the GONE set at the top. A value of false makes the loading view
                // INVISIBLE and the info texts VISIBLE.
                loadingVisibility = buttonEnabledValue ? View.VISIBLE : View.INVISIBLE;
                if (!buttonEnabledValue) {
                    infoVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = 0;
                infoVisibility = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.MutableLiveData<Integer> viewModelStatusImage;
                if (viewModel != null) {
                    viewModelStatusImage = viewModel.getStatusImage();
                } else {
                    viewModelStatusImage = null;
                }
                updateLiveDataRegistration(4, viewModelStatusImage);

                // The Integer is a drawable resource id resolved with the root view's context; a
                // null value unboxes to 0.
                int statusImageRes = safeUnbox(viewModelStatusImage != null ? viewModelStatusImage.getValue() : null);
                Context context = getRoot().getContext();
                statusDrawable = ContextCompat.getDrawable(context, statusImageRes);
            } else {
                statusDrawable = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelUpdateEnabled;
                if (viewModel != null) {
                    viewModelUpdateEnabled = viewModel.getUpdateEnabled();
                } else {
                    viewModelUpdateEnabled = null;
                }
                updateLiveDataRegistration(5, viewModelUpdateEnabled);

                // Feeds actionButton.setEnabled, separately from the button-enabled value that
                // drives the loading view.
                updateEnabledValue = safeUnbox(viewModelUpdateEnabled != null ? viewModelUpdateEnabled.getValue() : null);
            } else {
                updateEnabledValue = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.MutableLiveData<String> viewModelStatusText;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.getStatusText();
                } else {
                    viewModelStatusText = null;
                }
                updateLiveDataRegistration(6, viewModelStatusText);

                if (viewModelStatusText != null) {
                    // Stays null when the LiveData is missing or holds null.
                    updateViewModelStatusText = viewModelStatusText.getValue();
                }
            }
        } else {
            updateViewModelStatusText = null;
            statusDrawable = null;
            updateViewModelDeviceInfo = null;
            updateViewModelVersionText = null;
            updateViewModelButtonText = null;
            infoVisibility = 0;
            buttonContainerVisibility = 0;
            updateEnabledValue = false;
            loadingVisibility = 0;
        }
        // Views are written under the same masks used to compute their values, so a skipped
        // section never overwrites a view with the placeholder values from the else branches.
        if ((dirtyFlags & 0x188L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
            this.titleText.setVisibility(infoVisibility);
            this.subtitleText.setVisibility(infoVisibility);
            this.summaryText.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.icon.setImageDrawable(statusDrawable);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The status text goes into titleText, the device info into subtitleText and the
            // version text into summaryText.
            TextViewUtil.setTextIfChanged(this.titleText, updateViewModelStatusText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewUtil.setTextIfChanged(this.subtitleText, updateViewModelDeviceInfo);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewUtil.setTextIfChanged(this.summaryText, updateViewModelVersionText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.retryContainer.setVisibility(buttonContainerVisibility);
            TextViewUtil.setTextIfChanged(this.actionButton, updateViewModelButtonText);
            // The same button text feeds both the single action button and the top button of
            // TwoButtonView.
            this.twoButtons.setTopText(updateViewModelButtonText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.actionButton.setEnabled(updateEnabledValue);
        }
        // Listeners are attached only on a full rebind, which the constructor always schedules
        // through invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
            this.twoButtons.setOnTopBtnClick(mCallback2);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        boolean viewModelJavaLangObjectNull;
        UpdateViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onUpdateBtnClick(view);
        }
    }

    public FirmwareUpgradeBinding(View view, DataBindingComponent component) {
        // mapBindings fills 11 slots: slot 0 holds the root FrameLayout, 1 to 8 the tagged views,
        // and 9 and 10 the toolbar and progress bar.
        this(view, component, mapBindings(component, view, 11, null, sViewsWithIds));
    }

    private FirmwareUpgradeBinding(View view, DataBindingComponent component, Object[] views) {
        // Slots 10, 2 and 9 go to the UpdateBinding base as the progress bar, loading view and
        // toolbar.
        super(component, view, (RoundCornerProgressBar) views[10], (OSLoadingView) views[2], (Toolbar) views[9]);

        // Each bound view's layout binding tag is cleared once the view has been captured.
        loadingView.setTag(null);

        ((FrameLayout) views[0]).setTag(null);

        this.icon = (ImageView) views[1];
        this.icon.setTag(null);

        this.titleText = (TextView) views[3];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) views[4];
        this.subtitleText.setTag(null);

        this.summaryText = (TextView) views[5];
        this.summaryText.setTag(null);

        this.retryContainer = (FrameLayout) views[6];
        this.retryContainer.setTag(null);

        this.actionButton = (TextView) views[7];
        this.actionButton.setTag(null);

        this.twoButtons = (TwoButtonView) views[8];
        this.twoButtons.setTag(null);


        // Lets DataBindingUtil.getBinding(view) find this binding from the root.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Both callbacks are final fields assigned before invalidateAll, so the first full rebind
        // has them ready to attach.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new TwoButtonClickListener(this);
        this.invalidateAll();
    }


    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including bits from LiveData changes that are not yet bound.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough, because every section mask includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((UpdateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable UpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
}
