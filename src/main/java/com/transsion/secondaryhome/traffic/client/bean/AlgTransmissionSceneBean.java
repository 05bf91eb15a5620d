/*
 * Holds one scene event (state, reason, source package, size) and serializes it to a JSON string
 * in toString. SecondaryHomeLink.sceneUpdate sends that string as a request parameter.
 */
package com.transsion.secondaryhome.traffic.client.bean;

import android.util.Log;

import com.transsion.secondaryhome.common.KolunKeep;

import org.json.JSONException;
import org.json.JSONObject;

@KolunKeep
public class AlgTransmissionSceneBean {

    public static final int DATA_VER = 1;

    public static final int STATE_IN = 0;
    public static final int STATE_OUT = 1;

    int state;
    String reason;
    String from;
    long size;

    public AlgTransmissionSceneBean() {

    }

    public void setFrom(String pkgName) {
        this.from = pkgName;
    }

    public void setReason(String controlName) {
        this.reason = controlName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Builds a JSON object with the keys state, reason, from and size. For example, state 0,
     * reason "scene_music", from "p" and size -1 give
     * {"state":0,"reason":"scene_music","from":"p","size":-1}. A null reason or from is left out,
     * because JSONObject.put with a null value removes the key. A JSONException is logged, and
     * whatever was added so far is returned.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("state", this.state);
            obj.put("reason", this.reason);
            obj.put("from", this.from);
            obj.put("size", this.size);
        } catch (JSONException e) {
            Log.e("ATSB", "error " + e.getMessage());
        }
        return obj.toString();
    }
}
