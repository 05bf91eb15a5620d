/*
 * Thin wrapper over android.util.Log that puts "kolun_secondary_" in front of every tag, so a
 * caller tag "TranResManager" logs as "kolun_secondary_TranResManager". Most overloads pass
 * straight through to Log. The error overload that takes a Throwable builds the trace text itself
 * with getStackTraceString.
 */
package com.transsion.secondaryhome.common;

import android.os.DeadSystemException;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class KolunRemoteLog {
    private static final String TAG = "kolun_secondary_";
    /**
     * Public and mutable; it affects only the e overload with a Throwable, where it decides
     * whether the trace text is appended to the message.
     */
    public static boolean IS_DEBUG = true;

    public static void d(String TAG2, String message) {
        Log.d(TAG + TAG2, message);
    }

    public static void e(String TAG2, String message) {
        Log.e(TAG + TAG2, message);
    }

    public static void i(String TAG2, String message) {
        Log.i(TAG + TAG2, message);
    }

    public static void w(String TAG2, String message) {
        Log.w(TAG + TAG2, message);
    }

    public static void d(String TAG2, String message, Throwable throwable) {
        Log.d(TAG + TAG2, message, throwable);
    }

    public static void e(String TAG2, String message, Throwable throwable) {
        String stackTrace = getStackTraceString(throwable);
        String logTAG = null;
        if (IS_DEBUG) {
            logTAG = TAG + TAG2;
            message = message + "\n" + stackTrace;
        } else {
            // When IS_DEBUG is false, the throwable is dropped and only the message is logged.
            logTAG = TAG + TAG2;
        }
        Log.e(logTAG, message);
    }

    public static void i(String TAG2, String message, Throwable throwable) {
        Log.i(TAG + TAG2, message, throwable);
    }

    public static void w(String TAG2, String message, Throwable throwable) {
        Log.w(TAG + TAG2, message, throwable);
    }

    private static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        // Walks the whole cause chain in order and stops at the first match: an
        // UnknownHostException there suppresses the trace entirely, and a DeadSystemException
        // replaces it with a fixed note.
        for (Throwable tr = t; tr != null; tr = tr.getCause()) {
            if (tr instanceof UnknownHostException) {
                return "";
            }
            if (tr instanceof DeadSystemException) {
                return "SystemServer is Crash";
            }
        }
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
