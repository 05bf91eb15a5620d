/*
 * Requests the watch's time system through TimeSystemCallback, passing the connection and job ref,
 * then waits up to 10 s.
 */
package com.transsion.devices.watchcrp

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.queryTimeSystem(queryTimeFormatJob:Ref.ObjectRef<Job?>) {
    bleConnection?.queryTimeSystem(TimeSystemCallback(this,queryTimeFormatJob))
    delay(10000)
}
