/*
 * Builds one API call from a name, a method, typed parameters and an optional channel, then runs
 * it through a channel from ApiChannel. The call can be a blocking invoke, a callback-based
 * invokeAsync, or publishData, which fans a message out to every matching channel. Each path
 * reports its start and end to ApiInvokeMonitor, and each takes a pooled InvokeChain to pass down.
 * The request keeps its Builder rather than copying it, so channel, parameters and flags stay
 * shared with that builder. The router URI is fixed when the request is built.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.channel.ApiChannel;
import com.transsion.apiinvoke.channel.LocalChannel;
import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.monitor.ApiInvokeMonitor;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeManager;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * api 请求
 */
public class ApiRequest implements Serializable {

    private static final long serialVersionUID = -4375668187269167654L;


    /**
     * Kept by reference, so builder setters called after build() still change this request's
     * channel, parameters and flags.
     */
    private final Builder mBuilder;
    /**
     * Built once from the builder's apiName and apiMethod, so later builder changes to those two
     * fields do not affect getApiName, getApiMethod or toString.
     */
    private final RouterUri mRouterUri;

    private ApiRequest(Builder builder) {
        mBuilder = builder;
        mRouterUri = new RouterUri(mBuilder.apiName, mBuilder.apiMethod);
    }

    /**
     * Static entry point that lets a response be handed back to a request's callback and still
     * close the monitor trace through onResponse.
     */
    public static void deliverResponse(ApiRequest request, ApiResponse response,
                                       ApiCallback callback) {
        request.onResponse(callback, response);
    }


    private static TypeValuePair createParameter(Object parameter) {
        return parameter == null ? TypeValuePair.empty() : TypeValuePair.createNoNull(parameter);
    }

    /**
     * When no channel was set, or it is the empty string, looks up the router's channel for
     * apiName and writes it back into the builder, so later calls reuse it. Returns null or empty
     * if the router has no entry.
     */
    private String foundRequestChannel() {
        String channel = mBuilder.channel;
        if (channel == null || "".equals(channel)) {
            ChannelEntity entity = ApiRouterManager.findChannel(mBuilder.apiName);
            if (entity != null) {
                channel = entity.channelName;
                mBuilder.channel = channel;
            }
        }
        return channel;

    }

    /**
     * The callback runs before traceEnd, so the monitor records the end only after the caller has
     * seen the response. A null callback still gets traced.
     */
    private void onResponse(ApiCallback callback, ApiResponse response) {
        if (callback != null) {
            callback.response(response);

        }
        traceEnd(response, callback);

    }

    private void traceEnd(ApiResponse response, ApiCallback callback) {
        ApiInvokeMonitor.getInstance().traceEnd(this, response, callback);

    }

    private void tracePublish(String matcher, Serializable msg) {
        ApiInvokeMonitor.getInstance().tracePublish(this, matcher, msg);

    }

    private void traceStart(boolean async) {
        ApiInvokeMonitor.getInstance().traceRequest(this, async);
    }


    public void clearRetryOnReConnect() {
        this.mBuilder.retryOnReConnect = false;
    }

    /**
     * Picks the channel name, falling back to packageName only when channel is null (an empty
     * string is used as is). It reports success(true) only if the channel has an API interface
     * after connectChannel, otherwise error -1. No monitor trace is recorded on this path.
     */
    public void connect(ApiCallback callback){
            String name = mBuilder.channel==null?mBuilder.packageName:mBuilder.channel;
            InvokeChannel invokeChannel = ApiChannel.getInstance().findRemoteChannel(name);
            ApiResponse response;
            if (invokeChannel != null) {
                invokeChannel.connectChannel();
                response = invokeChannel.getApiInterface()!=null?ApiResponse.success(true):ApiResponse.onError(-1,"connect failed");
            }else {
                response =ApiResponse.channelNotFound(getChannelName(), getApiName());
            }
        if (callback != null) {
            callback.response(response);
        }
    }

    public String getApiMethod() {
        return mRouterUri.getApiMethod();
    }

    public String getApiName() {
        return mRouterUri.getApiName();
    }

    public String getChannelName() {
        return mBuilder.channel;
    }

    public List<TypeValuePair> getParameters() {
        return mBuilder.parameters;
    }

    /**
     * 获取请求参数
     */
    public TypeValuePair[] getRequestParameter() {
        // Copies the list into a new array, so changing the array does not touch the builder.
        // Returns null if no parameter was ever added.
        return mBuilder.parameters == null ? null : mBuilder.parameters.toArray(new TypeValuePair[mBuilder.parameters.size()]);
    }

    public String getRouterUri() {
        return mRouterUri.toString();
    }

    /**
     * Also maps an empty parameter array to null, so callers only need one check for "no
     * parameters".
     */
    public TypeValuePair[] getTypeValues() {
        TypeValuePair[] parameters = getRequestParameter();
        return parameters == null || parameters.length == 0 ? null : parameters;
    }

    /**
     * 同步请求
     */
    public synchronized ApiResponse invoke() {

        traceStart(false);
        /**
         * 查找通道
         */
        InvokeChannel channel = ApiChannel.getInstance().getChannel(mBuilder.channel, mBuilder.apiName);
        ApiResponse response;
        if (channel != null) {
            // A chain is obtained from the pool for this call and passed to the channel.
            response = channel.invokeApi(this, InvokeChain.obtain());
        } else {
            response = ApiResponse.channelNotFound(getChannelName(), getApiName());
        }
        traceEnd(response, null);
        return response;
    }

    /**
     * 异步请求
     */
    public synchronized void invokeAsync(ApiCallback callback) {
        traceStart(true);
        InvokeChannel channel = ApiChannel.getInstance().getChannel(mBuilder.channel, mBuilder.apiName);
        if (channel != null) {
            channel.invokeApiAsync(this, InvokeChain.obtain(), new RequestCallback(this, callback));
        } else {
            ApiResponse response = ApiResponse.channelNotFound(getChannelName(), getApiName());
            if (callback != null) {
                callback.response(response);
            }
            traceEnd(response, callback);
        }
    }

    public boolean keepLiving() {
        return mBuilder.keepLiving;
    }

    public long livingTime() {
        // keepLiving overrides any configured time. For example, keepLiving(true) with
        // livingTime(5000) still returns -1.
        return keepLiving() ? -1 : mBuilder.livingTime;
    }

    public String packageName(){
        return mBuilder.packageName;
    }

    /**
     * Returns false only when no channel matches, after tracing a channelNotConnect (301) end.
     * Otherwise it returns true even if no channel yields a publisher, because per-channel
     * failures are only logged.
     */
    public synchronized boolean publishData(String matcher, Serializable serializable) {
        /**
         * 查找所有通道
         */
        tracePublish(matcher, serializable);
        List<InvokeChannel> channels = ApiChannel.getInstance().getAllChannel(mBuilder.channel, mBuilder.apiName);
        if (channels.size() == 0) {
            ApiInvokeLog.logInfo("ApiRequest", "publishData, channels == 0, matcher = " + matcher);


            ApiResponse response = ApiResponse.channelNotConnect(mBuilder.channel);
            traceEnd(response, null);
            return false;
        }
        ApiInvokeLog.logInfo("ApiRequest", "channels size , " + channels.size());
        Publisher.Host sub = new Publisher.Host(mBuilder.channel, mBuilder.apiName);

        ArrayList<InvokeChannel> localChannel = new ArrayList<>();
        ArrayList<InvokeChannel> remoteChannel = new ArrayList<>();

        // The list from ApiChannel is locked while it is split, so the iteration sees a stable
        // snapshot. Publishing then works on the local copies, outside that lock.
        synchronized (channels) {
            for (InvokeChannel invokeChannel : channels) {
                if (invokeChannel instanceof LocalChannel) {
                    localChannel.add(invokeChannel);
                } else {
                    remoteChannel.add(invokeChannel);
                }

            }
        }
        // One chain is shared by every local and remote publish of this message.
        InvokeChain chain = InvokeChain.obtain();
        ApiPublisher publisher = null;

        /**
         * 先发布到本地
         */
        for (InvokeChannel channel : localChannel) {
            publisher = channel.getApiPublisher(sub);
            if (publisher != null) {
                try {
                    Publisher publisherData = Publisher.create(sub, matcher);
                    publisher.publishData(publisherData, chain, serializable);
                    ApiInvokeLog.logInfo("ApiRequest", "do publishData to local, matcher = " + matcher);
                } catch (Exception e) {
                    ApiInvokeLog.logError("ApiRequest", e.getMessage());
                }
            }
        }

        /**
         * 发布到远程的
         * 放到远程channel里 由远程channel 执行发布请求
         */
        for (InvokeChannel channel : remoteChannel) {

            ApiPublisher remotePublisher = channel.getApiPublisher(sub);
            // publisher holds the result from the last local channel, which may be null. A remote
            // publisher that is the same instance is skipped, so it does not get the message
            // twice.
            if (remotePublisher != null && remotePublisher != publisher) {


                // Remote delivery is handed to the SubscribeManager for this host rather than
                // called directly on the publisher.
                SubscribeManager.getInstance(sub).publishToChannel(remotePublisher, chain, matcher, serializable);
                ApiInvokeLog.logWarning("ApiRequest", "do publishData to remote " + matcher);
            }

        }
        ApiResponse response = ApiResponse.success(true);
        traceEnd(response, null);
        return true;
    }

    public boolean retryOnReConnect() {
        return mBuilder.retryOnReConnect;
    }

    @Override
    public String toString() {
        return mRouterUri.toString();
    }

    public static class Builder implements Serializable {

        private static final long serialVersionUID = -1297360453262066454L;
        private String apiName;
        private String apiMethod;
        private List<TypeValuePair> parameters;

        /**
         * 请求通道
         */
        private String channel;

        /**
         * 是否保持活跃通道
         */
        private boolean keepLiving = false;

        /**
         * 保持通道连接时长 默认120秒
         */
        private long livingTime = 2 * 60 * 1000;

        /**
         * 重连后重调
         */
        private boolean retryOnReConnect;

        private String packageName;

        /**
         * Appends pair and then each extra pair in order. A null pair is added as is, and the list
         * is created on first use.
         */
        public <T> Builder addParameter(TypeValuePair<T> pair, TypeValuePair<T>... pair_list) {
            if (parameters == null) {
                parameters = new ArrayList<>();
            }
            parameters.add(pair);
            if (pair_list != null && pair_list.length > 0) {
                for (TypeValuePair p : pair_list) {
                    parameters.add(p);
                }
            }
            return this;
        }

        public <T> Builder addParameter(T parameter) {
            // Every value is wrapped through createTypeMapping, including null, which is still
            // added because the empty check needs a non-null array.
            TypeValuePair createNoNull = TypeValuePair.createTypeMapping(parameter);
            if (parameters == null) {
                parameters = new ArrayList<>();
            }
            // 空数组不加入参数
            boolean isEmpty = parameter != null && parameter.getClass().isArray()
                    && Array.getLength(parameter) == 0;
            if (!isEmpty) {
                parameters.add(createNoNull);

            }


            return this;
        }

        public Builder apiMethod(String apiMethod) {
            this.apiMethod = apiMethod;
            return this;
        }

        public Builder apiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder keepLiving(boolean isLiving) {
            this.keepLiving = isLiving;
            return this;
        }

        public Builder livingTime(long livingTime) {
            this.livingTime = livingTime;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }



        public Builder retryOnReConnect(boolean onReConnect) {
            this.retryOnReConnect = onReConnect;
            return this;
        }

        /**
         * Appends to any parameters already added instead of replacing them. A null or empty array
         * leaves the list untouched, and it stays null if nothing was added before.
         */
        public Builder setParameters(TypeValuePair[] pairs) {
            if (pairs == null || pairs.length == 0) {
                return this;
            }
            if (parameters == null) {
                parameters = new ArrayList<>();
            }
            for (TypeValuePair pair : pairs) {
                parameters.add(pair);
            }
            return this;
        }
    }
}
