/*
 * Binds a device list row to a LifeHealthDeviceClient, an ItemViewClickListener and a
 * DeviceScanViewModel. Each variable sets its own bit in mDirtyFlags: 0x2 for the device, 0x4 for
 * the listener, 0x8 for the view model and 0x10 for a full invalidation. The device's
 * connect-state LiveData is observed in slot 0, so its changes set 0x1 through onFieldChange.
 * executeBindings snapshots and clears the bits, then derives from the connect state whether the
 * loading view, icon and subtitle show. It also compares the device with the view model's first
 * bonded client and fills the image, title and status texts. Taps on the frame go through
 * handleClick to the listener.
 */
package app.device.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.lifecycle.MutableLiveData
import app.binding.TextViewUtil
import app.ui.listener.PositionClickListener
import com.transsion.module.device.bean.LifeHealthDeviceClient
import com.transsion.module.device.databanding.DataBandingAdapter
import com.transsion.module.device.view.adapter.ItemViewClickListener
import com.transsion.module.device.view.widget.LoadingImageView
import com.transsion.module.device.viewmodel.DeviceScanViewModel
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.widgetslib.view.OSLoadingView

public class DeviceItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : AbstractDeviceItemBinding(bindingComponent, root, bindings[1] as View, bindings[8] as FrameLayout, bindings[5] as ImageView, bindings[2] as LoadingImageView, bindings[6] as OSLoadingView, bindings[4] as TextView, bindings[7] as TextView, bindings[3] as TextView), PositionClickListener.ClickHandler {
  /**
   * The value is -1 until init's invalidateAll replaces it with exactly 0x10.
   */
  public var mDirtyFlags: Long = -1L

  public val mCallback: PositionClickListener

  /**
   * Nine slots are mapped with no id table; the indices cast in the superclass call match the
   * views cleared in init, and slot 0 is the root frame.
   */
  public constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null))

  init {
    this.contentView.setTag(null)
    this.frameLayout.setTag(null)
    this.imageView.setTag(null)
    this.loadingImage.setTag(null)
    this.loadingView.setTag(null)
    this.titleText.setTag(null)
    this.subtitleText.setTag(null)
    this.statusText.setTag(null)
    (bindings[0] as FrameLayout).setTag(null)
    root.setTag(R.id.dataBinding, this)
    // listeners
    mCallback = PositionClickListener(this, 1)
    invalidateAll()
  }

  override fun invalidateAll(): Unit {
    synchronized(this) {
        mDirtyFlags = 0x10L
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

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (5 == variableId) {
        this.mDeviceClient = variable as LifeHealthDeviceClient?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }
    else if (3 == variableId) {
        // Bit 0x4 appears in none of the view masks in executeBindings, because handleClick reads
        // mClickListener at tap time instead.
        this.mClickListener = variable as ItemViewClickListener<*>?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }
    else if (40 == variableId) {
        this.mViewModel = variable as DeviceScanViewModel?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }
    else {
        variableSet = false
    }
    return variableSet
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // Only slot 0 is observed, which is the connect-state LiveData registered in executeBindings.
    // A change with field id 0 sets 0x1, and returning true lets the framework schedule a rebind;
    // any other slot or field id is ignored.
    when(localFieldId) {
        0 -> {
            `object` as MutableLiveData<*>?
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            return false
        }
    }
    return false
  }

  /**
   * The client and listener are read at tap time. With a null listener the tap does nothing, and
   * the client passed on may be null.
   */
  override fun handleClick(position: Int, view: View) {
    val deviceClient: LifeHealthDeviceClient? = mDeviceClient
    @Suppress("UNCHECKED_CAST")
    val clickListener = mClickListener as ItemViewClickListener<LifeHealthDeviceClient?>?
    if (clickListener != null) {
        clickListener.onClick(view, deviceClient)
    }
  }

  override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val deviceClient: LifeHealthDeviceClient? = mDeviceClient
    val viewModel: DeviceScanViewModel? = mViewModel
    var bondedHealthDeviceClient: HealthDeviceClient? = null
    var connectAble_1: Boolean = true
    val mHealthDeviceClient: HealthDeviceClient?
    val mHealthDeviceClientDeviceName: String?
    val connectState: ConnectState?
    val androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean0: Boolean
    val androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean1: Boolean
    val dividerConnecting: Int
    // Mask 0x1B gathers every input that affects a view: the LiveData, the device, the view model
    // and invalidation. A listener change alone skips this block.
    if ((dirtyFlags and 0x1BL) != 0L) {
        val connectStateFlags: Long = dirtyFlags and 0x13L
        // On 0x1, 0x2 or 0x10, the observation in slot 0 moves to the current client's
        // connect-state LiveData, or is dropped for a null client, and its current value is read
        // once. A null state matches none of the states tested below.
        if (connectStateFlags != 0L) {
            val deviceClientMConnectState: MutableLiveData<ConnectState>? = if (deviceClient != null) deviceClient.mLifeConnectState else null
            updateLiveDataRegistration(0, deviceClientMConnectState)
            connectState = if (deviceClientMConnectState != null) deviceClientMConnectState.value else null
            androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean0 = connectState == ConnectState.STATE_INIT
            androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean1 = connectState == ConnectState.STATE_CONNECT_FAIL
            val isConnecting: Boolean = connectState == ConnectState.STATE_CONNECTING
            if (connectStateFlags != 0L) {
                // The local bits 0x2000 ("not STATE_INIT") and 0x8000 ("not STATE_CONNECT_FAIL")
                // are read again further down to gate the not-supported and disconnected checks.
                dirtyFlags = dirtyFlags or (if (androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean0) 0x4000L else 0x2000L)
            }
            if ((dirtyFlags and 0x13L) != 0L) {
                dirtyFlags = dirtyFlags or (if (androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean1) 0x10000L else 0x8000L)
            }
            if ((dirtyFlags and 0x13L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isConnecting) 0x400L else 0x200L)
            }
            // The loading view is shown (0) only while connecting and is gone (8) otherwise.
            dividerConnecting = if (isConnecting) 0 else 8
        }
        else {
            connectState = null
            dividerConnecting = 0
            androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean0 = false
            androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean1 = false
        }
        // The health client is needed on 0x2, 0x8 or 0x10, but its device name only on 0x2 or
        // 0x10, since the view model cannot change the name.
        if ((dirtyFlags and 0x1AL) != 0L) {
            mHealthDeviceClient = if (deviceClient != null) deviceClient.mHealthDeviceClient else null
            mHealthDeviceClientDeviceName = if ((dirtyFlags and 0x12L) != 0L && mHealthDeviceClient != null) mHealthDeviceClient.deviceName else null
        }
        else {
            mHealthDeviceClient = null
            mHealthDeviceClientDeviceName = null
        }
    }
    else {
        mHealthDeviceClient = null
        connectState = null
        mHealthDeviceClientDeviceName = null
        dividerConnecting = 0
        androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean0 = false
        androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean1 = false
    }
    val healthDeviceClientFlags: Long = 0x1AL and dirtyFlags
    val isCurrentDeviceClient_int: Int
    // The bonded list is read, not observed, so a later change to it shows only when another bit
    // causes a rebind. With an empty or null list the reference stays null, and the comparison
    // uses equals, so an item whose health client is null then counts as a match.
    if (healthDeviceClientFlags != 0L) {
        // the item is the current device when it matches the first bonded client
        val viewModelIsCurrentDeviceClientDeviceClientMHealthDeviceClient: Boolean
        if (viewModel != null) {
            val bondedClients: List<LifeHealthDeviceClient>? = viewModel.bondedList.value
            if (bondedClients != null) {
                val firstBondedClient: LifeHealthDeviceClient? = bondedClients.firstOrNull()
                if (firstBondedClient != null) {
                    bondedHealthDeviceClient = firstBondedClient.mHealthDeviceClient
                }
            }
            viewModelIsCurrentDeviceClientDeviceClientMHealthDeviceClient = bondedHealthDeviceClient == mHealthDeviceClient
        }
        else {
            viewModelIsCurrentDeviceClientDeviceClientMHealthDeviceClient = false
        }
        if (healthDeviceClientFlags != 0L) {
            if (viewModelIsCurrentDeviceClientDeviceClientMHealthDeviceClient) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            else {
                dirtyFlags = dirtyFlags or 0x80L
            }
        }
        // A match with the first bonded client hides contentView (8); every other item shows it
        // (0).
        isCurrentDeviceClient_int = if (viewModelIsCurrentDeviceClientDeviceClientMHealthDeviceClient) 8 else 0
    }
    else {
        isCurrentDeviceClient_int = 0
    }
    // Combined with the branch below, the icon flag ends true for STATE_INIT or STATE_NOT_SUPPORT.
    // The subtitle flag starts true and ends true for STATE_CONNECT_FAIL or STATE_DISCONNECTED.
    // For example, with STATE_DISCONNECTED bit 0x8000 is set, isDisconnected is true and
    // connectAble_1 takes that value, so the subtitle shows while the icon is gone.
    var connectAble_0: Boolean = (dirtyFlags and 0x2000L) != 0L && connectState == ConnectState.STATE_NOT_SUPPORT
    val isDisconnected: Boolean = (dirtyFlags and 0x8000L) != 0L && connectState == ConnectState.STATE_DISCONNECTED
    val connectAbleFlags: Long = 0x13L and dirtyFlags
    val connectAble_0_int: Int
    val connectAble_1_int: Int
    if (connectAbleFlags != 0L) {
        if (androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean0) {
            connectAble_0 = true
        }
        if (!androidxDatabindingViewDataBindingSafeUnboxMDeviceClientMConnectStateBoolean1) {
            connectAble_1 = isDisconnected
        }
        if (connectAbleFlags != 0L) {
            if (connectAble_0) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            else {
                dirtyFlags = dirtyFlags or 0x20L
            }
        }
        if ((dirtyFlags and 0x13L) != 0L) {
            if (connectAble_1) {
                dirtyFlags = dirtyFlags or 0x1000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x800L
            }
        }
        connectAble_0_int = if (connectAble_0)  0 else 8
        connectAble_1_int = if (connectAble_1) 0 else 8
    }
    else {
        connectAble_1_int = 0
        connectAble_0_int = 0
    }
    // The image, the title from setScanDeviceMac (cleared when there is no health client) and the
    // device name in statusText depend only on the device, so they refresh on 0x2 or 0x10.
    if ((dirtyFlags and 0x12L) != 0L) {
        DataBandingAdapter.setDeviceImage(loadingImage, mHealthDeviceClient)
        if (mHealthDeviceClient != null) DataBandingAdapter.setScanDeviceMac(titleText, mHealthDeviceClient) else TextViewUtil.setTextIfChanged(titleText, null)
        TextViewUtil.setTextIfChanged(statusText, mHealthDeviceClientDeviceName)
    }
    if ((dirtyFlags and 0x1AL) != 0L) {
        contentView.setVisibility(isCurrentDeviceClient_int)
    }
    // The click listener is attached once, on the invalidation pass, since it forwards to whatever
    // listener is current at tap time.
    if ((dirtyFlags and 0x10L) != 0L) {
        frameLayout.setOnClickListener(mCallback)
    }
    // The icon, loading view and subtitle visibility depend only on the connect state, so they
    // update on 0x1, 0x2 or 0x10.
    if ((dirtyFlags and 0x13L) != 0L) {
        imageView.setVisibility(connectAble_0_int)
    }
    if ((dirtyFlags and 0x13L) != 0L) {
        loadingView.setVisibility(dividerConnecting)
    }
    if ((dirtyFlags and 0x13L) != 0L) {
        subtitleText.setVisibility(connectAble_1_int)
    }
  }
}
