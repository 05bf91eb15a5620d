package com.transsion.security.aosp.hap.base.interstore;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending key-value store; each Object return is either the result or Kotlin's coroutine
 * suspension marker.
 */
public interface InterStoreStore{
	Object getKeys(Continuation<? super List<String>> continuation);

	Object readString(String key, Continuation<? super String> continuation);

	Serializable readObject(String key, Continuation continuation);

	Object writeBytes(String key, byte[] value, Continuation<? super Unit> continuation);

	Object writeString(String key, String value, Continuation<? super Unit> continuation);
}
