/*
 * Logs the error message of the sendAthena response through LogUtil, after an
 * OxygenBusChannel#sendAthena() prefix, and takes no other action.
 */
package com.transsion.common.oxygenbus;

import app.text.TextLogHelper;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.common.utils.LogUtil;

public final class SendAthenaCallback implements ApiCallback {

    @Override
    public void response(ApiResponse response) {
        TextLogHelper.logConcat("OxygenBusChannel#sendAthena() response: ", response.errorMsg, LogUtil.INSTANCE);
    }
}
