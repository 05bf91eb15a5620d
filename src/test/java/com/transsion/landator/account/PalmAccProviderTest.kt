/*
 * Queries the app's own account-status content provider through the content resolver, as another
 * app would, before sign-in, during it and after sign-out. A TestKeyStore is registered as a
 * security provider before each test and removed after, so it is present only while the SDK signs
 * in and out.
 */
package com.transsion.landator.account

import android.net.Uri
import app.security.TestKeyStore
import com.transsion.landator.SeltaLio
import java.security.Security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Another app asks the account-status provider about the account that the app holds.
@RunWith(RobolectricTestRunner::class)
class PalmAccProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val keyStore = TestKeyStore()

    @Before
    fun setUp() {
        Security.addProvider(keyStore)
    }

    @After
    fun tearDown() {
        Security.removeProvider(keyStore.name)
    }

    /**
     * ask reads the first column of the first row: an Int for the status path and a String for any
     * other path. The !! fails the test if the provider gives back no cursor.
     */
    private fun ask(path: String): Any? =
        app.contentResolver.query(Uri.parse("content://${app.packageName}.PalmAccProvider/$path"), null, null, null, null)!!
            .use { it.moveToFirst(); if (path == "status") it.getInt(0) else it.getString(0) }

    @Test
    fun answersFromTheSignedInAccount() {
        // Status reads 0 with no account, 1 while signed in, and 0 again after sign-out.
        assertEquals(0, ask("status"))
        val sdk = SeltaLio.d(app)
        sdk.signIn("access-1", "refresh-1")
        assertEquals(1, ask("status"))
        assertEquals("access-1", ask("token"))

        sdk.signOut()
        assertEquals(0, ask("status"))
    }
}
