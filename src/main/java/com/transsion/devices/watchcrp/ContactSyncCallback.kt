/*
 * Bridges a watch contact-save listener and a Retrofit callback onto one coroutine continuation. A
 * suspended caller receives true, false, the Retrofit response or the network error.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.listener.CRPContactListener
import com.transsion.common.utils.LogUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.Result
import kotlin.coroutines.resumeWithException

class ContactSyncCallback(
    private val continuation: CancellableContinuation<Any?>
) : CRPContactListener, Callback<Any> {

    override fun onSavedFail(length: Int) {
        LogUtil.info("contact# onSavedFail:$length")
        // A failed save resumes with false, so the resumed value distinguishes failure
        // from success.
        continuation.resume(false)
    }

    override fun onSavedSuccess(length: Int) {
        LogUtil.info("contact# onSavedSuccess:$length")
        // A success with a negative length does not resume the continuation from this call.
        if (length >= 0) {
            continuation.resume(true)
        }
    }

    /**
     * A CancellableContinuation may be resumed only once, so each instance serves a single
     * outcome.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * The whole Response is passed on, not just its body.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resumeWith(Result.success(response))
    }
}
