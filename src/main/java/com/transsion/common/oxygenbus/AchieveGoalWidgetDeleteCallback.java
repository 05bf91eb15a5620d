/*
 * Logs the response to the achieve-goal widget delete call. It writes the error message, result
 * code and result data on one info line and does nothing else.
 */
package com.transsion.common.oxygenbus;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.TypeValuePair;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.common.utils.LogUtil;

public final class AchieveGoalWidgetDeleteCallback implements ApiCallback {

    @Override
    public void response(ApiResponse response) {
        TypeValuePair resultData = response.getResultData();
        LogUtil.INSTANCE.info("OxygenBusChannel#deleteAchieveGoalWidget() response: " + response.errorMsg + ", " + response.resultCode + ", " + resultData);
    }
}
