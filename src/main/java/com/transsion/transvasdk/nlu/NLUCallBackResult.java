package com.transsion.transvasdk.nlu;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.CallBackResult;

/**
 * Callback payload: the NLU result json with error 0, or an error code with no json.
 */
public class NLUCallBackResult extends CallBackResult {
    public static final int CB_NLU_RESULT_CONFIRMED = 100;

    public JsonObject jsonObject;

    public NLUCallBackResult(int type, int err) {
        super(type, err);
        jsonObject = null;
    }

    public NLUCallBackResult(int type, JsonObject jsonObject) {
        super(type);
        this.jsonObject = jsonObject;
    }
}
