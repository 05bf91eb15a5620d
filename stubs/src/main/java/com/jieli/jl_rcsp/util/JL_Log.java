// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): log settings.
package com.jieli.jl_rcsp.util;

import android.content.Context;

/**
 * The stand-in writes no log of its own, so these settings change nothing.
 */
public final class JL_Log {
    private JL_Log() {
    }

    public static void setTagPrefix(String prefix) {
    }

    public static void configureLog(Context context, boolean log, boolean saveFile) {
    }
}
