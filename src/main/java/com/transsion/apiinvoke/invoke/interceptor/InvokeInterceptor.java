package com.transsion.apiinvoke.invoke.interceptor;

import com.transsion.apiinvoke.invoke.InvokeChain;

/**
 * Decides whether a call with this chain may go on.
 */
public interface InvokeInterceptor {
    boolean processChain(InvokeChain invokeChain);
}
