/*
 * Gson TypeToken subclass whose superclass records List<AppContextHolder>, letting Gson
 * deserialize a JSON array into that list type.
 */
package com.yc.utesdk.watchface.open;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.account.AppContextHolder;

public class WatchFaceListToken extends TypeToken<List<AppContextHolder>> {

    public WatchFaceListToken() {
        super();
    }
}
