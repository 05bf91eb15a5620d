/*
 * Android service that hands incoming API calls to channels in its own process. Every bind gets
 * the same stub, whose doInvokeApi forwards to onInvokeApiASync; that looks up the local channel
 * named in the request, answers with a channel-not-found response if it is missing, starts a fresh
 * InvokeChain when the caller sent none, and passes request, chain and callback to the channel.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.transsion.apiinvoke.channel.ApiChannel;
import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.invoke.ApiMethodException;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;

public class CommonRouterApiService extends Service {

    private static final String TAG = "CommonRouterApiService";
    /**
     * One stub instance per service object, returned from every onBind, so all bound clients share
     * it.
     */
    protected final CommonServiceInterfaceStub binder = new CommonServiceInterfaceStub() {
        @Override
        public void doInvokeApi(ApiRequest request, InvokeChain chain, ApiCallback callback) {
            onInvokeApiASync(request, chain, callback);
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        ApiInvokeLog.logWarning(TAG, "onBind call");
        ApiRouterManager.listRegisterServer();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ApiInvokeLog.logWarning(TAG, "onUnbind call");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        ApiInvokeLog.logWarning(TAG, "onDestroy call");
        super.onDestroy();
    }

    public void onInvokeApiASync(ApiRequest request, InvokeChain invokeChain, ApiCallback callback) {
        try {
            InvokeChannel localChannel = ApiChannel.getInstance().findLocalChannel(request.getChannelName());

            if (localChannel == null) {
                // 异常，channel 找不到
                callback.response(ApiResponse.channelNotFound(request.getChannelName(), request.getApiName()));
                return;
            }
            // Calls arriving through serviceCall carry no chain, so one is obtained here before
            // dispatch.
            if (invokeChain == null) {
                ApiInvokeLog.logInfo(TAG, "onInvokeApiASync " + request.getRouterUri());
                invokeChain = InvokeChain.obtain();
            } else {
                ApiInvokeLog.logInfo(TAG, "onInvokeApiASync with chain " + request.getRouterUri());
            }

            localChannel.invokeApiAsync(request, invokeChain, callback);
        } catch (ApiMethodException e) {
            if (callback != null) {
                callback.response(ApiResponse.onError(401, "error invoke target " + request));
            }
        }
    }
}
