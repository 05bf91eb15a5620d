/*
 * Logs the error message of a pushAnimWidgets response through LogUtil, after a pushAnimWidgets
 * prefix, and does nothing else.
 */
package com.transsion.common.oxygenbus;

import app.text.TextLogHelper;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.common.utils.LogUtil;

public final class PushAnimWidgetsCallback implements ApiCallback {

    @Override
    public void response(ApiResponse response) {
        TextLogHelper.logConcat("pushAnimWidgets ", response.errorMsg, LogUtil.INSTANCE);
    }
}
