/*
 * Suspend-style call that takes a path; its String result arrives through the continuation.
 */
package com.transsion.spi.common;

import kotlin.coroutines.Continuation;

public interface ClipVideoSpi{
	 Object clipVideo(String path,Continuation<? super String> continuation);
}
