/*
 * Runs one of four deferred actions chosen by kind, casting target to the type that action
 * expects, so a kind paired with the wrong target throws ClassCastException.
 */
package app.dfu

import app.device8.ResultTask
import app.device8.WatchDeviceImpl
import com.pritezo.melritec.sdk.v2.dfu.FcDfuManager
import melritec.connect.ConnectionManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.util.concurrent.TimeUnit

class TaskRunnable(val target: Any, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> (target as DrinkNotifyTask).isShowing.set(false)
            1 -> (target as WatchDeviceImpl).closeable.close()
            2 -> {
                val manager = target as ConnectionManager
                manager.dfu = false
                // Clears dfu at once, then runs a ResultTask built from the manager and 1 after
                // three seconds.
                Completable.timer(3, TimeUnit.SECONDS).subscribe(CallbackCompletableObserver(es.a_2.e, ResultTask(manager, 1)))
            }

            else -> (target as FcDfuManager).b.b.j()
        }
    }
}
