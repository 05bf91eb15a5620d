package com.transsion.apiinvoke.invoke.interceptor;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;

/**
 * Like InvokeInterceptor, answering with the response a refused call gets.
 */
public interface InvokeInterceptor2 {
    ApiResponse processChainV2(InvokeChain invokeChain);
}
