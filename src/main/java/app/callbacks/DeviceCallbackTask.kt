/*
 * Bundles five callback interfaces onto one object that holds cb, iface and an integer delegate,
 * in the same shape as DateCallbackTask but with different targets. run and onPost switch on
 * delegate to choose a static helper for the cast arguments; subscribe and both onCallback
 * overloads ignore it. Nullable casts let null through, but a mismatched type throws
 * ClassCastException when the route runs.
 */
package app.callbacks

import android.bluetooth.BluetoothDevice
import com.jieli.jl_filebrowse.tool.CallbackImpl
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.jieli.jl_rcsp.model.RecordState
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.model.device.AlarmBean
import com.jieli.jl_rcsp.model.device.EqInfo
import com.jieli.jl_rcsp.model.device.MusicNameInfo
import com.jieli.jl_rcsp.model.device.ReverberationParam
import com.jieli.jl_rcsp.model.device.health.SportsInfo
import com.jieli.jl_rcsp.tool.RecordStateCallbackHelper
import com.jieli.jl_rcsp.tool.WatchCallbackManager
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager
import com.jieli.jl_rcsp.tool.callback.RcspCallbackManager
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager
import com.transsion.hubsdk.api.view.inputmethod.ITranStylusKeyListener
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.app.TranThubActivityManager
import com.transsion.hubsdk.core.hardware.input.TranThubInputManager
import app.operation.model.PrioritizedObservable
import queue.ReleaseSemaphore
import reactive.Emitter
import reactive.OnSubscribe
import remind.AppRemindResultUpdater

class DeviceCallbackTask(@JvmField val cb: Any?, @JvmField val delegate: Int, @JvmField val iface: Any?) : OnSubscribe, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable, CallbackImpl, BaseCallbackManager.CallbackImpl, WatchCallbackManager.WatchCallbackImpl {
    override fun run(): Any? {
        // Only 10 selects the activity manager with a String; every other value goes to the stylus
        // key listener route.
        return when(delegate) {  
            10 -> TranThubActivityManager.d(cb as TranThubActivityManager?, iface as String?)
            else -> TranThubInputManager.b(cb as TranThubInputManager?, iface as ITranStylusKeyListener?)
        }
    }

    override fun subscribe(emitter: Emitter) {
        val observable = cb as PrioritizedObservable
        val releaseSemaphore = iface as ReleaseSemaphore
        try {
            // The semaphore is only handed to the observable; this method does not release it,
            // even when execute throws.
            observable.execute(emitter, releaseSemaphore)
        } catch (throwable: Throwable) {
            // Any Throwable, Errors included, is caught so that it reaches the emitter as an error
            // instead of escaping subscribe, and it is then logged.
            emitter.tryOnError(throwable)
            AppRemindResultUpdater.log(6, throwable, "QueueOperation terminated with an unexpected exception")
        }

    }

    /**
     * This overload comes from CallbackImpl. Its argument is untyped, so a value that is not an
     * OnRecordStateCallback fails the cast.
     */
    override fun onCallback(p0: Any?) {
        RecordStateCallbackHelper.b(cb as BluetoothDevice?, iface as RecordState?, p0 as OnRecordStateCallback?)
    }

    /**
     * This overload comes from WatchCallbackManager.WatchCallbackImpl and passes the device, a
     * String and the watch callback through unchanged.
     */
    override fun onCallback(p0: OnWatchCallback?) {
        WatchCallbackManager.l(cb as BluetoothDevice?, iface as String?, p0)
    }

    override fun onPost(p0: Any?) {
        // Delegates 2 and 3 use RcspCallbackManager with an OnRcspCallback. Delegates 4 to 7 and
        // any other value use RcspEventListenerManager, with unlisted values taking the EqInfo
        // route.
        when(delegate){
            2 -> RcspCallbackManager.i(cb as BluetoothDevice?, iface as BaseError?, p0 as OnRcspCallback?)
            3 -> RcspCallbackManager.e(cb as BluetoothDevice?, iface as CommandBase?, p0 as OnRcspCallback?)
            4 -> RcspEventListenerManager.l(cb as BluetoothDevice?, iface as ReverberationParam?, p0 as OnRcspEventListener?)
            5 -> RcspEventListenerManager.B(cb as BluetoothDevice?, iface as MusicNameInfo?, p0 as OnRcspEventListener?)
            6 -> RcspEventListenerManager.e(cb as BluetoothDevice?, iface as AlarmBean?, p0 as OnRcspEventListener?)
            7 -> RcspEventListenerManager.i(cb as BluetoothDevice?, iface as SportsInfo?, p0 as OnRcspEventListener?)
            else -> RcspEventListenerManager.D(cb as BluetoothDevice?, iface as EqInfo?, p0 as OnRcspEventListener?)
        }
    }
}
