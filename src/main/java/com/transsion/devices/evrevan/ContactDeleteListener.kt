/*
 * Turns a contact delete into a single Boolean result for a suspended coroutine, and can also act
 * as a Retrofit callback for the same continuation. Device callbacks pass false for failure and
 * true for success to resumeSafely. The Retrofit callbacks resume the continuation directly,
 * either with the response body or with an exception.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.resumeSafely
import com.evmero.protocol.listener.data.IContactOptListener
import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.model.enums.EContactOpt
import kotlinx.coroutines.CancellableContinuation
import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class ContactDeleteListener(private val continuation: CancellableContinuation<Boolean>): IContactOptListener,
    Callback<Boolean>{

    /**
     * The failure callback always reports false, whatever operation type it receives.
     */
    override fun onContactOptFailed(opt: EContactOpt) {
        LogUtil.info("EvreVanConnection,delContact---onContactOptFailed")
        resumeSafely(false, continuation)
    }

    /**
     * The success callback reports true and ignores both the operation type and the integer
     * argument.
     */
    override fun onContactOptSuccess(opt: EContactOpt, i: Int) {
        LogUtil.info("EvreVanConnection,delContact---onContactOptSuccess")
        resumeSafely(true, continuation)
    }

    /**
     * The contact read callbacks do nothing, because this listener only reports delete outcomes.
     */
    override fun onContactReadSuccess(contactList: MutableList<Contact>) {

    }

    override fun onContactReadASSameCRC() {

    }

    override fun onContactReadFailed() {

    }

    /**
     * A non-2xx status resumes with HttpException, and a 2xx response with a body resumes with
     * that body.
     */
    override fun onResponse(call: Call<Boolean>, response: Response<Boolean>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                continuation.resume(body)
            } else {
                // Retrofit attaches the Invocation tag to requests that it builds from a service
                // interface, so this !! assumes the call came from such a proxy.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from " +
                        method.declaringClass.name +
                        '.' +
                        method.name +
                        " was null but response body type was declared as non-null"
                )
                // A 2xx response with a null body fails the non-null Boolean contract, and the
                // message names the interface method that returned it.
                continuation.resumeWithException(e)
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    /**
     * Network and conversion errors reach the suspended caller unchanged.
     */
    override fun onFailure(call: Call<Boolean>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
