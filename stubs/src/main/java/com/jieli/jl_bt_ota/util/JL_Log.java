// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): log settings.
package com.jieli.jl_bt_ota.util;

import android.content.Context;

/**
 * The stand-in writes no log of its own, so these settings change nothing.
 */
public final class JL_Log {
    private JL_Log() {
    }

    public static void setLog(boolean enabled) {
    }

    public static void setIsSaveLogFile(Context context, boolean save) {
    }
}
