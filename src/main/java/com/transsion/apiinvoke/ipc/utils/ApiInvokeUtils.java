package com.transsion.apiinvoke.ipc.utils;

/**
 * Helpers of the IPC layer.
 */
public class ApiInvokeUtils {
    /**
     * Compares dotted versions part by part as numbers; a missing part counts as 0, and a part
     * that isn't a number compares as text. Negative, zero or positive as v1 is lower, equal or
     * higher.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
