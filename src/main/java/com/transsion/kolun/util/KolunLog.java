/*
 * Writes log lines under a "Kolun" tag prefix, filtered by one global minimum level, with optional
 * stack traces. Every public d, e, i, v and w overload reduces to invoke with a fixed priority,
 * after an enabled flag that returns 0 when false. At class load it asks ActivityThreadProxy
 * whether this is the system process. If so, it looks up Log.println_native so lines can go to a
 * chosen log buffer; otherwise Log.println is used. setDebugLevel changes the level and tag mode
 * for all callers at once.
 */
package com.transsion.kolun.util;

import android.os.DeadSystemException;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;

public final class KolunLog {
    public static final int A = 1;
    public static final int D = 3;
    public static final int E = 6;
    public static final int I = 4;
    public static final int LOG_ID_CRASH = 4;
    public static final int LOG_ID_EVENTS = 2;
    public static final int LOG_ID_MAIN = 0;
    public static final int LOG_ID_RADIO = 1;
    public static final int LOG_ID_SYSTEM = 3;
    public static final int V = 2;
    public static final int W = 5;
    /**
     * Field initializers and the static block run in source order, so this is set before the block
     * below reads it.
     */
    private static boolean sIsSystem = AndroidHiddenApi.ActivityThreadProxy.isSystem();
    private static String TAG = "Kolun";
    private static boolean sUseCommonTag = false;
    /**
     * The default of 1 lets every priority from 2 (verbose) upward pass the filter in invoke.
     */
    private static int sLogLevel = 1;
    private static Method sPrintlnNativeMethod;

    static {
        // The hidden native writer is looked up only in the system process. If it is missing,
        // sPrintlnNativeMethod stays null and invoke falls back to Log.println.
        if (sIsSystem) {
            try {
                Class logClass = Class.forName("android.util.Log");
                Class[] paramTypes = {Integer.TYPE, Integer.TYPE, String.class, String.class};
                sPrintlnNativeMethod = logClass.getDeclaredMethod("println_native", paramTypes);
                sPrintlnNativeMethod.setAccessible(true);
            } catch (NoSuchMethodException | ClassNotFoundException e) {
                // fall back to Log.println
            }
        }
    }

/**
 * In getStackTraceString, an UnknownHostException anywhere in the cause chain suppresses the trace
 * entirely, and a DeadSystemException yields a short fixed text instead. Otherwise the full trace
 * is printed into a string.
 */
public static int d(String tag, String msg) { return d(true, tag, msg); }private static String getStackTraceString(Throwable tr) { if (tr == null) { return ""; }for (Throwable cause = tr; cause != null; cause = cause.getCause()) { if (cause instanceof UnknownHostException) { return ""; }if (cause instanceof DeadSystemException) { return "SystemServer is Crash"; } }StringWriter stringWriter = new StringWriter(256);PrintWriter printWriter = new PrintWriter(stringWriter);tr.printStackTrace(printWriter);printWriter.flush();return stringWriter.toString(); }
public static int e(String tag, String msg) { return e(true, tag, msg, null); }
/**
 * A priority at or below sLogLevel is dropped and returns 0: with level 4, i (4) is dropped while
 * w (5) and e (6) pass. In the default mode, tag "Foo" becomes "Kolun.Foo"; with the common tag
 * the line goes under "Kolun" and the message reads "Foo:msg". The native writer is given buffer
 * id 3, the value of LOG_ID_SYSTEM.
 */
private static int invoke(int priority, String tag, String msg, Throwable tr) { if (priority <= sLogLevel) { return 0; }String fullTag = sUseCommonTag ? TAG : TAG + "." + tag;String message = sUseCommonTag ? tag + ":" + msg : "" + msg;if (tr != null) { message = message + "\n" + getStackTraceString(tr); }if (sPrintlnNativeMethod != null) { try { return ((Integer) sPrintlnNativeMethod.invoke(null, new Object[]{Integer.valueOf(3), Integer.valueOf(priority), fullTag, message})).intValue(); } catch (IllegalAccessException | InvocationTargetException e) { e.printStackTrace(); return 0; } }return Log.println(priority, fullTag, message); }
public static int i(String tag, String msg) { return i(true, tag, msg); }
public static void setDebugLevel(int level) { setDebugLevel(level, false); }
public static int v(String tag, String msg) { return v(true, tag, msg); }
public static int w(String tag, String msg) { return w(true, tag, msg); }
public static int d(String tag, String msg, Throwable tr) { return d(true, tag, msg, tr); }
public static int e(String tag, String msg, Throwable tr) { return e(true, tag, msg, tr); }
public static int i(String tag, String msg, Throwable tr) { return i(true, tag, msg, tr); }
/**
 * Sets both values together, so the one-argument overload also turns the common tag off.
 */
public static void setDebugLevel(int level, boolean useCommonTag) { sLogLevel = level; sUseCommonTag = useCommonTag; }
public static int v(String tag, String msg, Throwable tr) { return v(true, tag, msg, tr); }
public static int w(String tag, String msg, Throwable tr) { return w(true, tag, msg, tr); }
public static int d(boolean enabled, String tag, String msg) { return d(enabled, tag, msg, null); }
public static int e(boolean enabled, String tag, String msg) { return e(enabled, tag, msg, null); }
public static int i(boolean enabled, String tag, String msg) { return i(enabled, tag, msg, null); }
public static int v(boolean enabled, String tag, String msg) { return v(enabled, tag, msg, null); }
/**
 * Logs with an empty message, so only the trace, or its suppressed form, follows the newline.
 */
public static int w(String tag, Throwable tr) { return w(true, tag, "", tr); }
/**
 * The priority numbers these five methods pass equal the D, E, I, V and W constants above.
 */
public static int d(boolean enabled, String tag, String msg, Throwable tr) { return enabled ? invoke(3, tag, msg, tr) : 0; }
public static int e(boolean enabled, String tag, String msg, Throwable tr) { return enabled ? invoke(6, tag, msg, tr) : 0; }
public static int i(boolean enabled, String tag, String msg, Throwable tr) { return enabled ? invoke(4, tag, msg, tr) : 0; }
public static int v(boolean enabled, String tag, String msg, Throwable tr) { return enabled ? invoke(2, tag, msg, tr) : 0; }
public static int w(boolean enabled, String tag, String msg) { return w(enabled, tag, msg, null); }
public static int w(boolean enabled, String tag, String msg, Throwable tr) { return enabled ? invoke(5, tag, msg, tr) : 0; }
/**
 * Empty-message form that still honours the enabled flag.
 */
public static int w(boolean enabled, String tag, Throwable tr) { return w(enabled, tag, "", tr); }
}
