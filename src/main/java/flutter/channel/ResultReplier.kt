/*
 * Makes sure a Flutter result callback gets at most one reply through reply, posted to the main
 * thread. It also shares a main-thread handler and an eight-thread pool.
 */
package flutter.channel

import account.request.DispatchRunnable2
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class ResultReplier(private var result: MethodChannel.Result?) {
    private var replied = false
    fun reply(value: Serializable?) {
        if (replied) {
            return
        }
        replied = true
        val r = result
        // Clearing the field drops the reference to the callback once the reply is posted.
        result = null
        mainHandler.post(DispatchRunnable2(r, 2, value))
    }

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
        val executor: ExecutorService = Executors.newFixedThreadPool(8)
    }
}
