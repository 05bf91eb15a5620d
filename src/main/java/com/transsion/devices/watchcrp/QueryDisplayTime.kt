package com.transsion.devices.watchcrp

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.queryDisplayTime(queryDisplayTimeJob: Ref.ObjectRef<Job?>) {
    // With no connection nothing is registered, yet the full 10 s wait still runs.
    bleConnection?.setDisplayTimeListener(DisplayTimeListener(this, queryDisplayTimeJob))
    // Waits for the listener, which cancels the job; gives up after 10 s
    delay(10000)
}
