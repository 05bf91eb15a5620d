/*
 * Bundles four callback interfaces onto one object that holds two captured arguments, cb and
 * iface, plus an integer delegate. run and onPost switch on delegate and forward the cast
 * arguments to a static helper, while subscribe and onCallback each use one fixed route. The casts
 * are nullable, so null passes through, but a wrong type throws ClassCastException when the route
 * runs, so the constructor arguments must suit the chosen delegate.
 */
package app.callbacks

import android.bluetooth.BluetoothDevice
import android.content.res.Configuration
import android.os.Bundle
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.model.device.AlarmBean
import com.jieli.jl_rcsp.model.device.EqInfo
import com.jieli.jl_rcsp.model.device.ID3MusicInfo
import com.jieli.jl_rcsp.model.device.health.HealthData
import com.jieli.jl_rcsp.tool.WatchCallbackManager
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager
import com.transsion.hubsdk.api.media.TranAudioManager
import com.transsion.hubsdk.api.trancare.TranTrancareCallback
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.app.TranThubActivityTaskManager
import com.transsion.hubsdk.core.hardware.display.TranThubDisplayManager
import com.transsion.hubsdk.core.media.TranThubAudioManager
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager
import java.util.Calendar
import java.util.Date
import reactive.Emitter
import reactive.OnSubscribe

class DateCallbackTask(@JvmField val cb: Any?, @JvmField val delegate: Int, @JvmField val iface: Any?) : OnSubscribe, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable, WatchCallbackManager.WatchCallbackImpl, BaseCallbackManager.CallbackImpl {
    /**
     * Only 7, 6 and 8 have their own targets; any other delegate reaches the trancare route.
     */
    override fun run(): Any? {
        when (delegate) {
            7 -> return TranThubDisplayManager.d(cb as TranThubDisplayManager?, iface as Bundle?)
            6 -> return TranThubActivityTaskManager.h(cb as TranThubActivityTaskManager?, iface as Configuration?)
            8 -> return TranThubAudioManager.j(cb as TranThubAudioManager?, iface as TranAudioManager.ITranVolumeGroupCallback?)
        }

        return TranThubTrancareManager.I(cb as TranThubTrancareManager?, iface as TranTrancareCallback?)
    }

    // Emits midnight of each of the six days before the given date, oldest first
    override fun subscribe(emitter: Emitter) {
        // The caller's Calendar is changed in place and keeps the last emitted day afterwards.
        val calendar = cb as Calendar
        val d = iface as Date
        for (i in 6 downTo 1) {
            val offset = -i
            // Resetting to the base date on each pass keeps the offsets from stacking on the
            // previous shift.
            calendar.time = d
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
            calendar.set(11, 0)
            calendar.set(12, 0)
            calendar.set(13, 0)
            calendar.set(14, 0)
            if (offset != 0) {
                // Field 5 is DAY_OF_MONTH. A base of the 10th yields days 4 to 9. A base of the
                // 3rd gives day -3, which a lenient Calendar rolls into the prior month.
                calendar.set(5, calendar.get(5) + offset)
            }
            val dateTime = calendar.time
            emitter.onNext(dateTime)
        }
        emitter.onComplete()
    }

    override fun onCallback(p0: OnWatchCallback?) {
        WatchCallbackManager.e(cb as BluetoothDevice?, iface as CommandBase?, p0)
    }

    override fun onPost(p0: Any?) {
        when (delegate) {
            // Any other delegate goes to the HealthData route, so iface must then be HealthData or
            // null.
            1 -> RcspEventListenerManager.d(cb as BluetoothDevice?, iface as AlarmBean?, p0 as OnRcspEventListener?)
            2 -> RcspEventListenerManager.q(cb as BluetoothDevice?, iface as EqInfo?, p0 as OnRcspEventListener?)
            3 -> RcspEventListenerManager.t(cb as BluetoothDevice?, iface as ID3MusicInfo?, p0 as OnRcspEventListener?)
            else -> RcspEventListenerManager.m(cb as BluetoothDevice?, iface as HealthData?, p0 as OnRcspEventListener?)
        }
    }
}
