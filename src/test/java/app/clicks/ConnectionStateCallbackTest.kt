/*
 * Calls onCode on ConnectionStateCallback and on WifiDeviceCallback from a plain background
 * thread, then runs the main looper and checks the text shown in a TextView attached to a live
 * activity. Any exception thrown on the worker thread is captured and must be null.
 */
package app.clicks

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.obrevo.protocol.ui.ObrevoMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

// Connection codes that the SPP session reports from its own thread reach the status line.
@RunWith(RobolectricTestRunner::class)
class ConnectionStateCallbackTest {
    @Test
    fun gattCodeFromAWorkerThreadIsShownOnTheMainThread() {
        // The TextView is made the content of a set-up activity, so updating it follows the normal
        // rules for an attached view.
        val view = TextView(Robolectric.buildActivity(Activity::class.java).setup().get())
        (view.context as Activity).setContentView(view, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        ShadowLooper.idleMainLooper()
        val callback = ConnectionStateCallback(Robolectric.buildActivity(ObrevoMainActivity::class.java).get(), view)

        var error: Throwable? = null
        // join() waits for the worker, so any exception it caught is recorded before the checks
        // run.
        Thread { try { callback.onCode(102) } catch (e: Throwable) { error = e } }.apply { start(); join() }
        // Runs whatever the callback posted to the main thread, where the text has to change.
        ShadowLooper.idleMainLooper()

        assertEquals(null, error)
        assertEquals("gatt服务发现成功!", view.text.toString())
    }

    // The GATT server's callback reports the same codes from its own thread.
    @Test
    fun gattServerCodeFromAWorkerThreadIsShownOnTheMainThread() {
        val view = TextView(Robolectric.buildActivity(Activity::class.java).setup().get())
        (view.context as Activity).setContentView(view, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        ShadowLooper.idleMainLooper()
        val callback = WifiDeviceCallback(view, Robolectric.buildActivity(ObrevoMainActivity::class.java).get())

        var error: Throwable? = null
        // Code 100 maps to the GATT-connected message checked below.
        Thread { try { callback.onCode(100) } catch (e: Throwable) { error = e } }.apply { start(); join() }
        ShadowLooper.idleMainLooper()

        assertEquals(null, error)
        assertEquals("GATT已经连接成功!", view.text.toString())
    }
}
