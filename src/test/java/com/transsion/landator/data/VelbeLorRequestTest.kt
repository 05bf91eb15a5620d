/*
 * Drives requests directly against the shared auth manager and records what reaches the caller's
 * response stub. pending() builds a request, hands it the manager and registers it in the
 * manager's request table under its id, which is what lets the tests check that finishing a
 * request removes it. results collects each onResult bundle, and onCancel adds null, so its size
 * counts every answer the caller got.
 */
package com.transsion.landator.data

import android.os.Bundle
import android.os.Parcel
import auth.AuthManager
import com.transsion.landator.VelbeLorParam
import com.transsion.landator.auth.VelbeLorResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// An auth request as a calling app's binder answer sees it: errors, host mode, and the parcelled copy.
@RunWith(RobolectricTestRunner::class)
class VelbeLorRequestTest {
    private val results = ArrayList<Bundle?>()
    private val response = object : VelbeLorResponse.VelbeLorResponseStub() {
        override fun onResult(result: Bundle?) {
            results.add(result)
        }

        override fun onCancel() {
            results.add(null)
        }
    }
    private val manager = AuthManager.getInstance(RuntimeEnvironment.getApplication())

    private fun pending(): VelbeLorRequest {
        val request = VelbeLorRequest(VelbeLorParam(), false, response)
        request.setAuthManager(manager)
        // This table entry is what getRequest later finds or misses.
        manager.requests[request.authRequestId] = request
        return request
    }

    @Test
    fun anErrorReachesTheCallerAndEndsTheRequest() {
        val request = pending()
        request.setException(40104, "token data error")
        // The first answer carries the code and message as given, and the request is gone from the
        // table afterwards.
        assertEquals(40104, results[0]!!.getInt("error_code"))
        assertEquals("token data error", results[0]!!.getString("error_message"))
        assertNull(manager.getRequest(request.authRequestId))

        // Host mode reports its fixed code whatever the error
        val hosted = pending()
        hosted.isHostMode = true
        hosted.setException(40104, "x")
        // results[1] belongs to the hosted request, since the first request answered exactly once.
        assertEquals(49999, results[1]!!.getInt("error_code"))
        assertNull(manager.getRequest(hosted.authRequestId))
    }

    @Test
    fun aParcelledCopyKeepsTheIdAndAnswersTheSameCaller() {
        val request = pending()
        request.isSilentMode = true
        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The copy is read from the start of the same parcel, so it holds what a receiving side
        // would rebuild.
        val copy = VelbeLorRequest.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(request.authRequestId, copy.authRequestId)
        assertEquals(true, copy.isSilentMode)
        // The copy has no manager until one is set, so it leaves the table alone
        copy.onCancel()
        // The single null entry shows that the copy's cancel reached the original response object.
        // The original request is still in the table because the copy had no manager to remove it.
        assertEquals(1, results.size)
        assertSame(request, manager.getRequest(request.authRequestId))
    }
}
