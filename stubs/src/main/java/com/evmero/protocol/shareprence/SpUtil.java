// Stand-in for the evmero watch SDK's SpUtil: reads the SDK's shared preferences.
package com.evmero.protocol.shareprence;

import android.content.Context;

public class SpUtil {
    static final String NAME = "vp_sdk";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
