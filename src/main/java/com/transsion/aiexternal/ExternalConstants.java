/*
 * Holds the fixed names used to reach the voice assistant app: its intent action, package, service
 * class and content provider URI, plus extra keys and wakeup-type values. It also keeps a
 * whitelist of three package names, which callers read through the singleton INSTANCE.
 */
package com.transsion.aiexternal;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ExternalConstants {

    /**
     * This is a single shared instance; getWhiteListPackageNames is an instance method, so callers
     * reach the list through INSTANCE.
     */
    public static final ExternalConstants INSTANCE = new ExternalConstants();

    /**
     * The static block fills this once, and the getter returns this same mutable list, so any
     * change a caller makes is seen by every other caller.
     */
    private static final ArrayList<String> whiteListPackageNames;

    private ExternalConstants() {

    }

    public static final String AI_VOICE_ACTION = "com.transsion.aivoiceassistant.action.AWAKE";
    public static final String AI_VOICE_PACKAGE = "com.transsion.aivoiceassistant";
    public static final String AI_VOICE_SERVICE = "com.transsion.aivoiceassistant.external.VoiceService";
    public static final String AI_VOICE_URL = "content://com.transsion.aivoiceassistant.external.VoiceProvider/show_voice_info";
    public static final String WAKEUP_APP_CONTENT_KEY = "external_content";
    public static final String WAKEUP_APP_VERSION_KEY = "external_version";
    public static final String WAKEUP_TYPE_KEY = "wakeup_type";
    public static final String WAKEUP_BY_TEST = "wakeup_by_test";
    public static final String WAKEUP_BY_CONTACT = "wakeup_by_contact";
    public static final String WAKEUP_BY_CLOCK = "wakeup_by_clock";

    /**
     * This is the same package as AI_VOICE_PACKAGE; only the service class differs.
     */
    public static final String AI_SPORT_HEATH_PACKAGE = "com.transsion.aivoiceassistant";
    public static final String AI_SPORT_HEATH_SERVICE = "com.transsion.aivoiceassistant.external.AIVA2SportHeathServiceConnection";

    public final ArrayList<String> getWhiteListPackageNames() {
        return whiteListPackageNames;
    }



    static {
        // The String array is passed as the varargs of arrayListOf, which builds a mutable
        // ArrayList holding the three names.
        whiteListPackageNames = CollectionsKt.arrayListOf
        (new String[]{"com.transsion.deskclock","com.sh.smart.caller","com.transsion.drivemodelapplication"});
    }
}
