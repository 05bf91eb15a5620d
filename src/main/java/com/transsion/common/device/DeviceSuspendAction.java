package com.transsion.common.device;

import kotlin.coroutines.c_2;

import app.kotlin.f_2;

/**
 * Start and stop steps that may suspend. Each returns either its result or the suspension marker.
 */
public interface DeviceSuspendAction {

    Object startSync(c_2<? super f_2> continuation);

    Object stopSync(c_2<? super f_2> continuation);
}
