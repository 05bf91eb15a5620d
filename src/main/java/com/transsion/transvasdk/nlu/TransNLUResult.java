package com.transsion.transvasdk.nlu;

import com.google.gson.JsonObject;

/**
 * Wraps the parsed NLU JSON object. The getter returns that same object, not a copy.
 */
public class TransNLUResult {
    private JsonObject jsonObject;

    public TransNLUResult(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JsonObject getNLUResult() {
        return jsonObject;
    }
}
