/*
 * Sends ApiRequests to another process's ICommonServiceInterface and returns ApiResponses, either
 * through a callback or by blocking. apiInvoke wraps apiInvokeAsync with a one-count latch and
 * waits up to WAIT_SECONDS. apiInvokeAsync checks the optional interceptor first, then the current
 * binder, then makes the binder call with a callback stub that unwraps the reply. serviceInterface
 * is the shared state: once onDestroy clears it, calls answer channelNotConnect, and a
 * DeadObjectException runs onDisconnect.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiInterface;
import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.ParcelInvokeChain;
import com.transsion.apiinvoke.ipc.ParcelRequest;
import com.transsion.apiinvoke.ipc.ParcelResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Calls the router service of another process through its binder. A dead binder reports the
 * channel as disconnected.
 */
public class RealApiInterface implements ApiInterface, CommonServiceInterfaceGet {
    /**
     * If no reply arrives within 10 seconds, apiInvoke returns invokeRemoteError; a later reply
     * still lands in the array but is not read.
     */
    private static final long WAIT_SECONDS = 10;
    private ICommonServiceInterface serviceInterface;
    private final Runnable onDisconnect;
    private final InvokeInterceptor interceptor;
    public final Bundle extras;
    public final String channelName;

    public RealApiInterface(ICommonServiceInterface serviceInterface, Runnable onDisconnect,
                            InvokeInterceptor interceptor, Bundle extras, String channelName) {
        this.serviceInterface = serviceInterface;
        this.onDisconnect = onDisconnect;
        this.interceptor = interceptor;
        this.extras = extras;
        this.channelName = channelName;
    }

    @Override
    public ICommonServiceInterface getInterface() {
        return serviceInterface;
    }

    public boolean isBinderAlive() {
        // The field is read once into a local, so a concurrent onDestroy cannot null it between
        // the check and the asBinder call.
        ICommonServiceInterface service = serviceInterface;
        return service != null && service.asBinder().isBinderAlive();
    }

    public void onDestroy() {
        serviceInterface = null;
    }

    @Override
    public ApiResponse apiInvoke(ApiRequest request, InvokeChain invokeChain) {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the response back to this thread.
        ApiResponse[] answer = new ApiResponse[1];
        CountDownLatch done = new CountDownLatch(1);
        apiInvokeAsync(request, invokeChain, response -> {
            answer[0] = response;
            done.countDown();
        });
        try {
            // await returns false on timeout. On success, countDown happens-before await returns,
            // so answer[0] is visible here.
            if (done.await(WAIT_SECONDS, TimeUnit.SECONDS)) {
                return answer[0];
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can see it, then falls through to the error
            // response.
            Thread.currentThread().interrupt();
        }
        return ApiResponse.invokeRemoteError(request.getApiName(), request.getApiMethod());
    }

    @Override
    public void apiInvokeAsync(ApiRequest request, InvokeChain invokeChain, ApiCallback callback) {
        // A veto from the interceptor answers at once with onRequestRemotePrevent, without
        // touching the binder.
        if (interceptor != null && !interceptor.processChain(invokeChain)) {
            callback.response(ApiResponse.onRequestRemotePrevent(request.getApiName(), request.getApiMethod()));
            return;
        }
        // The field is read once so that the null check and the call use the same binder even if
        // onDestroy runs in between.
        ICommonServiceInterface service = serviceInterface;
        if (service == null) {
            callback.response(ApiResponse.channelNotConnect(channelName));
            return;
        }
        try {
            service.serviceCallWithChain(new ParcelRequest(request), new ParcelInvokeChain(invokeChain),
                    new IRemoteCallback.Stub() {
                        @Override
                        public void response(ParcelResponse response) {
                            // For a remote caller this runs on a binder thread, not the thread
                            // that started the call.
                            callback.response(response.getResponse());
                        }
                    });
        } catch (RemoteException e) {
            // Only DeadObjectException means the remote process is gone and triggers onDisconnect;
            // other RemoteExceptions fail just this call.
            if (e instanceof DeadObjectException && onDisconnect != null) {
                onDisconnect.run();
            }
            // Each failure path also answers the callback, which lets apiInvoke's latch count down
            // instead of waiting out the timeout.
            callback.response(ApiResponse.invokeRemoteError(request.getApiName(), request.getApiMethod()));
        }
    }
}
