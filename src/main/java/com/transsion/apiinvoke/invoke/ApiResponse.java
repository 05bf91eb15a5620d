/*
 * Carries a call's result: an int code, a message and an optional TypeValuePair payload. Static
 * factories fix one code and message format per failure kind, and success wraps the returned data.
 * Callers test isSuccess and read the value through content, while applyMsg appends extra detail
 * to the message in place.
 */
package com.transsion.apiinvoke.invoke;

import java.io.Serializable;

/**
 * 请求结果封装类
 */
public class ApiResponse implements Serializable {

    private static final long serialVersionUID = 2204200404948651466L;
    /**
     * Only 0 counts as success in isSuccess, and connectSuccess uses 200, so its response reports
     * isSuccess false. Some codes are shared: 409 by channelNameIsNull and channelNotFound, and a
     * caller-given code may repeat any other. Only the message tells those apart.
     */
    public int resultCode;
    public String errorMsg;
    private TypeValuePair resultData;


    /**
     * The message is always "success", whatever the code, so empty(code) with an error code still
     * carries that text.
     */
    public ApiResponse(int resultCode) {
        this(resultCode, "success");
    }

    public static ApiResponse knowError(String apiName, String apiMethod) {

        return new ApiResponse(400, "know error for : apiName " + apiName + " apiMethod " + apiMethod);
    }

    public ApiResponse(int resultCode, String errorMsg, TypeValuePair resultData) {
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
        this.resultData = resultData;

    }

    public ApiResponse(int resultCode, String errorMsg) {
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
    }

    public static ApiResponse knowError(String apiName, String apiMethod, Throwable error) {

        // The throwable's message is appended after a newline. A null message shows as the text
        // "null", and a null error throws.
        return new ApiResponse(400, "know error for : apiName " + apiName + " apiMethod " + apiMethod + "\n" + error.getMessage());
    }

    public static ApiResponse channelConnectFault(String channelName) {
        return new ApiResponse(413, "Api channel connect fault : channel " + channelName);
    }

    public static ApiResponse channelNameIsNull(String apiName) {
        return new ApiResponse(409, "Api channel name is null  apiName" + apiName);
    }

    public static ApiResponse channelNotConnect(String channelName) {

        return new ApiResponse(301, "Api channel not connect : channel " + channelName);
    }


    public static ApiResponse channelNotFound(String channelName, String apiName) {
        return new ApiResponse(409, "Api channel not found : channel " + channelName + " apiName " + apiName);
    }

    public static ApiResponse connectSuccess(String sessionId) {
        ApiResponse response = new ApiResponse(200);
        response.resultData = TypeValuePair.createNoNull(sessionId);
        return response;
    }

    public static ApiResponse empty(int code) {
        return new ApiResponse(code);
    }

    public static ApiResponse invalidPublishToRemote(String apiName) {
        // Uses the same message text as channelNameIsNull, so only code 412 marks it as a
        // remote-publish failure.
        return new ApiResponse(412, "Api channel name is null  apiName" + apiName);
    }

    public static ApiResponse invokeError(String apiName, Object[] args) {
        StringBuilder argsBuilder = new StringBuilder();
        // Each argument is followed by ", ", so {1, "a"} gives "1, a, ". Null args leave the list
        // empty.
        if (args != null) {
            for (Object arg :
                    args) {
                argsBuilder.append(arg).append(", ");

            }
        }
        return new ApiResponse(401, "Api invoke target error apiName : apiMethod : " + apiName + "\n args " + argsBuilder);
    }

    public static ApiResponse invokeRemoteError(String apiName, String apiMethod) {

        return new ApiResponse(407, "client invoke remote error : apiName " + apiName + " apiMethod " + apiMethod);
    }

    public static ApiResponse onClassNotFound(String apiName) {

        // A null name is shown as an empty string instead of "null".
        apiName = apiName == null ? "" : apiName;
        return new ApiResponse(406, "Api service class not found : " + apiName);
    }

    public static ApiResponse onError(int code, String msg) {


        return new ApiResponse(code, msg);
    }

    public static ApiResponse onException(ApiInvokeException exception) {
        return new ApiResponse(exception.getCode(), exception.getMessage());
    }

    public static ApiResponse onInterceptorDined(String apiName) {


        return new ApiResponse(503, "interceptor dined for " + apiName);
    }

    public static ApiResponse onPublishPermissionDenied(String apiName, String apiMethod) {


        return new ApiResponse(501, "publish target permission denied : apiName " + apiName + " apiMethod " + apiMethod);
    }

    public static ApiResponse onRequestPermissionDenied(String apiName, String apiMethod) {


        return new ApiResponse(500, "request target permission denied : apiName " + apiName + " apiMethod " + apiMethod);
    }

    public static ApiResponse onRequestRemotePrevent(String apiName, String apiMethod) {

        // The message matches onRequestPermissionDenied, so only code 502 tells the two apart.
        return new ApiResponse(502, "request target permission denied : apiName " + apiName + " apiMethod " + apiMethod);
    }

    public static ApiResponse onServiceMethodNotFound(String method, String serviceName) {

        return new ApiResponse(402, method + " no such method for " + serviceName);
    }

    public static ApiResponse onServiceNotValid(String serviceName) {
        return new ApiResponse(405, serviceName + " is not a service handle");
    }

    public static ApiResponse publishRemoteChannelNotFount(String channelName, String apiName) {

        return new ApiResponse(411, "publish remote error : channel " + channelName + " apiName " + apiName);
    }

    public static ApiResponse publishRemoteError(String channelName, String apiName) {

        return new ApiResponse(410, "publish remote error : channel " + channelName + " apiName " + apiName);
    }

    public static ApiResponse serviceConnectFault(String serviceName) {
        return new ApiResponse(403, "Api service connect fault : " + serviceName);
    }

    public static ApiResponse serviceNotFound(String serviceName) {
        return new ApiResponse(404, "Api service not Registered : " + serviceName);
    }

    public static ApiResponse success(Object data) {
        ApiResponse response = new ApiResponse(0);
        // Null data becomes TypeValuePair.empty(), so a success response always has non-null
        // result data.
        response.resultData = data != null ? TypeValuePair.createNoNull(data) : TypeValuePair.empty();

        return response;
    }

    /**
     * Changes this response and returns it, adding msg on a new line. errorMsg must not be null,
     * since StringBuilder rejects a null string.
     */
    public ApiResponse applyMsg(String msg) {
        this.errorMsg = new StringBuilder(this.errorMsg).append("\n").append(msg).toString();
        return this;

    }

    /**
     * Unchecked cast: a wrong T shows up as a ClassCastException where the caller assigns the
     * value. Responses built without data, such as most error factories, return null.
     */
    public <T> T content() {

        return resultData != null ? (T) resultData.getValue() : null;
    }

    public TypeValuePair getResultData() {
        return resultData;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }
}
