package com.transsion.baselib.net

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * GSLB lookup of the host that serves a domain, through gslb.UrlBuilder; waits at most 5 seconds.
 */
class Gslb private constructor(private val context: Context) {

    // The served host, or "" when the lookup fails or runs out of time
    suspend fun getDomain(domain: String): String {
        val result = Ref.ObjectRef<String>()
        result.element = ""
        val job = Ref.ObjectRef<Job?>()
        coroutineScope {
            val wait = launch(start = CoroutineStart.LAZY) { gslbUrlTimeout(context, domain, result, job) }
            job.element = wait
            wait.start()
        }
        return result.element
    }

    companion object {
        fun init(context: Context): Gslb = Gslb(context.applicationContext ?: context)
    }
}
