/*
 * Holds an intent name together with a Gson JsonObject of inform data, with plain getters and
 * setters; the constructor stores both references as given and checks nothing.
 */
package com.transsion.transvasdk.nlu.offline.data;

import com.google.gson.JsonObject;

public class RexIntent {
    private String intent;
    private JsonObject inform;

    public RexIntent(String intent, JsonObject inform) {
        this.intent = intent;
        this.inform = inform;
    }

    public JsonObject getInform() {
        return inform;
    }

    public String getIntent() {
        return intent;
    }

    public void setInform(JsonObject inform) {
        this.inform = inform;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }
}
