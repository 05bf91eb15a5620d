/*
 * Receives the ApiResponse of an asynchronous call; APIInvokeImpl.invokeAsync gives it a success
 * response.
 */
package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.invoke.ApiResponse;

public interface ApiCallback {
    void response(ApiResponse response);
}
