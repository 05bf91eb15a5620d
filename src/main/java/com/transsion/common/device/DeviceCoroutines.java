package com.transsion.common.device;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.q0_2;
import kotlinx.coroutines.x1_2;

/**
 * Shared static state. status starts at 1, and job and suspendTask start null.
 */
public final class DeviceCoroutines {

    public static int status = 1;
    public static DeviceSuspendAction suspendTask;
    public static x1_2 job;
    public static final kotlinx.coroutines.internal.d_2 scope = d0_2.a(q0_2.a);
}
