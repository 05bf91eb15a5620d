/*
 * Starts GSLB domain resolution for defaultDomain and then suspends for five seconds as a timeout.
 * On success, the resolved domain is written into the shared domain reference. Both callbacks
 * cancel whatever job the caller stored in job, so the caller can cut the wait short. If neither
 * callback fires, the delay runs out, only a timeout line is logged and domain keeps its prior
 * value.
 */
package com.transsion.baselib.net

import android.content.Context
import com.transsion.baselib.utils.BaseLibConfig
import gslb.UrlBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun gslbUrlTimeout(
    context: Context,
    defaultDomain: String,
    domain: Ref.ObjectRef<String>,
    job: Ref.ObjectRef<Job?>
) {
    UrlBuilder.init(
        context,
        arrayOf(defaultDomain),
        object : UrlBuilder.Callback {
            override fun onInitSuccess(map: HashMap<*, *>) {
                BaseLibConfig.logInfo("gslb onInitSuccess map:$map")
                domain.element = UrlBuilder.getDomain(defaultDomain, true)
                BaseLibConfig.logInfo("gslb domain:${domain.element}")
                job.element?.cancel()
            }

            override fun onInitFail() {
                BaseLibConfig.logInfo("gslb onInitFail")
                job.element?.cancel()
            }
        })
    // If the cancelled job is the one running this delay, a CancellationException ends it here and
    // the timeout log is skipped.
    delay(5000)
    BaseLibConfig.logInfo("gslb over time")
}
