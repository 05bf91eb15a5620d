/*
 * Finishes a pending authorization request once the access-token call returns. A body holding the
 * text "access_token" is handed back whole under the "token_info" key; any other body, or a
 * transport error, ends the request with an error code.
 */
package com.transsion.landator.account;

import android.os.Bundle;

import logging.AppLogger;
import app.device.AppHelpers;
import app.ssl.ResultCallback;

public final class AccessTokenCallback implements ResultCallback<String> {
    public final AuthCodeCallback holder;

    public AccessTokenCallback(AuthCodeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {
        AppLogger.INSTANCE.info("getAccessToken response received");
        // This is only a substring test, so a null body or one without that text fails with 40104.
        if (response == null || !response.contains("access_token")) {
            holder.request.setException(40104, "token data error");
            return;
        }
        Bundle bundle = AppHelpers.createStringBundle("token_info", response);
        holder.request.setResult(bundle);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        AppLogger.INSTANCE.info("getAccessToken errorCode = " + errorCode + ", errorMessage = " + errorMessage);
        holder.request.setException(errorCode, errorMessage);
    }
}
