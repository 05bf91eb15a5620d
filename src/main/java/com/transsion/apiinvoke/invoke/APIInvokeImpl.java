/*
 * Calls one router method by reflection on a fixed target. invoke builds the argument array from
 * the request's TypeValuePair values, and invokeAsync runs that same call and hands the result to
 * a callback.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.invoke.api.ApiCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One reflective call of a router method with the request's values.
 */
public class APIInvokeImpl {
    private final Object target;
    private final Method method;
    private final TypeValuePair[] parameters;
    private final InvokeChain invokeChain;

    public APIInvokeImpl(Object target, Method method, TypeValuePair[] parameters, InvokeChain invokeChain) {
        this.target = target;
        this.method = method;
        this.parameters = parameters;
        this.invokeChain = invokeChain;
    }

    /**
     * Missing trailing values are passed as null.
     */
    public Object invoke() throws IllegalAccessException, InvocationTargetException {
        // The array is sized by the method's declared parameters, so extra values are dropped: a
        // two-parameter method given three values gets [v0, v1].
        Object[] args = new Object[method.getParameterTypes().length];
        for (int i = 0; i < args.length && parameters != null && i < parameters.length; i++) {
            args[i] = parameters[i] == null ? null : parameters[i].getValue();
        }
        // An exception thrown by the method comes out wrapped in InvocationTargetException.
        return method.invoke(target, args);
    }

    /**
     * Runs on the caller's thread and returns only after the call finishes; if it throws, the
     * exception propagates and the callback is not called.
     */
    public void invokeAsync(ApiCallback callback) throws IllegalAccessException, InvocationTargetException {
        Object result = invoke();
        if (callback != null) {
            callback.response(ApiResponse.success(result));
        }
    }
}
