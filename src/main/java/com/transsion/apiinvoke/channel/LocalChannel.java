/*
 * Provides an in-process InvokeChannel that needs no connection, so connect and disconnect do
 * nothing. Calls go through LocalInvokeHandle, which finds the API's service class in
 * ApiRouterManager and gets or connects an IApiService through its ChannelServiceManager. When
 * that service is not already an IApiServiceImpl, the handle wraps it in APIServiceImplProxy, then
 * forwards the request to its ApiInterface. Lookup and type problems are thrown as
 * ApiInvokeException with a code and turned into error ApiResponses, either returned or passed to
 * the callback. Publishing goes to the SubscribeManager for the publisher's host.
 */
package com.transsion.apiinvoke.channel;


import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.common.router.APIClassEntity;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.apiinvoke.invoke.ApiInvokeException;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.invoke.SimpleApiInterface;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiInterface;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;
import com.transsion.apiinvoke.invoke.api.IApiServiceImpl;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.invoke.connect.ChannelServiceManager;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeManager;

import java.io.Serializable;

/**
 * 本地调用通道
 *
 */
public class LocalChannel implements InvokeChannel {

    /**
     * One object serves as both the ApiInterface and the ApiPublisher of this channel.
     */
    private final LocalInvokeHandle mApiInterface;
    private final ChannelEntity mChannel;
    /**
     * getServiceManager returns this manager, while LocalInvokeHandle keeps its own
     * ChannelServiceManager for the services it connects.
     */
    private final ChannelServiceManager serviceManager;

    public LocalChannel(ChannelEntity entity){
        mChannel = entity;
        serviceManager = new ChannelServiceManager();
        mApiInterface = new LocalInvokeHandle(entity.channelName);
    }

    @Override
    public void connectChannel() {

    }
    @Override
    public void disconnectChannel() {

    }

    @Override
    public ApiInterface getApiInterface() {
        return mApiInterface;
    }

    @Override
    public ApiPublisher getApiPublisher(Publisher.Host host) {
        // The host is not used here; the handle resolves the host from each Publisher when it
        // publishes.
        return mApiInterface;
    }

    public ChannelServiceManager getServiceManager(){
        return serviceManager;
    }

    @Override
    public ApiResponse invokeApi(ApiRequest request, InvokeChain invokeChain) {
        ApiInterface apiInterface = getApiInterface();
        if(apiInterface == null){
            return ApiResponse.channelNotConnect(mChannel.channelName);
        }
        return apiInterface.apiInvoke(request,invokeChain);
    }

    @Override
    public void invokeApiAsync(ApiRequest request, InvokeChain invokeChain, ApiCallback callback) {
        ApiInterface apiInterface = getApiInterface();
        if(apiInterface == null){
            if (callback != null){
                callback.response(ApiResponse.channelNotConnect(mChannel.channelName));
            }
            return;
        }
        // The wrapper lets a null callback pass through without a NullPointerException.
        apiInterface.apiInvokeAsync(request, invokeChain, new ApiCallback() {
            @Override
            public void response(ApiResponse response) {
                if(callback!=null){
                    callback.response(response);
                }
            }
        });
    }

    @Override
    public boolean isInChannel(String apiName) {
        return mChannel!=null && mChannel.isInChannel(apiName);
    }

    /**
     * Each host's SubscribeManager acts as the in-process publisher.
     */
    private static ApiPublisher<Serializable> getLocalApiPublisher(Publisher.Host host){
        return SubscribeManager.getInstance(host);
    }


    public static class LocalInvokeHandle implements ApiInterface, ApiPublisher {

        private String channel;

        private ChannelServiceManager serviceManager = new ChannelServiceManager();

        private LocalInvokeHandle(String channel) {
            this.channel = channel;
        }

        /**
         * Checks run in order: the API is registered (404), it has a service class (406), and that
         * class implements IApiService (405). Each failure throws instead of returning null.
         */
        public IApiService connectToApiService(String api){
            APIClassEntity apiEntity = ApiRouterManager.getApiEntity(api);
            //判断是否有这个api
            if(apiEntity == null){
                throw new ApiInvokeException(404, "api not registered " + api);
            }
            //判断是否实现了这个api
            Class serviceClass = apiEntity.serviceClass;
            if(serviceClass==null) {
                throw new ApiInvokeException(406,"not found entity.apiHandle");
            }
            //是否是一个apiservice
            if (!IApiService.class.isAssignableFrom(serviceClass)) {
                throw new ApiInvokeException(405, "not a valid IApiService");
            }
            IApiService connect = serviceManager.connect(serviceClass);
            return connect;
        }

        private IApiServiceImpl getApiServiceImpl(IApiService apiService) {
            // A plain IApiService is adapted through SimpleApiInterface, so every service exposes
            // an ApiInterface.
            return (apiService instanceof IApiServiceImpl) ? (IApiServiceImpl) apiService : new APIServiceImplProxy(apiService);
        }

        @Override
        public ApiResponse apiInvoke(ApiRequest request, InvokeChain invokeChain) {

            ApiResponse response;
            try{
                String api = request.getApiName();
                // A service already connected for this API name is reused before the class is
                // resolved again.
                IApiService service = serviceManager.getConnectApi(api);
                if(service == null){
                    service = connectToApiService(api);
                }
                if(service == null){
                    // Code 408 reports that connecting produced no service.
                    throw new ApiInvokeException(408, "service is NULL"+ api);
                }
                
                ApiInterface apiInterface = getApiServiceImpl(service).getApiInterface();

                if(apiInterface == null){
                    throw new ApiInvokeException(404,"service is NULL"+ api);
                }
                response = apiInterface.apiInvoke(request,invokeChain);
            }
            catch (ApiInvokeException exception){
                // Only ApiInvokeException becomes an error response; other runtime exceptions
                // propagate to the caller.
                response = ApiResponse.onException(exception);
            }
            return response;
        }

        @Override
        public void apiInvokeAsync(ApiRequest request, InvokeChain invokeChain, ApiCallback callback) {
            // Both the dispatch and the error path below report through this wrapper.
            ApiCallbackWrapper callbackWrapper = new ApiCallbackWrapper(request, callback);

            try{
                String api = request.getApiName();
                IApiService service = serviceManager.getConnectApi(api);
                if(service == null){
                    service = connectToApiService(api);
                }
                if(service == null){
                    throw new ApiInvokeException(408, "service is NULL"+ api);
                }

                ApiInterface apiInterface = getApiServiceImpl(service).getApiInterface();

                if(apiInterface == null){
                    throw new ApiInvokeException(404,"service is NULL"+ api);
                }
                apiInterface.apiInvokeAsync(request, invokeChain, callbackWrapper);
            }
            catch (ApiInvokeException exception){
                // Failures before dispatch reach the callback on the calling thread rather than
                // being thrown.
                callbackWrapper.response(ApiResponse.onException(exception));
            }
        }

        @Override
        public void publishData(Publisher publisher, InvokeChain invokeChain, Serializable data) {
            // A publisher without a host publishes nothing and raises no error.
            Publisher.Host host = publisher.host;
            if (host == null) {
                return;
            }
            try {
                ApiPublisher<Serializable> publisher1 = getLocalApiPublisher(host);
                if (publisher1 != null) {
                    publisher1.publishData(publisher, invokeChain, data);
                }
            } catch (Exception e) {
                // Any failure, including an ApiInvokeException from the publisher, is rethrown as
                // code 413 without its cause.
                throw new ApiInvokeException(413, "publish error");
            }
        }
    }

    public static class ApiCallbackWrapper implements ApiCallback{

        private ApiCallback mCallback;
        private ApiRequest mRequest;

        public ApiCallbackWrapper(ApiRequest request, ApiCallback callback){
            mRequest = request;
            mCallback = callback;
        }

        @Override
        public void response(ApiResponse response) {
            if(mCallback != null){
                mCallback.response(response);
            }
        }
    }

    /**
     * Gives a plain IApiService the IApiServiceImpl shape: calls go through SimpleApiInterface,
     * and publishing goes to the host's SubscribeManager.
     */
    public static class APIServiceImplProxy implements IApiServiceImpl{

        private IApiService mApiService;
        private SimpleApiInterface mInterface;

        private APIServiceImplProxy(IApiService apiService){
            mApiService = apiService;
            mInterface = new SimpleApiInterface(apiService);
        }

        @Override
        public ApiInterface getApiInterface() {
            return mInterface;
        }

        @Override
        public ApiPublisher getApiPublisher(Publisher.Host host) {
            return getLocalApiPublisher(host);
        }
    }
}
