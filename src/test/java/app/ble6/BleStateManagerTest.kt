/*
 * Advances Robolectric's main-looper clock in 2 s steps to show that the timeout of command 84
 * fires between 2 s and 4 s after startCommand, and that cancelCommand removes it. The Job held by
 * ContactSyncListener serves as the visible outcome.
 */
package app.ble6

import android.os.Looper
import app.ble4.UteBleConnection
import com.transsion.watchute.ContactSyncListener
import java.time.Duration
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A UTE command the watch doesn't answer within 3 s is reported as failed to its listener:
// the contact upload (84) ends with status 2, which stops the waiting upload job.
@RunWith(RobolectricTestRunner::class)
class BleStateManagerTest {
    @After
    fun tearDown() {
        // The connection is a singleton, so the listener is cleared to keep it from reaching later
        // tests.
        UteBleConnection.getInstance().contactsSyncListener = null
    }

    @Test
    fun unansweredContactUploadFailsItsJob() {
        val job = Job()
        UteBleConnection.getInstance().contactsSyncListener = ContactSyncListener(job)

        BleStateManager.getInstance().startCommand(84)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 2 s the 3 s timeout has not yet run.
        assertFalse(job.isCancelled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 4 s the timeout has fired and cancelled the job.
        assertTrue(job.isCancelled)
    }

    @Test
    fun answeredCommandReportsNoTimeout() {
        val job = Job()
        UteBleConnection.getInstance().contactsSyncListener = ContactSyncListener(job)

        BleStateManager.getInstance().startCommand(84)
        BleStateManager.getInstance().cancelCommand()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(job.isCancelled)
    }
}
