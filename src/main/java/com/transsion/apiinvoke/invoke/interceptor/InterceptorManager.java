/*
 * Keeps a shared registry of two kinds of interceptors and runs them against an InvokeChain,
 * stopping at the first refusal. processChain uses only the boolean InvokeInterceptor list.
 * processChainV2 runs that list first, then the InvokeInterceptor2 list, and returns the first
 * failed response. Both lists are copy-on-write, and the add methods skip duplicates.
 */
package com.transsion.apiinvoke.invoke.interceptor;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterceptorManager implements InvokeInterceptor, InvokeInterceptor2 {
    private List<InvokeInterceptor2> interceptor2s = new CopyOnWriteArrayList();
    private List<InvokeInterceptor> interceptors = new CopyOnWriteArrayList();

    public static InterceptorManager getInstance() {
        return InterceptorManagerHolder.holder;
    }

    public void addInterceptor2(InvokeInterceptor2 invokeInterceptor) {
        // The check and the add run under the interceptors lock, so concurrent addInterceptor2
        // calls cannot insert the same interceptor twice.
        synchronized (this.interceptors) {
            if (!this.interceptor2s.contains(invokeInterceptor)) {
                this.interceptor2s.add(invokeInterceptor);
            }
        }
    }

    public void addInterceptor(InvokeInterceptor invokeInterceptor) {
        synchronized (this.interceptors) {
            if (!this.interceptors.contains(invokeInterceptor)) {
                this.interceptors.add(invokeInterceptor);
            }
        }
    }

    public void removeInterceptor(InvokeInterceptor invokeInterceptor) {
        synchronized (this.interceptors) {
            this.interceptors.remove(invokeInterceptor);
        }
    }

    public void removeInterceptor2(InvokeInterceptor2 invokeInterceptor2) {
        synchronized (this.interceptor2s) {
            this.interceptor2s.remove(invokeInterceptor2);
        }
    }

    @Override // com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor
    public boolean processChain(InvokeChain invokeChain) {
        synchronized (this.interceptors) {
            for (InvokeInterceptor invokeInterceptor : this.interceptors) {
                if (!invokeInterceptor.processChain(invokeChain)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class, and
     * class initialization makes that thread-safe.
     */
    public static class InterceptorManagerHolder {
        private static final InterceptorManager holder = new InterceptorManager();

        private InterceptorManagerHolder() {
        }
    }

    @Override // com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor2
    public ApiResponse processChainV2(InvokeChain invokeChain) {
        synchronized (this.interceptors) {
            for (InvokeInterceptor invokeInterceptor : this.interceptors) {
                if (!invokeInterceptor.processChain(invokeChain)) {
                    return ApiResponse.onInterceptorDined(invokeInterceptor.getClass().getName());
                }
            }
            for (InvokeInterceptor2 invokeInterceptor2 : this.interceptor2s) {
                ApiResponse response = invokeInterceptor2.processChainV2(invokeChain);
                if (!response.isSuccess()) {
                    return response;
                }
            }
            // Reached only when every interceptor of both kinds passed, or when both lists are
            // empty.
            return ApiResponse.success(true);
        }
    }
}
