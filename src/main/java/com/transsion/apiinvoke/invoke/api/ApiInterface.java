package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;

/**
 * Runs a request against a service, either waiting for the response or handing it to a callback.
 */
public interface ApiInterface {
    ApiResponse apiInvoke(ApiRequest request, InvokeChain invokeChain);

    void apiInvokeAsync(ApiRequest request, InvokeChain invokeChain, ApiCallback callback);
}
