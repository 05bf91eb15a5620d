/*
 * Declares asynchronous key-value storage for strings and byte arrays, plus a way to list the
 * keys. Each method follows the Kotlin suspend convention and delivers its result through the
 * continuation.
 */
package com.transsion.security.aosp.hap.base.interstore;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface InterStoreStore{
	Object getKeys(Continuation<? super List<String>> continuation);

	Object loadString(String key, Continuation<? super String> continuation);

	Object loadBytes(String key, Continuation<? super byte[]> continuation);

	Object writeBytes(String key, byte[] value, Continuation<? super Unit> continuation);

	Object saveString(String key, String value, Continuation<? super Unit> continuation);
}
