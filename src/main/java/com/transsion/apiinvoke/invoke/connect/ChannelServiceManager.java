package com.transsion.apiinvoke.invoke.connect;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.invoke.ApiInvokeException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service instances of one channel, by api name: registered ones, and ones made on first call.
 */
public class ChannelServiceManager {
    private final Map<String, IApiService> services = new ConcurrentHashMap<>();

    public IApiService getConnectApi(String api) {
        return services.get(api);
    }

    public void registerService(String api, IApiService service) {
        services.put(api, service);
    }

    public void unRegisterService(String api) {
        services.remove(api);
    }

    /**
     * Makes an instance with the class's no-argument constructor; one made already is reused.
     */
    public synchronized IApiService connect(Class serviceClass) {
        for (IApiService service : services.values()) {
            if (service.getClass() == serviceClass) {
                return service;
            }
        }
        try {
            IApiService service = (IApiService) serviceClass.getDeclaredConstructor().newInstance();
            services.put(serviceClass.getName(), service);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new ApiInvokeException(407, "cannot create " + serviceClass.getName());
        }
    }
}
