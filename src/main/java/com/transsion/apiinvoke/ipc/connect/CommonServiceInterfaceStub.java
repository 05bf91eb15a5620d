/*
 * Server side of the ICommonServiceInterface binder: it turns parcelled requests into ApiRequest
 * objects and remote callbacks into ApiCallback, and leaves the dispatch to subclasses through
 * doInvokeApi. serviceCall dispatches with no chain, while serviceCallWithChain first runs the
 * caller's chain through the interceptors in this process and dispatches only when they pass. Both
 * return true once the request is taken; the outcome travels back through the callback.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.os.RemoteException;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.interceptor.InterceptorManager;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.IServiceSession;
import com.transsion.apiinvoke.ipc.ParcelInvokeChain;
import com.transsion.apiinvoke.ipc.ParcelRequest;
import com.transsion.apiinvoke.ipc.ParcelResponse;
import com.transsion.apiinvoke.ipc.session.server.ISServiceAcceptor;
import com.transsion.apiinvoke.ipc.session.server.SessionServer;

public abstract class CommonServiceInterfaceStub extends ICommonServiceInterface.Stub {
    private static final String TAG = "CommonServiceInterfaceStub";

    /**
     * 该接口将 event 下发给 service 进程之后调用
     */
    public abstract void doInvokeApi(ApiRequest request, InvokeChain chain, ApiCallback callback);

    @Override
    public String getServiceVersion() {
        return "1.5.136";
    }

    @Override
    public IServiceSession getSession(String packageName) {
        // Returns null when no acceptor is registered for the package, and the client wraps that
        // result in its SessionClient.
        ISServiceAcceptor sServiceAcceptor = SessionServer.getInstance().getAcceptor(packageName);
        if (sServiceAcceptor != null) {
            return sServiceAcceptor.sessionService();
        }
        return null;
    }

    @Override
    public boolean serviceCall(ParcelRequest request, IRemoteCallback callback) {
        ApiRequest apiRequest = request.getRequest();
        RemoteCallbackWrapper wrapper = new RemoteCallbackWrapper(callback);
        // A null chain tells the subclass to start its own; CommonRouterApiService obtains one.
        doInvokeApi(apiRequest, null, wrapper);
        return true;
    }

    @Override
    public boolean serviceCallWithChain(ParcelRequest request, ParcelInvokeChain chain, IRemoteCallback callback) {
        ApiRequest apiRequest = request.getRequest();
        try {
            InvokeChain invokeChain = chain.invokeChain();
            //so at process B pre process
            ApiResponse response = InterceptorManager.getInstance().processChainV2(invokeChain);
            String routerUri = apiRequest.getRouterUri();
            // When the interceptors refuse, doInvokeApi is skipped and the caller gets the
            // interceptor's response, its message built from the router URI.
            boolean processChainV2 = response.isSuccess();
            if (processChainV2) {
                ApiInvokeLog.logInfo(TAG, "serviceCall processChain = true; routerUri" + routerUri);
                doInvokeApi(apiRequest, invokeChain, new RemoteCallbackWrapper(callback));
            } else {
                ApiInvokeLog.logInfo(TAG, "serviceCall onRequestRemotePrevent routerUri" + routerUri);
                if (callback != null) {
                    callback.response(new ParcelResponse(response.applyMsg(routerUri)));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void updateApiSwitchConfig(String apiKeyList) throws RemoteException {
        ApiInvokeLog.logWarning(TAG, "updateApiSwitchConfig config = " + apiKeyList);
    }

    /**
     * Adapts an IRemoteCallback to ApiCallback by parcelling each ApiResponse; the private
     * constructor means only this class creates one.
     */
    public static class RemoteCallbackWrapper implements ApiCallback {
        private IRemoteCallback mCallback;

        private RemoteCallbackWrapper(IRemoteCallback callback) {
            mCallback = callback;
        }

        @Override
        public void response(ApiResponse response) {
            try {
                if (mCallback != null) {
                    mCallback.response(new ParcelResponse(response));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
