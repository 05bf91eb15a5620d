/*
 * Asks the watch for its quick-view time through WatchInfoCallback, then waits up to 10 s.
 */
package com.transsion.devices.watchcrp

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.queryQuickViewTime(job:Ref.ObjectRef<Job?>) {
    bleConnection?.queryQuickViewTime(WatchInfoCallback(this, job))
    delay(10000)
}
