/*
 * Wraps an ApiCallback so that each response it gets goes to ApiRequest.deliverResponse together
 * with the original request, instead of going straight to the wrapped callback.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.invoke.api.ApiCallback;

public final class RequestCallback implements ApiCallback {
    public final ApiCallback callback;
    public final ApiRequest request;

    public RequestCallback(ApiRequest request, ApiCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override // com.transsion.apiinvoke.invoke.api.ApiCallback
    public final void response(ApiResponse response) {
        ApiRequest.deliverResponse(request, response, callback);
    }
}
