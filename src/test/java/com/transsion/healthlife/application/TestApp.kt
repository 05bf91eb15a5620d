package com.transsion.healthlife.application

import android.os.Looper
import androidx.core.content.FileProvider
import java.lang.reflect.Method
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

// Robolectric starts this in place of App (its Test<Name> rule): App runs whole, and Koin, which
// lives once per process, is stopped after each test so the next App can start it again.
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {
        // A coroutine that fails on the main thread hands its exception to this thread's handler,
        // which only prints it: throw it instead, so the test fails where it happened
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
    }
    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) {
        try {
            // Robolectric drops what is left on the main looper after a test: a coroutine resumed
            // there would then stay subscribed to the app-wide flows and hold every later emit. Work
            // that a background thread is still finishing (a DataStore write) may post there too.
            repeat(3) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // FileProvider keeps each authority's roots, under the first test's files folder, for the process
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            stopKoin()
        }
    }
}
