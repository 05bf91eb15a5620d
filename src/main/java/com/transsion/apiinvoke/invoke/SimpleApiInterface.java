/*
 * Calls a method of a target class by reflection when the method has a RouterMethod annotation
 * whose methodName matches the request. Both entry points find the method with getApiMethod. They
 * then pass the receiver, method, parameters and chain to APIInvokeImpl. The async path reports
 * failures as responses through the callback when one is given. The sync path returns a success
 * response or throws ApiMethodException. The target class is fixed at construction, either taken
 * from the service instance or loaded by name.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.common.annotation.RouterMethod;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class SimpleApiInterface implements ApiInterface {
    private Class<?> mApiClazz;
    private final Object mApiObject;

    @Override // com.transsion.apiinvoke.invoke.api.ApiInterface
    public void apiInvokeAsync(ApiRequest apiRequest, InvokeChain invokeChain, ApiCallback apiCallback) throws ApiMethodException {
        String methodName = apiRequest.getApiMethod();
        TypeValuePair[] requestParameter = apiRequest.getRequestParameter();
        // mApiClazz is null only when Class.forName failed in the name-based constructor, so the
        // request is answered as class-not-found.
        if (mApiClazz == null) {
            if (apiCallback != null) {
                apiCallback.response(ApiResponse.onClassNotFound(apiRequest.getApiName()));
            }
            return;
        }
        Method method = getApiMethod(mApiClazz, methodName, requestParameter);
        if (method == null) {
            if (apiCallback != null) {
                apiCallback.response(ApiResponse.onServiceMethodNotFound(mApiClazz.getName(), methodName));
                return;
            }
            return;
        }
        // Static methods get a null receiver; instance methods run on the object passed to the
        // constructor.
        APIInvokeImpl impl = Modifier.isStatic(method.getModifiers())
                ? new APIInvokeImpl(null, method, requestParameter, invokeChain)
                : new APIInvokeImpl(mApiObject, method, requestParameter, invokeChain);
        try {
            impl.invokeAsync(apiCallback);
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            e.printStackTrace();
            if (apiCallback != null) {
                apiCallback.response(ApiResponse.invokeError(methodName, requestParameter));
            }
        }
    }

    public SimpleApiInterface(IApiService iApiService) {
        this.mApiClazz = iApiService.getClass();
        this.mApiObject = iApiService;
    }

    /**
     * On ClassNotFoundException the trace is printed and mApiClazz stays null, and both invoke
     * paths later report that.
     */
    public SimpleApiInterface(Object obj, String str) {
        this.mApiObject = obj;
        try {
            this.mApiClazz = Class.forName(str);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the public methods, including inherited ones, for a matching RouterMethod name. It
     * returns at once on the first method whose parameter count equals the argument count.
     * Otherwise it returns the matching method with the most parameters, ties going to the later
     * one in getMethods order, or null if none matches. Example: 2 arguments with annotated
     * overloads of 1 and 3 parameters gives the 3-parameter method. Only counts are compared, not
     * types.
     */
    public static Method getApiMethod(Class<?> cls, String str, TypeValuePair[] param) {
        Method method = null;
        if (cls == null) {
            return null;
        }
        int i2 = 0;
        for (Method method2 : cls.getMethods()) {
            RouterMethod methodAnnotation = (RouterMethod) method2.getAnnotation(RouterMethod.class);
            if (methodAnnotation != null && methodAnnotation.methodName().equals(str)) {
                // A null parameter array counts as zero arguments.
                int length = param != null ? param.length : 0;
                Class<?>[] parameterTypes = method2.getParameterTypes();
                if (parameterTypes.length == length) {
                    method = method2;
                    return method;
                } else if (parameterTypes.length >= i2) {
                    method = method2;
                    i2 = parameterTypes.length;
                }
            }
        }
        return method;
    }

    @Override // com.transsion.apiinvoke.invoke.api.ApiInterface
    public ApiResponse apiInvoke(ApiRequest apiRequest, InvokeChain invokeChain) {
        String apiName = apiRequest.getApiName();
        String methodName = apiRequest.getApiMethod();
        TypeValuePair[] requestParameter = apiRequest.getRequestParameter();
        // Unlike apiInvokeAsync, this path throws ApiMethodException instead of returning error
        // responses.
        if (this.mApiClazz == null) {
            throw ApiMethodException.onApiClassNotFound(apiName);
        }
        Method method = getApiMethod(mApiClazz, methodName, requestParameter);
        if (method != null) {
            APIInvokeImpl impl = Modifier.isStatic(method.getModifiers())
                    ? new APIInvokeImpl(null, method, requestParameter, invokeChain)
                    : new APIInvokeImpl(this.mApiObject, method, requestParameter, invokeChain);
            try {
                // The method's return value, null included, is wrapped in a success response.
                return ApiResponse.success(impl.invoke());
            } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
                e.printStackTrace();
                throw ApiMethodException.invokeMethodError(apiName, this.mApiClazz.getName());
            }
        } else {
            throw ApiMethodException.onMethodNotFound(methodName);
        }
    }
}
