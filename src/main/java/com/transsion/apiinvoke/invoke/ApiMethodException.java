/*
 * Factories for router lookup and call failures. A missing class or missing method both get code
 * 404, and a failed call gets 401; the message names what failed.
 */
package com.transsion.apiinvoke.invoke;

/**
 * A router method that cannot be found or run.
 */
public class ApiMethodException extends ApiInvokeException {
    public ApiMethodException(int code, String message) {
        super(code, message);
    }

    public static ApiMethodException onApiClassNotFound(String apiName) {
        return new ApiMethodException(404, "api class not found " + apiName);
    }

    /**
     * The code is the same as for a missing class, so only the message tells the two cases apart.
     */
    public static ApiMethodException onMethodNotFound(String methodName) {
        return new ApiMethodException(404, "api method not found " + methodName);
    }

    public static ApiMethodException invokeMethodError(String apiName, String className) {
        return new ApiMethodException(401, "invoke error " + apiName + " in " + className);
    }
}
