package com.transsion.kolun.oxygenbus.common;

import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.apiinvoke.ipc.connect.CommonRouterApiService;

/**
 * The channel of one app process: its services, reached through the app's CommonRouterApiService.
 * Without a channel name the package name is used.
 */
public class CommonApiChannel {
    private final String channelName;
    private final String packageName;
    private final int pid;
    private final String[] routers;

    public CommonApiChannel(String channelName, String packageName, int pid, String[] routers) {
        this.channelName = channelName;
        this.packageName = packageName;
        this.pid = pid;
        this.routers = routers;
    }

    public CommonApiChannel(String packageName, int pid, String[] routers) {
        this(packageName, packageName, pid, routers);
    }

    public String channelName() {
        return channelName;
    }

    public ChannelEntity toChannelEntity() {
        return ChannelEntity.createChannel(channelName, packageName, CommonRouterApiService.class.getName(), routers);
    }
}
