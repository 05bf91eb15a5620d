/*
 * Binds one row of a device function list to a function entity, an item click listener and a
 * DeviceConnectedListViewModel, and turns clicks on the row or its switch into callbacks. Each
 * variable and each of the three observed LiveData values (the view model's connectedClient and
 * pageActive, the entity's operateState) owns one bit in mDirtyFlags, and 0x40 stands for a full
 * invalidation. executeBindings snapshots the bits and refreshes only the views whose inputs
 * changed. Two PositionClickListeners send clicks through handleClick: handleClick1 forwards row
 * clicks, and handleClick2 debounces switch toggles, sends a tracking event, drives the device
 * client and writes back operateState, which in turn marks the row dirty again.
 */
package app.device.databinding

import android.os.SystemClock
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.TextViewUtil
import app.device.AppHelpers
import app.ui.listener.PositionClickListener
import athena.AthenaConfig
import analytics.event.TrackEvent
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.databanding.DataBandingAdapter
import com.transsion.module.device.view.adapter.ItemViewClickListener
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.widgetslib.view.OSLoadingView

class DeviceFunctionItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AbstractDeviceFunctionItemBinding(
    bindingComponent,
    root,
    bindings[6] as View,
    bindings[9] as View,
    bindings[5] as View,
    bindings[4] as TextView,
    bindings[3] as TextView,
    bindings[2] as ImageView,
    bindings[8] as ImageView,
    bindings[12] as OSLoadingView,
    bindings[7] as Switch
), PositionClickListener.ClickHandler {
    // dirty flag
    private var mDirtyFlags = -0x1L
    val functionRoot: RelativeLayout
    /**
     * The listeners are built once with source ids 1 and 2; handleClick uses these ids to route a
     * click to handleClick1 or handleClick2.
     */
    val rootClickListener: PositionClickListener
    val switchClickListener: PositionClickListener

    init {
        backgroundView.setTag(null)
        iconView.setTag(null)
        arrowView.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        statusIcon.setTag(null)
        connectIcon.setTag(null)
        switchView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        functionRoot = bindings[1] as RelativeLayout
        functionRoot.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        rootClickListener = PositionClickListener(this, 1)
        switchClickListener = PositionClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Thirteen slots are mapped; the ids in sViewsWithIds fill indexes 10 to 12, and index 12 is
     * the loading view handed to the parent constructor.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 13, null, sViewsWithIds
        )
    )

    /**
     * 0x40 is part of every mask that executeBindings tests, so an invalidation refreshes every
     * view. It is also the only bit that attaches the switch click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Variable id 8 sets bit 0x8, id 3 sets bit 0x10, and id 40 sets bit 0x20. Bit 0x10 appears in
     * no mask in executeBindings, so a new click listener changes no view; handleClick1 reads it
     * when a click happens.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (8 == variableId) {
            mFunctionEntity = variable as HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(8)
            requestRebind()
        } else if (3 == variableId) {
            mClickListener = variable as ItemViewClickListener<*>?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            notifyPropertyChanged(3)
            requestRebind()
        } else if (40 == variableId) {
            mViewModel = variable as DeviceConnectedListViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            notifyPropertyChanged(40)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The local field ids match the ids passed to updateLiveDataRegistration in executeBindings: 0
     * is connectedClient (bit 0x1), 1 is operateState (bit 0x2) and 2 is pageActive (bit 0x4).
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelConnectedClient(
                `object` as androidx.lifecycle.MutableLiveData<*>?, fieldId
            )
            1 -> return onChangeFunctionEntityOperateState(
                `object` as androidx.lifecycle.MutableLiveData<*>?, fieldId
            )
            2 -> return onChangeViewModelPageActive(`object` as androidx.lifecycle.MutableLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelConnectedClient(
        viewModelConnectedClient: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        // Only field id 0 marks the binding dirty; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeFunctionEntityOperateState(
        functionEntityOperateState: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPageActive(
        viewModelPageActive: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Flags are copied and cleared inside one lock, so a change that arrives during the bind sets
     * fresh bits and triggers another rebind instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val functionEntity = mFunctionEntity
        val viewModel = mViewModel
        var viewModelPageActiveValue = false
        var viewModelIsWidelyConnectedValue = false
        var viewAlpha = 0f
        var functionEntityConnectedClientMConnectStateEqualsSTATECONNECTED: Boolean
        var functionEntitySubTitle: String?
        var functionEntityOperateState: Boolean
        var subTitleVisibility: Int
        var functionEntityTitle: String?
        if ((dirtyFlags and 0x6eL) != 0L) {
            // 0x48 is the entity bit plus the invalidate bit; only then are the entity's title,
            // subtitle and client read again.
            val entityDirtyFlags = dirtyFlags and 0x48L
            if (entityDirtyFlags != 0L) {
                val functionEntityMHealthDeviceClient: HealthDeviceClient?
                if (functionEntity != null) {
                    functionEntitySubTitle = functionEntity.subTitle
                    functionEntityMHealthDeviceClient = functionEntity.mHealthDeviceClient
                    functionEntityTitle = functionEntity.title
                } else {
                    functionEntitySubTitle = null
                    functionEntityMHealthDeviceClient = null
                    functionEntityTitle = null
                }
                val functionEntitySubTitleNull = functionEntitySubTitle == null
                if (entityDirtyFlags != 0L) {
                    // The extra bits 256 or 128 record which subtitle branch was taken, and 1024
                    // or 512 below record the connect-state branch.
                    dirtyFlags = dirtyFlags or if (functionEntitySubTitleNull) 256L else 128L
                }
                val connectedClientMConnectState = functionEntityMHealthDeviceClient?.mConnectState
                // titleText shows the entity's subTitle and is hidden when it is null, while
                // subtitleText shows the entity's title; a null entity therefore hides titleText.
                subTitleVisibility = if (functionEntitySubTitleNull) View.GONE else View.VISIBLE
                functionEntityConnectedClientMConnectStateEqualsSTATECONNECTED =
                    connectedClientMConnectState == ConnectState.STATE_CONNECTED
                if ((dirtyFlags and 0x48L) != 0L) {
                    dirtyFlags = dirtyFlags or
                        if (functionEntityConnectedClientMConnectStateEqualsSTATECONNECTED) 1024L else 512L
                }
                // Disconnected functions are shown dimmed
                viewAlpha = if (functionEntityConnectedClientMConnectStateEqualsSTATECONNECTED) 1f else 0.3f
            } else {
                // These defaults are never applied to views, because the block that writes entity
                // views runs only under mask 0x48, which this branch excludes.
                functionEntityConnectedClientMConnectStateEqualsSTATECONNECTED = false
                subTitleVisibility = 0
                functionEntitySubTitle = null
                functionEntityTitle = null
            }
            val functionEntityOperateStateLiveData = functionEntity?.operateState
            // Registration id 1 ties the entity's operateState to onFieldChange; registering a
            // different entity's LiveData under the same id replaces the earlier observation.
            updateLiveDataRegistration(1, functionEntityOperateStateLiveData)
            // safeUnbox turns a null value or a missing entity into false.
            functionEntityOperateState =
                ViewDataBinding.safeUnbox(functionEntityOperateStateLiveData?.value)
        } else {
            functionEntityConnectedClientMConnectStateEqualsSTATECONNECTED = false
            functionEntityOperateState = false
            subTitleVisibility = 0
            functionEntityTitle = null
            functionEntitySubTitle = null
        }
        // 0x6f adds the connectedClient bit 0x1 to the 0x6e mask.
        if ((dirtyFlags and 0x6fL) != 0L) {
            // 0x61 is invalidate, view model or connectedClient. The switch is enabled only when
            // the view model's connected client is in STATE_CONNECTED; a null view model, LiveData
            // or value gives false.
            if ((dirtyFlags and 0x61L) != 0L) {
                val viewModelConnectedClient = viewModel?.connectedClient
                updateLiveDataRegistration(0, viewModelConnectedClient)
                val connectedClient = viewModelConnectedClient?.value
                viewModelIsWidelyConnectedValue =
                    connectedClient?.mConnectState == ConnectState.STATE_CONNECTED
            }
            // pageActive is re-read under the same mask as operateState, so both values passed to
            // jumpDrawablesToCurrentState are current together. Otherwise pageActive would stay at
            // its false default.
            if ((dirtyFlags and 0x6eL) != 0L) {
                val viewModelPageActive = viewModel?.pageActive
                updateLiveDataRegistration(2, viewModelPageActive)
                viewModelPageActiveValue = ViewDataBinding.safeUnbox(viewModelPageActive?.value)
            }
        }
        if ((dirtyFlags and 0x48L) != 0L) {
            DataBandingAdapter.setFunctionDividerHorVisiable(backgroundView, functionEntity)
            DataBandingAdapter.setFunctionDividerVerVisiable(iconView, functionEntity)
            DataBandingAdapter.setFunctionRedPointVisiable(arrowView, functionEntity)
            DataBandingAdapter.setTextNullable(titleText, functionEntitySubTitle)
            titleText.setVisibility(subTitleVisibility)
            TextViewUtil.setTextIfChanged(subtitleText, functionEntityTitle)
            DataBandingAdapter.setFunctionIcon(statusIcon, functionEntity)
            DataBandingAdapter.setFunctionNextVisiable(connectIcon, functionEntity)
            DataBandingAdapter.setFunctionSwitchVisiable(switchView, functionEntity)
            // The entity is stored as the row's tag, and the clickable flag set here follows the
            // connect state computed above.
            functionRoot.setTag(functionEntity)
            functionRoot.setOnClickListener(rootClickListener)
            functionRoot.setClickable(functionEntityConnectedClientMConnectStateEqualsSTATECONNECTED)
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                functionRoot.setAlpha(viewAlpha)
            }
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            switchView.setEnabled(viewModelIsWidelyConnectedValue)
        }
        if ((dirtyFlags and 0x40L) != 0L) {
            // Only the invalidate bit attaches this listener, and the init block invalidates, so
            // it is set once per binding.
            switchView.setOnClickListener(switchClickListener)
        }
        if ((dirtyFlags and 0x6eL) != 0L) {
            DataBandingAdapter.jumpDrawablesToCurrentState(switchView, functionEntityOperateState, viewModelPageActiveValue)
        }
    }

    // Listener Stub Implementations
    // callback 1: rootClickListener
    // callback 2: switchClickListener
    override fun handleClick(sourceId: Int, callbackArg0: View) {
        // Unknown source ids are ignored.
        when (sourceId) {
            1 -> handleClick1(callbackArg0)
            2 -> handleClick2(callbackArg0)
        }
    }

    /**
     * Hands the row click and the current entity, which may be null, to the item click listener;
     * nothing happens when no listener is set.
     */
    fun handleClick1(callbackArg0: View) {
        @Suppress("UNCHECKED_CAST")
        val clickListener = mClickListener as ItemViewClickListener<HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity?>?
        val functionEntity = mFunctionEntity
        if (clickListener != null) {
            clickListener.onClick(callbackArg0, functionEntity)
        }
    }

    /**
     * Does nothing without a view model or when the clicked view is not a Switch. The entity must
     * be non-null here, since its lastClickTime is dereferenced.
     */
    fun handleClick2(callbackArg0: View?) {
        val viewModel = mViewModel
        val functionEntity = mFunctionEntity
        if (viewModel != null) {
            var operateSwitchSwitchCompatIsChecked: Boolean = false
            run {
                if (callbackArg0 is Switch) {
                    val switchCompat = callbackArg0
                    operateSwitchSwitchCompatIsChecked = switchCompat.isChecked
                    val curTime = SystemClock.elapsedRealtime()
                    // Clicks within 500 ms of the previous one are undone
                    if (curTime - functionEntity!!.lastClickTime < 500L) {
                        switchCompat.setChecked(!operateSwitchSwitchCompatIsChecked)
                        return
                    }
                    functionEntity.lastClickTime = curTime
                    // Tracking runs only when the switch reports itself pressed. The event carries
                    // status "open" or "close", and each of the operate types 2, 4, 32, 131072,
                    // 256 and 32768 has its own event name; any other type sends no event.
                    if (switchCompat.isPressed) {
                        val isOpen = switchCompat.isChecked
                        val bundle = AppHelpers.createStringBundle(
                            "status",
                            if (isOpen) "open" else "close"
                        )
                        when (functionEntity.operateType) {
                            2 -> {
                                val functionName = "wrist_lifting_bright_screen_switch"
                                BaseLibConfig.logInfo(functionName + "sendAthenaData:")
                                val tid: Number? = AthenaConfig.appId
                                // An event is built and submitted only when an app id is
                                // available; otherwise only the log line is written.
                                if (tid != null) {
                                    val trackEvent = TrackEvent(functionName, tid.toInt())
                                    trackEvent.addParams(bundle)
                                    trackEvent.submit()
                                }
                            }
                            4 -> {
                                val functionName = "heart_rate_monitoring_switch"
                                BaseLibConfig.logInfo(functionName + "sendAthenaData:")
                                val tid: Number? = AthenaConfig.appId
                                if (tid != null) {
                                    val trackEvent = TrackEvent(functionName, tid.toInt())
                                    trackEvent.addParams(bundle)
                                    trackEvent.submit()
                                }
                            }
                            32 -> {
                                val functionName = "sedentary_reminder_switch_cl"
                                BaseLibConfig.logInfo(functionName + "sendAthenaData:")
                                val tid: Number? = AthenaConfig.appId
                                if (tid != null) {
                                    val trackEvent = TrackEvent(functionName, tid.toInt())
                                    trackEvent.addParams(bundle)
                                    trackEvent.submit()
                                }
                            }
                            131072 -> {
                                val functionName = "drink_water_reminder_switch_cl"
                                BaseLibConfig.logInfo(functionName + "sendAthenaData:")
                                val tid: Number? = AthenaConfig.appId
                                if (tid != null) {
                                    val trackEvent = TrackEvent(functionName, tid.toInt())
                                    trackEvent.addParams(bundle)
                                    trackEvent.submit()
                                }
                            }
                            256 -> {
                                val functionName = "do_not_disturb_switch_cl"
                                BaseLibConfig.logInfo(functionName + "sendAthenaData:")
                                val tid: Number? = AthenaConfig.appId
                                if (tid != null) {
                                    val trackEvent = TrackEvent(functionName, tid.toInt())
                                    trackEvent.addParams(bundle)
                                    trackEvent.submit()
                                }
                            }
                            32768 -> {
                                val functionName = "body_temperature_switch_cl"
                                BaseLibConfig.logInfo(functionName + "sendAthenaData:")
                                val tid: Number? = AthenaConfig.appId
                                if (tid != null) {
                                    val trackEvent = TrackEvent(functionName, tid.toInt())
                                    trackEvent.addParams(bundle)
                                    trackEvent.submit()
                                }
                            }
                        }
                        operateSwitchSwitchCompatIsChecked = isOpen
                    }
                    // The device client is asked to apply the operate type with its mac and the
                    // checked state even when the switch was not pressed. Writing operateState
                    // afterwards reaches onFieldChange through registration id 1, sets bit 0x2 and
                    // refreshes the switch drawable.
                    functionEntity.mHealthDeviceClient!!.onOperate(functionEntity.operateType,
                        Pair(functionEntity.mHealthDeviceClient!!.mac,
                            operateSwitchSwitchCompatIsChecked))
                    functionEntity.operateState.value = operateSwitchSwitchCompatIsChecked
                    LogUtil.debug(viewModel.logTag +
                            ", operateSwitch switchCompat.isPressed:" + switchCompat.isPressed +
                            ", functionEntity.operateType:" + functionEntity.operateType +
                            ",checked:" + operateSwitchSwitchCompatIsChecked + ",thread:" +
                            Thread.currentThread().getName())
                }
            }
        }
    }

    /**
     * Maps three layout ids that have no field of their own to binding indexes 10, 11 and 12;
     * index 12 becomes the loading view passed to the parent binding.
     */
    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            val viewsWithIds = SparseIntArray()
            run {
                viewsWithIds.put(R.id.device_rl_titil_container, 10)
                viewsWithIds.put(R.id.device_fl_end_container, 11)
                viewsWithIds.put(R.id.device_iv_function_progress, 12)
            }
            sViewsWithIds = viewsWithIds
        }
    }
}
