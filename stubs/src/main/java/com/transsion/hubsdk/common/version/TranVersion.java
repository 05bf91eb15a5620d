// Stand-in for the hub SDK's check of the thub core built into the device; this machine has no thub core.
package com.transsion.hubsdk.common.version;

public class TranVersion {
    /**
     * Versions of the thub core that added each call.
     */
    public static final class Core {
        public static final String VERSION_33111 = "33111";
        public static final String VERSION_33121 = "33121";
        public static final String VERSION_33131 = "33131";
        public static final String VERSION_33141 = "33141";
        public static final String VERSION_33151 = "33151";
        public static final String VERSION_33161 = "33161";
        public static final String VERSION_33171 = "33171";
        public static final String VERSION_33181 = "33181";
        public static final String VERSION_33182 = "33182";
        public static final String VERSION_33201 = "33201";
        public static final String VERSION_33211 = "33211";
        public static final String VERSION_33231 = "33231";
        public static final String VERSION_33271 = "33271";
    }

    /**
     * No thub core is built in here, so no version of it is, and every call takes the AOSP path.
     */
    public static boolean isIntegratedThubCore(String version) {
        return false;
    }
}
