/*
 * Serializable snapshot of one traced call. A factory captures the request's channel, API name,
 * method, package and parameters into an ApiRequestItem, together with the start time and, for
 * publishes, the matcher and payload. setResult later adds the response code, message, content
 * text, success flag and elapsed time. Parameters are kept only when each one is primitive or a
 * HashMap, LinkedHashMap, Hashtable, ArrayList or List type; otherwise they are discarded and
 * retry-on-reconnect stays false. createRequest rebuilds a fresh ApiRequest from the snapshot, and
 * the retry queries read the captured flag.
 */
package com.transsion.apiinvoke.monitor;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.TypeValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

public class RecordItem implements Serializable {

    /**
     * These are the values stored in recordType: createRequest uses 0 and createPublish uses 1.
     */
    public static int RECORD_TYPE_REQUEST = 0;
    public static int RECORD_TYPE_PUBLISH = 1;

    private static final long serialVersionUID = -7834055377877863333L;

    public RecordItem() {
    }

    public int recordType;

    public PublishRecordItem publishItem;

    /**
     * Joins API name and method with '>', so name "Foo" and method "bar" give "Foo>bar"; returns
     * an empty string when there is no snapshot.
     */
    public String getRouterUri() {
        if (mOriginData == null) {
            return "";
        }
        return mOriginData.apiName + ">" + mOriginData.apiMethod;
    }

    public ApiRequestItem mOriginData;

    public int resultCode;

    public String errorMsg;

    public boolean async;

    public String result;

    public boolean success = false;

    public long startTime;

    /**
     * Milliseconds between startTime and the end time passed to setResult.
     */
    public long coastTime;

    /**
     * Requires a non-null mOriginData. The parameters may be null here when the originals were
     * discarded as non-primitive. The rebuilt request always has retryOnReConnect set to false,
     * whatever the captured flag says.
     */
    public ApiRequest createRequest() {
        return new ApiRequest.Builder()
                .channel(mOriginData.channel)
                .apiName(mOriginData.apiName)
                .apiMethod(mOriginData.apiMethod)
                .setParameters(mOriginData.parameters)
                .retryOnReConnect(false)
                .build();
    }

    /**
     * After this, both shouldRetryOnReConnect and supportRetry return false.
     */
    public void clearRetryOnReConnect() {
        if (mOriginData == null) {
            return;
        }
        mOriginData.retryOnReConnect = false;
    }

    public String getChannelName() {
        return mOriginData != null ? mOriginData.channel : "";
    }

    public TypeValuePair[] getRequestParameter() {
        // Returns an empty array instead of null when there is no snapshot, but the snapshot's
        // parameters may still be null.
        return mOriginData != null ? mOriginData.parameters : new TypeValuePair[0];
    }

    public static RecordItem createRequest(ApiRequest originRequest, long start, boolean async) {
        RecordItem recordItem = new RecordItem();
        recordItem.mOriginData = new ApiRequestItem(originRequest);
        recordItem.async = async;
        recordItem.recordType = RECORD_TYPE_REQUEST;
        recordItem.startTime = start;
        return recordItem;
    }

    public static RecordItem createPublish(ApiRequest originRequest, String publishMatcher, Serializable publishData, long start) {
        RecordItem recordItem = new RecordItem();
        recordItem.mOriginData = new ApiRequestItem(originRequest);
        recordItem.publishItem = new PublishRecordItem(publishMatcher, publishData);
        // Publishes are always marked async.
        recordItem.async = true;
        recordItem.recordType = RECORD_TYPE_PUBLISH;
        recordItem.startTime = start;
        return recordItem;
    }

    public void setResult(ApiResponse result, long endTime) {
        // The elapsed time is set even when result is null; in that case the response fields keep
        // their defaults and success stays false.
        this.coastTime = endTime - startTime;
        if (result != null) {
            this.resultCode = result.resultCode;
            this.errorMsg = result.errorMsg;

            Object content = result.content();
            // The content is stored as its toString text, so the record stays serializable
            // whatever the content type; null content becomes an empty string.
            this.result = content != null ? content.toString() : "";
            this.success = result.isSuccess();
        }
    }

    public boolean shouldRetryOnReConnect() {
        // True only for an unsuccessful or not yet finished call whose snapshot kept the retry
        // flag; supportRetry ignores success.
        return !success && mOriginData != null && mOriginData.retryOnReConnect;
    }

    public boolean supportRetry() {
        return mOriginData != null && mOriginData.retryOnReConnect;
    }

    public static class ApiRequestItem implements Serializable {
        private static final long serialVersionUID = -1538198447979700449L;
        public String channel;
        public String apiName;
        public String apiMethod;

        public String packageName;

        public TypeValuePair[] parameters;
        public boolean retryOnReConnect;

        private ApiRequestItem(ApiRequest originRequest) {
            this.channel = originRequest.getChannelName();
            this.apiName = originRequest.getApiName();
            this.apiMethod = originRequest.getApiMethod();
            this.packageName = originRequest.packageName();
            this.parameters = originRequest.getRequestParameter();
            // retryOnReConnect is copied only when the parameters are kept. Otherwise it keeps its
            // default of false, so a request whose arguments could not be stored never reports
            // retry support from this record.
            if (isAllPrimitiveParams(parameters)) {
                retryOnReConnect = originRequest.retryOnReConnect();
            } else {
                parameters = null;
            }
        }

        @Override
        public String toString() {
            return "ApiRequestItem{" +
                    "channel='" + channel + '\'' +
                    ", apiName='" + apiName + '\'' +
                    ", apiMethod='" + apiMethod + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", retryOnReConnect=" + retryOnReConnect +
                    '}';
        }
    }

    private static boolean isAllPrimitiveParams(TypeValuePair[] parameters) {
        // Null or empty parameter arrays count as primitive, so requests without parameters keep
        // their retry flag.
        if (parameters == null || parameters.length == 0) {
            return true;
        }
        for (TypeValuePair parameter : parameters) {
            if (!(parameter.isPrimitive() || isCommonType(parameter.getValueType()))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAssignableFrom(Class sub, Class sup) {
        // The argument order is reversed from Class.isAssignableFrom: the result is true when sub
        // is sup or a subtype of it, and null on either side gives false.
        return sub != null && sup != null && sup.isAssignableFrom(sub);
    }

    private static boolean isCommonType(Class<?> type) {
        // For example, a value type of ArrayList passes both the ArrayList and List checks, while
        // a TreeMap or a null type fails every check.
        return  isAssignableFrom(type, HashMap.class) ||
                isAssignableFrom(type, LinkedHashMap.class) ||
                isAssignableFrom(type, Hashtable.class) ||
                isAssignableFrom(type, ArrayList.class) ||
                isAssignableFrom(type, List.class);
    }

    public static class PublishRecordItem implements Serializable {
        private static final long serialVersionUID = 979310069700442632L;
        public String matcher;
        public Serializable publishData;

        private PublishRecordItem(String matcher, Serializable publishData) {
            this.matcher = matcher;
            this.publishData = publishData;
        }
    }

    @Override
    public String toString() {
        return "RecordItem{" +
                "recordType='" + recordType + '\'' +
                ", mOriginData='" + mOriginData + '\'' +
                ", resultCode=" + resultCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", success=" + success +
                ", startTime=" + startTime +
                ", coastTime=" + coastTime +
                '}';
    }
}
