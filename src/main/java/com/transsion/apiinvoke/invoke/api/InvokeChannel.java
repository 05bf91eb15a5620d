package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.subscribe.Publisher;

import java.io.Serializable;

/**
 * A way to the services of one channel: in this process, or across a binder.
 */
public interface InvokeChannel {
    void connectChannel();

    void disconnectChannel();

    ApiInterface getApiInterface();

    ApiPublisher<? extends Serializable> getApiPublisher(Publisher.Host host);

    ApiResponse invokeApi(ApiRequest request, InvokeChain invokeChain);

    void invokeApiAsync(ApiRequest request, InvokeChain invokeChain, ApiCallback callback);

    boolean isInChannel(String apiName);
}
