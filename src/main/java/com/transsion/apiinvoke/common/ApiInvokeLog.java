package com.transsion.apiinvoke.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 类描述：
 *     ApiInvoke的log类，用于打印framework的信息
 */
public class ApiInvokeLog {
    public final static String VERSION = "1.5.136";
    /**
     * log统一前缀
     */
    public static final String LOG_NAME = "ApiInvoke";

    /**
     * 默认不打印INFO日志
     */
    private static boolean IS_DEBUG;

    /**
     * 打印INFO日志
     * @param msg 打印的信息
     */
    public static void logInfo(String tag, String msg) {
        logInfo(tag, msg, false);
    }

    /**
     * 打印INFO日志
     * @param msg 打印的信息
     * @param forceLog 强制打印日志，无视打印模式
     */
    public static void logInfo(String tag, String msg, boolean forceLog) {
        // forceLog prints INFO even when debug mode is off. Errors and warnings below are printed
        // regardless of IS_DEBUG.
        if (IS_DEBUG || forceLog) {
            // The logger name joins LOG_NAME and VERSION with no separator, so it is
            // "ApiInvoke1.5.136". Changing VERSION moves all output to a differently named logger.
            Logger.getLogger(LOG_NAME + VERSION).log(Level.INFO, tag + ": " + msg);
        }
    }

    /**
     * 打印错误日志
     * @param error 错误信息
     */
    public static void logError(String tag, String error) {
        Logger.getLogger(LOG_NAME + VERSION).log(Level.SEVERE, tag + ": " + error);
    }

    /**
     * 打印警告信息
     * @param msg 警告信息
     */
    public static void logWarning(String tag, String msg) {
        Logger.getLogger(LOG_NAME + VERSION).log(Level.WARNING, tag + ": " + msg);
    }

    /**
     * 设置日志打印模式
     * @param debug 生产为false，开发为true
     */
    public static void setDebuggable(boolean debug) {
        // IS_DEBUG starts false, so INFO output stays silent until this is called with true.
        IS_DEBUG = debug;
    }

}
