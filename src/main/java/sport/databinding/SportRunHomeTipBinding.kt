/*
 * Binds the run home tip layout to a SportRunHomeViewModel, showing and hiding its icons, labels
 * and goal group and filling in the distance text. Four observed values and the view model each
 * own a bit in mDirtyFlags, and bit 0x20 stands for a full rebind. onFieldChange and setViewModel
 * set bits under the object lock, and executeBindings takes and clears them, then touches only the
 * views whose masks match. Clicks on three views go through ItemClickListener back into
 * onItemClick, which asks the view model to refresh.
 */
package sport.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveData
import app.sport.voice.ItemClickListener
import androidx.appcompat.content.res.AppCompatResources
import app.binding.TextViewUtil
import com.airbnb.lottie.LottieAnimationView
import com.transsion.common.view.adapter.BindAdapter
import com.transsion.module.sport.R
import com.transsion.module.sport.view.adapter.BindAdapter as SportBindAdapter
import com.transsion.module.sport.viewmodel.SportRunHomeViewModel
import java.util.Locale

/**
 * The private constructor receives the 15-slot view array from mapBindings and passes fixed slots
 * to the parent as its named views, so slot order must match the layout mapping.
 */
class SportRunHomeTipBinding private constructor(
    root: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>
) : ActivityRunHomeBinding(
    bindingComponent,
    root,
    bindings[10] as Button?,
    bindings[12] as Button?,
    bindings[11] as LottieAnimationView?,
    bindings[4] as View?,
    bindings[3] as TextView?,
    bindings[5] as ImageView?,
    bindings[14] as ImageView?,
    bindings[6] as ImageView?,
    bindings[8] as ImageView?,
    bindings[7] as TextView?,
    bindings[2] as TextView?,
    bindings[1] as ImageView?
), ItemClickListener.Callback {

    /**
     * Builds the slot array from the inflated root, using sViewsWithIds for the two views that are
     * found by id rather than by tag.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
    )

    /**
     * Each callback carries its own id (1, 2 or 3); onItemClick treats all three the same.
     */
    val mCallback2: ItemClickListener
    val mCallback3: ItemClickListener
    val mCallback1: ItemClickListener

    /**
     * All three click ids call triggerRefresh; any other id, or a click before a view model is
     * set, does nothing.
     */
    override fun onItemClick(i: Int, view: View) {
        val vm = mSportRunHomeViewModel
        if (i == 1 || i == 2 || i == 3) {
            if (vm != null) {
                vm.triggerRefresh()
            }
        }
    }

    /**
     * Replaces all pending bits with 0x20 instead of OR-ing. 0x20 is inside every mask that
     * executeBindings checks, so the next pass recomputes everything.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 37 is accepted. Returning false tells the caller the id was not handled. A
     * value of another type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (37 == variableId) {
            setViewModel(variable as SportRunHomeViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x10 is inside every view-model mask (0x31, 0x30, 0x32, 0x34, 0x38), so swapping the
     * model refreshes every dependent view. The observers are moved onto the new model's flows
     * during that pass.
     */
    override fun setViewModel(sportRunHomeViewModel: SportRunHomeViewModel?) {
        this.mSportRunHomeViewModel = sportRunHomeViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    // Marks the bit of the changed observable as dirty
    public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
        // Local ids match the registration slots used in executeBindings: 0 aiConnected, 1
        // goalTipsVisible, 2 formattedTotalDistance, 3 showEllaTips. Field id 0 is the one these
        // sources report for a value change, and any other field id is ignored.
        when (localFieldId) {
            0 -> {
                `object` as kotlinx.coroutines.flow.StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as androidx.lifecycle.MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                `object` as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                `object` as kotlinx.coroutines.flow.StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * The flags are read and cleared in one locked step, so a change that arrives during binding
     * sets fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var sportRunHomeViewModelAiConnected = false
        var sportRunHomeViewModelAiConnectedViewVISIBLEViewGONE = 0
        var sportRunHomeViewModelFormattedDistance: String? = null
        var iconRightVisibility = 0
        var sportRunHomeViewModelTotalDistanceLabel: String? = null
        var sportRunHomeViewModelShowEllaTipsLabelStartVisibility = 0
        var sportRunHomeViewModelGoalTipsVisibleGroupVISIBLEViewGONE = 0
        val sportRunHomeViewModel = mSportRunHomeViewModel
        var flag = dirtyFlags
        var distanceTextViewStyle = 0
        var labelTextViewStyle = 0
        var rtlScaleX = 0
        // Layout direction is read only on a full rebind. A locale change takes effect after the
        // next invalidateAll.
        if (flag and 0x20 != 0L) {
            val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            if (flag and 0x20 != 0L) {
                if (isRtl) {
                    flag = flag or 0x800
                } else {
                    flag = flag or 0x400
                }
            }
            // For example, an Arabic default locale gives -1, which later mirrors the animation
            // and the extra icon horizontally.
            rtlScaleX = if (isRtl) -1 else 1
        }
        // 0x3f covers all six dirty bits. For example, if only goalTipsVisible changed (0x2), just
        // the 0x32 block below runs.
        if (flag and 0x3f != 0L) {
            if (flag and 0x31 != 0L) {
                val sportRunHomeViewModelIsAiConnected = sportRunHomeViewModel?.aiConnected
                // Re-registering each pass keeps the observer attached to the current model's
                // flow. A null model leaves the value null, which safeUnbox turns into false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, sportRunHomeViewModelIsAiConnected)
                sportRunHomeViewModelAiConnected =
                    ViewDataBinding.safeUnbox(sportRunHomeViewModelIsAiConnected?.value)
                if (flag and 0x31 != 0L) {
                    if (sportRunHomeViewModelAiConnected) {
                        flag = flag or 0x80
                    } else {
                        flag = flag or 0x40
                    }
                }
                // Without a model, or while disconnected, the top icon is GONE.
                sportRunHomeViewModelAiConnectedViewVISIBLEViewGONE =
                    if (sportRunHomeViewModelAiConnected) View.VISIBLE else View.GONE
            }
            // The label is a plain property, not an observable, so it is re-read only when the
            // model itself changes or on a full rebind.
            if (flag and 0x30 != 0L) {
                if (sportRunHomeViewModel != null) {
                    sportRunHomeViewModelTotalDistanceLabel = sportRunHomeViewModel.totalDistanceLabel
                }
            }
            if (flag and 0x32 != 0L) {
                val sportRunHomeViewModelGoalTipsVisible = sportRunHomeViewModel?.goalTipsVisible
                updateLiveDataRegistration(1, sportRunHomeViewModelGoalTipsVisible)
                // A null LiveData or an unset value counts as false, which hides the goal group.
                val goalTipsVisible = ViewDataBinding.safeUnbox(sportRunHomeViewModelGoalTipsVisible?.value)
                if (flag and 0x32 != 0L) {
                    if (goalTipsVisible) {
                        flag = flag or 0x2000
                    } else {
                        flag = flag or 0x1000
                    }
                }
                sportRunHomeViewModelGoalTipsVisibleGroupVISIBLEViewGONE =
                    if (goalTipsVisible) View.VISIBLE else View.GONE
            }
            if (flag and 0x34 != 0L) {
                val sportRunHomeViewModelFormattedDistanceData = sportRunHomeViewModel?.formattedTotalDistance
                updateLiveDataRegistration(2, sportRunHomeViewModelFormattedDistanceData)
                // Stays null without a model, and null is then passed on to setStyledText.
                sportRunHomeViewModelFormattedDistance = sportRunHomeViewModelFormattedDistanceData?.value as String?
            }
            if (flag and 0x38 != 0L) {
                val sportRunHomeViewModelShowEllaTips = sportRunHomeViewModel?.showEllaTips
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, sportRunHomeViewModelShowEllaTips)
                val showEllaTips = ViewDataBinding.safeUnbox(sportRunHomeViewModelShowEllaTips?.value)
                if (flag and 0x38 != 0L) {
                    if (showEllaTips) {
                        flag = flag or 0x200 or 0x8000
                    } else {
                        flag = flag or 0x100 or 0x4000
                    }
                }
                // When hidden, the start label becomes INVISIBLE and keeps its layout space, but
                // the right icon becomes GONE and frees its space.
                if (showEllaTips) {
                    sportRunHomeViewModelShowEllaTipsLabelStartVisibility = View.VISIBLE
                    iconRightVisibility = View.VISIBLE
                } else {
                    sportRunHomeViewModelShowEllaTipsLabelStartVisibility = View.INVISIBLE
                    iconRightVisibility = View.GONE
                }
            }
        }
        // These styles are only needed by the distance block below, which uses the same mask.
        if (flag and 0x34 != 0L) {
            distanceTextViewStyle = R.style.text_148_black_roboto_mediumitalic
            labelTextViewStyle = R.style.text_51_roboto_bold_itatic_bbb
        }
        // Everything in this block is static for the binding's lifetime, so it runs only on a full
        // rebind: touch feedback, click listeners, mirroring and the tip background.
        if (flag and 0x20 != 0L) {
            SportBindAdapter.bindTouchAlpha(0.8f, 1, startButton)
            SportBindAdapter.bindTouchAlpha(0.8f, 1, stopButton)
            SportBindAdapter.bindTouchAlpha(0.85f, 1, lottieView)
            dividerView.setOnClickListener(mCallback2)
            titleView.setOnClickListener(mCallback1)
            SportBindAdapter.mirrorForRtl(iconLeft)
            iconLeft.setOnClickListener(mCallback3)
            SportBindAdapter.mirrorForRtl(iconTop)
            val tipView: View = labelStart
            // The drawable is auto-mirrored so the tip bubble flips with the layout direction. The
            // non-null assertion throws if the resource cannot be loaded.
            val drawable: Drawable = AppCompatResources.getDrawable(tipView.context, R.drawable.sport_bg_ella_tip)!!
            drawable.setAutoMirrored(true)
            tipView.setBackground(drawable)
            // Mirror the animation and the icon for right-to-left layouts
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // rtlScaleX is only set in the 0x20 block, which this block shares, so here it is
                // always 1 or -1 and never 0.
                val scaleX = rtlScaleX.toFloat()
                lottieView.setScaleX(scaleX)
                iconExtra.setScaleX(scaleX)
            }
        }
        if (flag and 0x30 != 0L) {
            // setTextIfChanged is used here so that an unchanged label does not trigger a new text
            // set.
            TextViewUtil.setTextIfChanged(titleView, sportRunHomeViewModelTotalDistanceLabel)
        }
        if (flag and 0x31 != 0L) {
            iconTop.setVisibility(sportRunHomeViewModelAiConnectedViewVISIBLEViewGONE)
        }
        if (flag and 0x38 != 0L) {
            iconRight.setVisibility(iconRightVisibility)
            labelStart.setVisibility(sportRunHomeViewModelShowEllaTipsLabelStartVisibility)
        }
        if (flag and 0x32 != 0L) {
            // mboundView10 is the Group in slot 9, so this visibility applies to every view the
            // layout lists in that group.
            mboundView10.setVisibility(sportRunHomeViewModelGoalTipsVisibleGroupVISIBLEViewGONE)
        }
        if (flag and 0x34 != 0L) {
            val distanceView: TextView = labelEnd
            // Combines the formatted distance with the km unit string, using the large italic
            // style for the number and the smaller bold style for the label.
            BindAdapter.setStyledText(
                distanceView, sportRunHomeViewModelFormattedDistance,
                distanceView.getResources().getString(R.string.sport_unit_km), distanceTextViewStyle,
                labelTextViewStyle, 1
            )
        }
    }

    /**
     * Starts at -1 but is replaced by 0x20 when init calls invalidateAll.
     */
    var mDirtyFlags = -1L
    val mboundView10: Group

    init {
        startButton.setTag(null)
        stopButton.setTag(null)
        lottieView.setTag(null)
        dividerView.setTag(null)
        titleView.setTag(null)
        iconLeft.setTag(null)
        iconTop.setTag(null)
        iconRight.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // The group is kept here rather than in the parent, because only this binding toggles it.
        mboundView10 = bindings[9] as Group
        mboundView10.setTag(null)
        labelStart.setTag(null)
        labelEnd.setTag(null)
        iconExtra.setTag(null)
        // Tagging the root lets the data binding library find this binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback1 = ItemClickListener(this, 1)
        mCallback3 = ItemClickListener(this, 3)
        mCallback2 = ItemClickListener(this, 2)
        // Schedules the first full bind, so the static listeners and styles are applied before any
        // view model is set.
        invalidateAll()
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * These two ids take slots 13 and 14 of the 15-slot array, and slot 14 is handed to the
         * parent as an ImageView.
         */
        init {
            sViewsWithIds.put(R.id.tv_tip, 13)
            sViewsWithIds.put(R.id.iv_close, 14)
        }
    }

}
