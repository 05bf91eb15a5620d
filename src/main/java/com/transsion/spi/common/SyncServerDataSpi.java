/*
 * Suspend-style sync call that takes the Application and completes with Unit through the
 * continuation.
 */
package com.transsion.spi.common;

import android.app.Application;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncServerDataSpi{
	 Object syncData(Application context, Continuation<? super Unit> continuation);
}
