/*
 * Start and stop sync calls as suspend functions, in the Continuation form Java sees.
 */
package com.transsion.common.device;


import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface DeviceSuspendAction {

    Object startSync(Continuation<? super Unit> continuation);

    Object stopSync(Continuation<? super Unit> continuation);
}
