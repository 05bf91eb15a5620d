package com.transsion.apiinvoke.routermap;

import com.transsion.apiinvoke.common.router.APIClassEntity;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.common.oxygenbus.HealthDataApiService;

import java.util.Map;

/**
 * The router map of the common module, as the apiinvoke annotation processor makes it from the
 * module's @RouterApi classes. The manifest's scan-module meta-data names the module, and
 * KolunOxygenBusRegister loads this class by that name. The module declares no channel of its own.
 */
public class commonApiRouterMap {

    public static void loadApiRouters(Map<String, APIClassEntity> routers) {
        routers.put("HealthDataApiService",
                APIClassEntity.createLocalServer("", "HealthDataApiService", HealthDataApiService.class, 1, -1));
    }

    public static void loadApiChannels(Map<String, ChannelEntity> channels) {
    }
}
