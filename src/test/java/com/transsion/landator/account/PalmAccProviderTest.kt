package com.transsion.landator.account

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The account status provider, reached through the ContentResolver as other components read it.
@RunWith(RobolectricTestRunner::class)
class PalmAccProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val base = "content://" + context.packageName + ".PalmAccProvider/"

    @Test
    fun withNoAccountTheStatusIsNotSignedIn() {
        context.contentResolver.query(Uri.parse(base + "status"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(0, it.getInt(it.getColumnIndexOrThrow("status")))
        }
        // The same answer through the stream-type channel
        assertEquals("0", PalmAccProvider.resolveStreamType(context, "status"))
    }

    @Test
    fun unknownPathsAnswerNothing() {
        assertNull(context.contentResolver.query(Uri.parse(base + "linked"), null, null, null, null))
        assertNull(context.contentResolver.query(Uri.parse(base + "other"), null, null, null, null))
    }
}
