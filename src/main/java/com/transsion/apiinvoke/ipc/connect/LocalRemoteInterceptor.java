/*
 * A binder stub that answers a remote side's processChain. It unwraps the parcel and asks a local
 * InvokeInterceptor whether the chain may go on.
 */
package com.transsion.apiinvoke.ipc.connect;

import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor;
import com.transsion.apiinvoke.ipc.IRemoteInterceptor;
import com.transsion.apiinvoke.ipc.ParcelInvokeChain;

/**
 * Lets a remote side ask this process's interceptor about a call chain.
 */
public class LocalRemoteInterceptor extends IRemoteInterceptor.Stub {
    private final InvokeInterceptor interceptor;

    public LocalRemoteInterceptor(InvokeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean processChain(ParcelInvokeChain chain) {
        // With no interceptor every chain is allowed; otherwise the interceptor's verdict is
        // returned, and true lets the call continue.
        return interceptor == null || interceptor.processChain(chain.invokeChain());
    }
}
