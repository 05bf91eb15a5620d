/*
 * Binds a call-reminder settings screen with two switches, one enabling incoming-call handling and
 * one for rejection, to the callInStatus and rejectStatus LiveData of CallInViewModel. User
 * changes come back through handleChecked. The call-in switch registers or releases a call state
 * listener through TelUtil, updates callInStatus, stores a changed flag in WatchConfigRepository
 * and sends a tracking bundle, while the reject switch stores its flag the same way. Tapping the
 * reject row only flips rejectStatus. That LiveData change marks a dirty bit, executeBindings sets
 * the reject switch, and when that changes the switch, its listener routes the new state through
 * handleChecked to be stored.
 */
package app.device.databinding

import android.app.Application
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.device.AppHelpers
import repository.WatchConfigRepository
import app.text.TextLogHelper
import athena.AthenaConfig
import app.ui.listener.PositionCheckedListener
import app.ui.listener.PositionClickListener
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.utils.TelUtil
import com.transsion.module.device.viewmodel.CallInViewModel

/**
 * The superclass receives array entries 5, 1, 4 and 6 from mapBindings, and init takes entries 0,
 * 2 and 3.
 */
class CallInSwitchBinding private constructor(view: View,bindingComponent: DataBindingComponent?,os: Array<Any?>
    ): CallInBinding(bindingComponent, view, os[5] as FrameLayout?, os[1] as Switch, os[4] as Toolbar?, os[6] as TextView)
    ,PositionCheckedListener.CheckedChangeHandler,PositionClickListener.ClickHandler {
    /**
     * The array holds 7 entries, and sViewsWithIds places the views with the toolbar, call-in
     * frame and permission text ids at indices 4, 5 and 6.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds))

    val rejectCheckListener: PositionCheckedListener
    val callInCheckListener: PositionCheckedListener
    // bit 0: callInStatus, bit 1: rejectStatus, bit 2: viewModel, bit 3: listeners
    var mDirtyFlags:Long = -1
    val clickListener: PositionClickListener
    val switchReject:Switch
    val flReject:FrameLayout
    init {
        (os[0] as LinearLayout?)!!.tag = null
       flReject = os[2] as FrameLayout
        flReject.tag = null
       switchReject = os[3] as Switch
        switchReject.tag = null
        switchEnable.tag = null
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Ids 3 and 1 select the branch in handleChecked. handleClick serves the single click
        // listener and ignores its id.
        rejectCheckListener = PositionCheckedListener(this, 3)
        callInCheckListener = PositionCheckedListener(this, 1)
        clickListener = PositionClickListener(this, 2)
        invalidateAll()
    }

    /**
     * The toggle uses value == false, so false becomes true, while true and null both become
     * false. The change then reaches executeBindings through onFieldChange slot 1.
     */
    override fun handleClick(id: Int, v: View?) {
        val viewModel = viewModel
        if (viewModel != null) {
            val rejectStatus = viewModel.rejectStatus
            rejectStatus.value = rejectStatus.value == false
        }
    }

    override fun handleChecked(id: Int, button: CompoundButton?, isChecked: Boolean) {
        when (id) {
            3 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    ApiLogUtil.logWithFlag("reject.observe:", isChecked, LogUtil)
                    // Only a real change is stored, first as the current config and then in the
                    // store. A null watchConfig makes this comparison true, sets the current one to null
                    // and skips the write.
                    if (viewModel.watchConfig?.reject != isChecked) {
                        viewModel.watchConfig?.reject = isChecked
                        LogUtil.d("refresh reject:" + viewModel.watchConfig?.reject)
                        val config = viewModel.watchConfig
                        WatchConfigRepository.currentConfig = config
                        if (config != null) {
                            WatchConfigRepository.configStore.save(config)
                        }
                    }
                }
            }
            1 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    ApiLogUtil.logWithFlag("callIn.observe:", isChecked, LogUtil)
                    // Registration through TelUtil follows the switch on every event, even when
                    // the stored config already matches.
                    TelUtil.registerCallStateListener(viewModel.getApplication<Application>(), isChecked)
                    // Writing callInStatus marks bit 0 through onFieldChange. The rebind then sets
                    // the switch to the state it already has, which does not fire its listener
                    // again.
                    viewModel.callInStatus.value = isChecked
                    viewModel.rejectStatus.value == true
                    // Same compare-then-store as the reject branch: only a changed flag is written
                    // to currentConfig and saved.
                    if (viewModel.watchConfig?.callIn != isChecked) {
                        viewModel.watchConfig?.callIn = isChecked
                        LogUtil.d("mWatchConfig:" + viewModel.watchConfig)
                        LogUtil.d("refresh call in:" + viewModel.watchConfig?.callIn)
                        val config = viewModel.watchConfig
                        WatchConfigRepository.currentConfig = config
                        if (config != null) {
                            WatchConfigRepository.configStore.save(config)
                        }
                    }
                    // The switch event is reported only when AthenaConfig.appId is present.
                    val bundle = AppHelpers.createStringBundle("status", if (isChecked) "open" else "close")
                    BaseLibConfig.logger.log("call_reminder_switch" + "sendAthenaData:")
                    val trackId = AthenaConfig.appId
                    if (trackId != null) {
                        TextLogHelper.sendBundleMessage("call_reminder_switch", trackId.toInt(), bundle)
                    }
                }
            }
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.toolbar, 4)
            sViewsWithIds.put(R.id.fl_callInEnable, 5)
            sViewsWithIds.put(R.id.tv_open_permission, 6)
        }
    }



    override protected fun executeBindings() {
        var callinVal = false
        var rejectVal = false
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel

        // Mask 0xf includes every bit. Within it, 0xd (call-in, view model, listeners) refreshes
        // callInStatus and 0xe (reject, view model, listeners) refreshes rejectStatus. Example: a
        // rejectStatus change sets 0x2, which hits only 0xe, so the call-in switch is not touched.
        if ((0xfL and dirtyFlags) != 0L) {
            if ((0xdL and dirtyFlags) != 0L) {
                val callInStatus: MutableLiveData<Boolean>? = viewModel?.callInStatus
                // Slots 0 and 1 match the localFieldId values handled in onFieldChange. A null
                // view model clears the slot, and the value unboxes to false.
                updateLiveDataRegistration(0, callInStatus)
                callinVal = ViewDataBinding.safeUnbox(callInStatus?.value)
            }
            if ((0xeL and dirtyFlags) != 0L) {
                val rejectStatus: MutableLiveData<Boolean>? = viewModel?.rejectStatus
                updateLiveDataRegistration(1, rejectStatus)
                rejectVal = ViewDataBinding.safeUnbox(rejectStatus?.value)
            }
        }
        // Listeners are attached before the switches are set below. On the first pass, a LiveData
        // value that differs from the layout's initial switch state is therefore delivered to
        // handleChecked as well.
        if ((0x8L and dirtyFlags) != 0L) {
            this.flReject.setOnClickListener(this.clickListener)
            this.switchReject.setOnCheckedChangeListener(this.rejectCheckListener)
            switchEnable.setOnCheckedChangeListener(callInCheckListener )
        }
        // A changed reject state fires rejectCheckListener, which is how a row tap ends up saved
        // to the config.
        if ((0xeL and dirtyFlags) != 0L) {
            this.switchReject.isChecked = rejectVal
        }
        if ((0xdL and dirtyFlags) != 0L) {
            switchEnable.setChecked(callinVal)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 3 alone satisfies masks 0xf, 0xd and 0xe, so the first pass reads both LiveData
            // values and attaches the listeners.
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Slot 0 is callInStatus and slot 1 is rejectStatus, as registered in executeBindings. Each
     * marks only its own bit, so the other switch is left alone.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 16: BR id of viewModel
        if (16 == variableId) {
            setViewModel(variable as CallInViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 2 lies in both 0xd and 0xe, so a new view model re-registers both LiveData values and
     * resets both switches.
     */
    override fun setViewModel(viewModel: CallInViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }
}
