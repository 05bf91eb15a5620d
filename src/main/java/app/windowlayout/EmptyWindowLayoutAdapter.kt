/*
 * Serves as the window layout adapter when there is no layout source behind it. Registering only
 * hands the callback to a runnable that runs on the given executor, and no state is kept, so
 * removeListener has nothing to undo.
 */
package app.windowlayout

import android.app.Activity
import androidx.appcompat.widget.FailureNoticeRunnable
import androidx.window.layout.e_2
import androidx.window.layout.d_2
import androidx.window.layout.f_2
import windowadapter.WindowLayoutAdapter
import callback.ResultConsumer

class EmptyWindowLayoutAdapter : WindowLayoutAdapter {
    override fun addListener(activity: Activity, executor: e_2?, callback: d_2) {
        // Posts FailureNoticeRunnable once on the executor. A null executor throws here.
        executor!!.execute(FailureNoticeRunnable(callback, 1))
    }

    override fun removeListener(callback: ResultConsumer<f_2?>) {
    }
}
