// Stand-in for the thub framework's trancare config service: this machine has none, so a lookup finds no entry.
package com.transsion.hubsdk.trancare.trancare;

public final class TranTrancareManager {

    private TranTrancareManager() {
    }

    /** Returns the stored value of feature under path, or notFoundValue when there is none. */
    public static String getAsStringDef(String path, String feature, boolean defaultValue, String notFoundValue) {
        return notFoundValue;
    }

    /** Stores values as feature under path; with no config service here, nothing is kept. */
    public static void putAsBooleanArray(String path, String feature, boolean[] values) {
    }
}
