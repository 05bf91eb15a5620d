/*
 * Holds the library version constants and a debug flag that is computed once at class load. The
 * flag is true when any of the three system properties is set.
 */
package com.transsion.kolun;

import com.transsion.kolun.util.AndroidHiddenApi;

public class KolunBuild {

    public static final String VERSION_NAME = "Beta 1.0.24";

    public static final int VERSION_INT = 124;

    public static final boolean IS_DEBUGGABLE = AndroidHiddenApi.SystemPropertiesProxy.getInt("ro.debuggable", 0) == 1
            || AndroidHiddenApi.SystemPropertiesProxy.getInt("persist.sys.kolun.debug", 0) == 1
            || AndroidHiddenApi.SystemPropertiesProxy.getBoolean("debug.kolun.assistant.KolunLog", false);

}
