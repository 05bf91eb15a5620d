/*
 * Creates non-daemon, normal-priority threads in the caller's thread group, named prefix-thread-N,
 * with N counting up from 1 for each factory.
 */
package app.retry

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val namePrefix: String) : ThreadFactory {
    private val threadNumber = AtomicInteger(1)
    override fun newThread(r: Runnable): Thread {
        // A stack size of 0 leaves the platform default.
        val t = Thread(Thread.currentThread().threadGroup, r, namePrefix + "-thread-" + threadNumber.getAndIncrement(), 0)
        if (t.isDaemon) {
            t.isDaemon = false
        }
        if (t.priority != Thread.NORM_PRIORITY) {
            t.priority = Thread.NORM_PRIORITY
        }
        return t
    }


}
