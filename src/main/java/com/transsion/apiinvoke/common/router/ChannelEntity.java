/*
 * Describes a channel: its name, owning package and class, whether it auto-connects, and the names
 * of services reached through it. Each factory method sets every field, and the local variants use
 * empty package and class names. equals and hashCode cover name, package, class and autoConnect
 * but not the service list, so channels that differ only in services compare equal. isInChannel
 * and ApiRouterManager.findChannel both search the service list.
 */
package com.transsion.apiinvoke.common.router;

import java.util.Arrays;
import java.util.Objects;

/**
 * @desc channel对象
 * 简单带有channel对象描述能力
 */
public class ChannelEntity {
    /**
     * channel名称
     */
    public String channelName;

    /**
     * 包名
     */
    public String packageName;

    /**
     * 类名称
     */
    public String className;

    /**
     * 是否自动连接
     */
    public boolean autoConnect = true;

    /**
     * Service names served through this channel. null and an empty array are treated alike by
     * isInChannel and isClientConnectChannel.
     */
    public String[] channelService;

    /**
     * 进行两个ChannelEntity的比较
     * @param obj 比对的ChannelEntity
     * @return ChannelEntity相同返回true,否则返回false
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) return false;
        ChannelEntity that = (ChannelEntity) obj;
        return autoConnect == that.autoConnect
                && Objects.equals(channelName, that.channelName)
                && Objects.equals(packageName, that.packageName)
                && Objects.equals(className, that.className);
    }

    /**
     * 获取哈希码结果
     * @return hash码结果
     */
    @Override
    public int hashCode() {
        return Objects.hash(channelName, packageName, className, autoConnect);
    }

    /**
     * 创建一个本地的channel实体
     * @param channel channel名称
     * @return channel实体
     */
    public static ChannelEntity createLocalChannel(String channel) {
        ChannelEntity entity = new ChannelEntity();
        entity.channelName = channel;
        entity.packageName = "";
        entity.className = "";
        // An empty array rather than null, so isInChannel returns false without locking. With a
        // non-empty name, the channel also counts as client-connect.
        entity.channelService = new String[0];
        entity.autoConnect = true;
        return entity;
    }

    /**
     * 创建一个本地的channel实体
     * @param channel channel名称
     * @param services 服务名称列表
     * @return channel实体
     */
    public static ChannelEntity createLocalChannel(String channel, String[] services) {
        ChannelEntity entity = new ChannelEntity();
        entity.channelName = channel;
        entity.packageName = "";
        entity.className = "";
        // The caller's array is stored as given, so later changes to that array show through this
        // entity.
        entity.channelService = services;
        entity.autoConnect = true;
        return entity;
    }

    /**
     * 创建一个channel实体
     * @param channelName channel名称
     * @param packageName 该channel所在包名
     * @param clsName 该channel所在类
     * @param autoConnect 是否开启自动连接
     * @return channel实体
     */
    public static ChannelEntity createChannel(String channelName, String packageName, String clsName, String[] channelServices, boolean autoConnect) {
        ChannelEntity entity = new ChannelEntity();
        entity.channelName = channelName;
        entity.packageName = packageName;
        entity.className = clsName;
        entity.channelService = channelServices;
        entity.autoConnect = autoConnect;
        return entity;
    }

    public static ChannelEntity createChannel(String channelName, String packageName, String clsName, String[] channelServices) {
        // autoConnect defaults to true.
        return createChannel(channelName, packageName, clsName, channelServices, true);
    }

    /**
     * 判断是否该channel的创建者（进程）
     * @return channel创建者返回true，否则返回false
     */
    public boolean isClientConnectChannel() {
        // True when the name is not empty and the service array is null or empty.
        return !"".equals(channelName) && (channelService == null || channelService.length == 0);
    }

    /**
     * A linear scan using equals. For example, services {"a","b"} give true for "b" and false for
     * "c". A null or empty list gives false before any lock is taken.
     */
    public boolean isInChannel(String serviceName) {
        if (channelService == null || channelService.length == 0) {
            return false;
        }

        // Locks on the array object itself, so it contends with any other code that synchronizes
        // on the same array instance.
        synchronized (channelService) {
            for (String s : channelService) {
                if (s.equals(serviceName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 获取该实体的字符串对外展示结果
     * @return 字符串表示结果
     */
    @Override
    public String toString() {
        return "ChannelEntity{" +
                "channelName='" + channelName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", channelService=" + Arrays.toString(channelService) +
                ", autoConnect=" + autoConnect +
                '}';
    }
}
