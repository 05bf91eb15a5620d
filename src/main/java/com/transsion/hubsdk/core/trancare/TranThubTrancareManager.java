/*
 * Routes the trancare adapter calls to the static TranTrancareManager methods: server logging,
 * cloud-engine and log-callback registration, file path and content lookups, feature switches, and
 * typed values stored under a path and feature. Every method builds a fresh
 * TranTimeOutOrExceptionExecute and passes it two things: a lambda that makes exactly one
 * forwarded call, and the tag "trancare". The void operations return null from the lambda only to
 * fill the generic result type. Callback registration is the only part that keeps objects across
 * calls, through two wrapper fields created with this instance. What a caller gets when a
 * forwarded call stalls or throws is decided by that helper, not by this class.
 */
package com.transsion.hubsdk.core.trancare;

import android.content.Context;
import android.os.Bundle;

import com.transsion.hubsdk.api.trancare.ITranCloudEngineCallback;
import com.transsion.hubsdk.api.trancare.TranTrancareCallback;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.trancare.ITranTrancareManagerAdapter;
import com.transsion.hubsdk.trancare.trancare.TranTrancareManager;

import java.util.ArrayList;

public class TranThubTrancareManager implements ITranTrancareManagerAdapter {

    /**
     * Log-callback registrations and removals both reach this one final wrapper, which is created
     * with the manager and never replaced.
     */
    private final TranThubTrancareCallbackWrapper mTranThubTrancareCallbackWrapper = new TranThubTrancareCallbackWrapper();
    /**
     * Cloud-engine callback registrations and removals both go through this single wrapper instead
     * of calling TranTrancareManager directly.
     */
    private final TranThubCloudEngineCallbackWrapper mTranThubCloudEngineCallbackWrapper = new TranThubCloudEngineCallbackWrapper();

    /**
     * The static type of the first argument picks the overload. serverLogInternal(5L, "x") lands
     * in this method with 5 treated as a type id, while serverLogInternal(5, "x") matches the int
     * logLevel overload below exactly.
     */
    @Override
    public void serverLogInternal(long type, String content) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            // The long is boxed to Long before the call, so overload resolution prefers a
            // serverLog signature that takes a Long object.
            TranTrancareManager.serverLog(Long.valueOf(type), content);
            return null;
        }, "trancare");
    }

    @Override
    public void serverLogInternal(long type, String content, int beanType, Bundle bundle) {
        // The bundle reference is forwarded as given, together with beanType, in a single
        // serverLog call.
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(Long.valueOf(type), content, beanType, bundle);
            return null;
        }, "trancare");
    }

    @Override
    public void serverLogInternal(long type, String content, int beanType, ArrayList<Bundle> data, Bundle head) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            // Unlike the two long overloads above, this one passes the primitive type unboxed,
            // alongside the list of data bundles and the separate head bundle.
            TranTrancareManager.serverLog(type, content, beanType, data, head);
            return null;
        }, "trancare");
    }

    /**
     * Here the first argument is an int log level, not a long type id. The three int overloads
     * mirror the long ones argument for argument.
     */
    @Override
    public void serverLogInternal(int logLevel, String content) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(logLevel, content);
            return null;
        }, "trancare");
    }

    @Override
    public void serverLogInternal(int logLevel, String content, int beanType, Bundle bundle) {
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(logLevel, content, beanType, bundle);
            return null;
        }, "trancare");
    }

    @Override
    public void serverLogInternal(int logLevel, String content, int beanType, ArrayList<Bundle> data, Bundle head) {
        // The data list and head are passed by reference, so the helper's lambda sees the caller's
        // objects as they are at the time it runs.
        new TranTimeOutOrExceptionExecute<Void>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.serverLog(logLevel, content, beanType, data, head);
            return null;
        }, "trancare");
    }

    /**
     * A registration is described by grade and requestType. The matching removal below is
     * described by path and the callback instead, so the two calls do not take the same key
     * arguments.
     */
    @Override
    public void regCloudEngineCallbackInternal(String grade, String requestType, ITranCloudEngineCallback callback) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
            mTranThubCloudEngineCallbackWrapper.regCloudEngineCallback(grade, requestType, callback);
            return null;
        }, "trancare");
    }

    @Override
    public void unregCloudEngineCallbackInternal(String path, ITranCloudEngineCallback callback) {
        // Unregistration is wrapped the same way as registration, so a failure while removing a
        // callback is handled by the helper just as one while adding it.
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
            mTranThubCloudEngineCallbackWrapper.unregCloudEngineCallback(path, callback);
            return null;
        }, "trancare");
    }

    /**
     * Returns whatever string the helper yields for getDefaultFilePath. getFilePathInternal
     * further down has the same shape but forwards to the non-default lookup.
     */
    @Override
    public String getDefaultFilePathInternal(String filePath) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getDefaultFilePath(filePath), "trancare");
    }

    /**
     * fileName and filePath are forwarded in that order to getDefaultFileContent.
     * getFileContentInternal follows the same pattern.
     */
    @Override
    public String getDefaultFileContentInternal(String fileName, String filePath) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getDefaultFileContent(fileName, filePath), "trancare");
    }

    @Override
    public String getFilePathInternal(String filePath) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getFilePath(filePath), "trancare");
    }

    @Override
    public String getFileContentInternal(String fileName, String filePath) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getFileContent(fileName, filePath), "trancare");
    }

    /**
     * Log-callback registration goes through the wrapper field rather than TranTrancareManager,
     * and unregTranLogCallbackInternal reaches that same wrapper.
     */
    @Override
    public void regTranLogCallbackInternal(TranTrancareCallback callback) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
            mTranThubTrancareCallbackWrapper.regTranLogCallback(callback);
            return null;
        }, "trancare");
    }

    @Override
    public void unregTranLogCallbackInternal(TranTrancareCallback callback) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
            mTranThubTrancareCallbackWrapper.unRegTranLogCallback(callback);
            return null;
        }, "trancare");
    }

    /**
     * The helper's Boolean result is unboxed on return, so a null from it would surface here as a
     * NullPointerException, not as false. The same applies to every boolean and long getter in
     * this class.
     */
    @Override
    public boolean isEnabledInternal(long configId) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() ->
                TranTrancareManager.isEnabled(configId), "trancare");
    }

    /**
     * category and isVip are forwarded unchanged in one feedBack call, which returns nothing.
     */
    @Override
    public void feedBackInternal(String category, boolean isVip) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.feedBack(category, isVip);
            return null;
        }, "trancare");
    }

    /**
     * The int dropBoxTag is forwarded unchanged to appRequest.
     */
    @Override
    public void appRequestInternal(int dropBoxTag) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
            TranTrancareManager.appRequest(dropBoxTag);
            return null;
        }, "trancare");
    }

    /**
     * getConfigInternal and putConfigInternal read and write a config entry by name. Neither takes
     * a path or a Context.
     */
    @Override
    public String getConfigInternal(String name) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getConfig(name), "trancare");
    }

    @Override
    public void putConfigInternal(String name, String value) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
                    TranTrancareManager.putConfig(name, value);
                    return null;
                },
                "trancare");
    }

    /**
     * This is the only config read that takes a Context, which is handed straight to
     * getConfigStatic.
     */
    @Override
    public String getConfigStaticInternal(Context context, String name) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getConfigStatic(context, name), "trancare");
    }

    /**
     * defaultValue goes through to getEnabled. getEnabledAsNameInternal below adds a path in front
     * of the feature name.
     */
    @Override
    public boolean getEnabledInternal(String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getEnabled(feature, defaultValue), "trancare");
    }

    @Override
    public boolean getEnabledAsNameInternal(String path, String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getEnabledAsName(path, feature, defaultValue), "trancare");
    }

    /**
     * The typed put and get pairs from here on all address a value by path plus feature, and each
     * forwards its arguments unchanged.
     */
    @Override
    public void putAsLongInternal(String path, String feature, long value) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
                    TranTrancareManager.putAsLong(path, feature, value);
                    return null;
                },
                "trancare");
    }

    /**
     * Even though this getter returns a long, its defaultValue argument is a boolean. The
     * long-typed notFoundValue exists only in the Def variant below.
     */
    @Override
    public long getAsLongInternal(String path, String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<Long>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getAsLong(path, feature, defaultValue), "trancare");
    }

    /**
     * notFoundValue is forwarded beside defaultValue, and the Long result is unboxed on return as
     * in the other long getters.
     */
    @Override
    public long getAsLongDefInternal(String path, String feature, boolean defaultValue,
            long notFoundValue) {
        return new TranTimeOutOrExceptionExecute<Long>().timeOutAndExceptionRun(() ->
                        TranTrancareManager.getAsLongDef(path, feature, defaultValue, notFoundValue),
                "trancare");
    }

    /**
     * The array reference is passed as given to putAsLongArray. The same holds for the String and
     * boolean array puts below.
     */
    @Override
    public void putAsLongArrayInternal(String path, String feature, long[] values) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
                    TranTrancareManager.putAsLongArray(path, feature, values);
                    return null;
                },
                "trancare");
    }

    /**
     * Returns the array produced by getAsLongArray. A null from the helper reaches the caller
     * unchanged, because array results are not unboxed.
     */
    @Override
    public long[] getAsLongArrayInternal(String path, String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<long[]>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getAsLongArray(path, feature, defaultValue), "trancare");
    }

    @Override
    public void putAsStringInternal(String path, String feature, String value) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
                    TranTrancareManager.putAsString(path, feature, value);
                    return null;
                },
                "trancare");
    }

    /**
     * The string getters return the helper's String as is, so null can reach callers here without
     * an exception.
     */
    @Override
    public String getAsStringInternal(String path, String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getAsString(path, feature, defaultValue), "trancare");
    }

    /**
     * The String notFoundValue is forwarded together with the boolean defaultValue to
     * getAsStringDef.
     */
    @Override
    public String getAsStringDefInternal(String path, String feature, boolean defaultValue,
            String notFoundValue) {
        return new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() ->
                        TranTrancareManager.getAsStringDef(path, feature, defaultValue, notFoundValue),
                "trancare");
    }

    @Override
    public void putAsStringArrayInternal(String path, String feature, String[] values) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
                    TranTrancareManager.putAsStringArray(path, feature, values);
                    return null;
                },
                "trancare");
    }

    /**
     * As with the long array getter, the String array result is returned without any conversion.
     */
    @Override
    public String[] getAsStringArrayInternal(String path, String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<String[]>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getAsStringArray(path, feature, defaultValue), "trancare");
    }

    @Override
    public void putAsBooleanInternal(String path, String feature, boolean value) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
                    TranTrancareManager.putAsBoolean(path, feature, value);
                    return null;
                },
                "trancare");
    }

    /**
     * The boolean result is unboxed on return, just like isEnabledInternal and getEnabledInternal.
     */
    @Override
    public boolean getAsBooleanInternal(String path, String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getAsBoolean(path, feature, defaultValue), "trancare");
    }

    /**
     * This one carries two boolean flags, defaultValue and notFoundValue, both forwarded in order
     * to getAsBooleanDef.
     */
    @Override
    public boolean getAsBooleanDefInternal(String path, String feature, boolean defaultValue,
            boolean notFoundValue) {
        return new TranTimeOutOrExceptionExecute<Boolean>().timeOutAndExceptionRun(() ->
                        TranTrancareManager.getAsBooleanDef(path, feature, defaultValue, notFoundValue),
                "trancare");
    }

    @Override
    public void putAsBooleanArrayInternal(String path, String feature, boolean[] values) {
        new TranTimeOutOrExceptionExecute<Object>().timeOutAndExceptionRun(() -> {
                    TranTrancareManager.putAsBooleanArray(path, feature, values);
                    return null;
                },
                "trancare");
    }

    /**
     * This is the last typed getter. The boolean array result comes back exactly as the helper
     * returns it.
     */
    @Override
    public boolean[] getAsBooleanArrayInternal(String path, String feature, boolean defaultValue) {
        return new TranTimeOutOrExceptionExecute<boolean[]>().timeOutAndExceptionRun(() ->
                TranTrancareManager.getAsBooleanArray(path, feature, defaultValue), "trancare");
    }
}
