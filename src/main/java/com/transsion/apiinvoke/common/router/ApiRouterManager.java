/*
 * Keeps two process-wide static registries: routed APIs in routerMap, keyed by API name, and
 * channels in channelMap, keyed by channel name. Each is guarded by synchronizing on the map
 * itself. Registering a class resolves it, then calls its static loadApiRouters(Map) and
 * loadApiChannels(Map) through reflection, handing them the live maps to fill. A class annotated
 * with RouterApi can instead be added directly through registerApi. Every lookup reads under the
 * same map lock; the singleton instance holds no state.
 */
package com.transsion.apiinvoke.common.router;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.annotation.RouterApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiRouterManager {


    /**
     * volatile makes the fully built instance visible to threads that read it without taking the
     * lock in getInstance.
     */
    private static volatile ApiRouterManager instance;

    private static final String REGISTER_MANAGER_METHOD = "loadApiRouters";
    private static final String REGISTER_CHANNEL_METHOD = "loadApiChannels";
    /**
     * Names of classes whose router loader has already run. It is read and written only under the
     * routerMap lock, so a class's loadApiRouters runs at most once.
     */
    private static List<String> registerList = new ArrayList<>();


    /**
     * 通道map
     * key 通道name
     * value 通道实体
     */
    private static Map<String, ChannelEntity> channelMap = new HashMap<>();
    /**
     * 路由器map
     * key 配置api的注册名称
     * value service 注册实体
     */
    private static Map<String, APIClassEntity> routerMap = new HashMap<>();

    /**
     * 通过指定的类加载器加载类并注册路由
     * @param clzName 制定注册的类全路径名
     * @param classLoader 类加载器
     */
    public static void register(String clzName, ClassLoader classLoader) {
        try {
            // Passing true runs the class's static initializers before its loader methods are
            // looked up.
            Class<?> targetClz = Class.forName(clzName, true, classLoader);
            register(targetClz);
        } catch (ClassNotFoundException e) {
            // A missing class is only printed; unlike the String-only overload, the caller gets no
            // result.
            e.printStackTrace();
        }
    }

    /**
     * 注册路由的方法
     * @param clzName 类名
     * @return 注册结果，成功为true，否则为false
     */
    public static boolean register(String clzName) {
        try {
            // The single-argument Class.forName resolves the name with the class loader that
            // loaded ApiRouterManager.
            Class<?> targetClz = Class.forName(clzName);
            register(targetClz);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 注册路由接口实现方法
     * @param target 需要注册的路由接口
     */
    public static void register(Class target) {
        // Routers are loaded before channels. Each step locks only its own map, so another thread
        // can see the routers already added before the channels are.
        registerApiRouter(target);
        registerChannel(target);
    }

    private ApiRouterManager() {

    }

    public static void addLocalChannel(String channel, String[] channelService) {
        synchronized (channelMap) {
            // A channel with the same name replaces the earlier entry.
            channelMap.put(channel,
                    ChannelEntity.createLocalChannel(channel, channelService));
        }
    }

    public static void addNewChannel(ChannelEntity entity) {
        synchronized (channelMap) {
            channelMap.put(entity.channelName, entity);
        }
    }

    /**
     * Matches the argument against each entity's channelService entries, not against the map keys.
     * If a service is listed in two channels, the first one met in HashMap iteration order is
     * returned. Every listed entry must be non-null, since each is dereferenced.
     */
    public static ChannelEntity findChannel(String channelName) {
        synchronized (channelMap) {
            for (Map.Entry<String, ChannelEntity> entry : channelMap.entrySet()) {
                ChannelEntity entity = entry.getValue();
                if (entity != null && entity.channelService != null && entity.channelService.length != 0) {
                    for (String s : entity.channelService) {
                        if (s.equals(channelName)) {
                            return entity;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static APIClassEntity getApiEntity(String key) {
        synchronized (routerMap) {
            return routerMap.get(key);
        }
    }

    public static ChannelEntity getChannel(String name) {
        synchronized (channelMap) {
            return channelMap.get(name);
        }
    }

    /**
     * Returns the live map, not a copy. Code reading or changing it should synchronize on it, as
     * the methods here do.
     */
    public static Map<String, ChannelEntity> getChannelMap() {
        return channelMap;
    }

    public static ApiRouterManager getInstance() {
        if (instance == null) {
            synchronized (ApiRouterManager.class) {
                if (instance == null) {
                    instance = new ApiRouterManager();
                }
            }
        }
        return instance;
    }

    public static Map<String, APIClassEntity> getRouterMap() {
        return routerMap;
    }

    public static boolean isInService(String serviceName) {
        synchronized (routerMap) {
            return routerMap.containsKey(serviceName);
        }
    }

    public static void listRegisterChannel() {
        synchronized (channelMap) {
            for (Map.Entry serviceEntry : channelMap.entrySet()) {
                ApiInvokeLog.logInfo("ApiRouterManager", "channel  ==>>  channel " + serviceEntry.getKey() + " entity : " + serviceEntry);
            }
        }
    }

    public static void listRegisterServer() {
        synchronized (routerMap) {
            for (Map.Entry serviceEntry : routerMap.entrySet()) {
                ApiInvokeLog.logInfo("ApiRouterManager", "api ==>>  key " + serviceEntry.getKey() + " entity : " + serviceEntry);
            }
        }
    }

    public static void registerApi(Class target) {
        // Only the first RouterApi annotation is used, and a class without one is skipped
        // silently.
        RouterApi[] annotations = (RouterApi[]) target.getAnnotationsByType(RouterApi.class);
        if (annotations == null || annotations.length == 0) {
            return;
        }

        RouterApi api = annotations[0];
        APIClassEntity entity = APIClassEntity.createLocalServer(api.packageName(), api.apiName(), target, api.constructorType(), api.livingTime());
        synchronized (routerMap) {
            // Keyed by the entity's apiName; a later registration under the same name replaces the
            // earlier one.
            routerMap.put(entity.apiName, entity);
        }
    }

    /**
     * 开始注册服务
     */
    private static void registerApiRouter(Class target) {
        synchronized (routerMap) {
            if (target == null) {
                return;
            }
            try {
                if (registerList.contains(target.getName())) {
                    return;
                }
                registerList.add(target.getName());
                // getMethod finds only public methods, and invoking with a null target requires a
                // static one. If the method is missing, the error is printed and the class stays
                // in registerList, so it is never retried.
                Method method = target.getMethod(REGISTER_MANAGER_METHOD, Map.class);
                method.invoke(null, routerMap);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
            ApiInvokeLog.logInfo("ApiRouterManager", "init success ");

        }
    }

    private static void registerChannel(Class target) {
        synchronized (channelMap) {
            if (target == null) {
                return;
            }
            try {
                // There is no registerList check here, so loadApiChannels runs on every register
                // call for the same class.
                Method method = target.getMethod(REGISTER_CHANNEL_METHOD, Map.class);
                method.invoke(null, channelMap);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
            ApiInvokeLog.logInfo("ApiRouterManager", "init success ");
        }
    }

}
