/*
 * Static state shared by device sync code: a status value starting at 1, the current suspend
 * action, its job, and a coroutine scope on the default dispatcher.
 */
package com.transsion.common.device;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;


public final class DeviceCoroutines {

    public static int status = 1;
    public static DeviceSuspendAction suspendTask;
    public static Job job;
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
}
