/*
 * Describes one process taking part in routing: pid, process name, package, channel names and a
 * version string. The full constructors turn an empty process name into the pid, or into
 * "APPService" when the pid is "0", and they skip empty package and channel names. Channels live
 * in a CopyOnWriteArrayList so reads can iterate while other threads add. clone and copyChannels
 * hand out independent lists. toString builds JSON-like text by hand, while toSimpleInfo gives a
 * one-line name, version and pid summary.
 */
package com.transsion.apiinvoke.common.router;


import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc 进程信息
 */
public class ProcessInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = -5739013078982899476L;
    /**
     * Version assigned by the channel-only constructor.
     */
    public static final String DEFAULT_VERSION = "1.2.100";
    public static final String SPLIT_NEW_VERSION = ";";
    public static final String SPLIT_OLD_VERSION = "#";
    /**
     * 进程ID
     */
    private String pid = "";
    /**
     * 进程名称，为空时取pid
     */
    private String process = "";

    /**
     * 包名
     */
    private String packageName = "";

    private List<String> channels;

    private String version = "";

    @Override
    public ProcessInfo clone() {
        try {
            // super.clone copies fields shallowly. The channels list is then replaced with a fresh
            // copy, so adding channels to the clone does not touch the original.
            ProcessInfo info = (ProcessInfo)super.clone();
            info.pid = pid;
            info.process = process;
            info.packageName = packageName;
            info.channels = new CopyOnWriteArrayList<>(channels);
            info.version = version;
            return info;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    /**
     * Sets only the channel and version; pid, process and package keep their empty-string
     * defaults. The channel name is added even when null or empty.
     */
    public ProcessInfo(String channelName) {
        channels = new CopyOnWriteArrayList<>();
        channels.add(channelName);
        version = DEFAULT_VERSION;
    }

    public ProcessInfo(String process, String pid, String packageName, String version) {
        // Passes an empty channel name, so the channel list starts empty.
        this(process, pid, packageName, "", version);
    }

    /**
     * 构建一个进程信息实体
     * @param process 进程名称
     * @param pid 进程id
     */
    public ProcessInfo(String process, String pid, String packageName, String channelName, String version) {
        channels = new CopyOnWriteArrayList<>();
        this.process = process;
        this.pid = pid;
        // Examples: process null with pid "0" gives "APPService"; process "" with pid "123" gives
        // "123".
        if (process == null || "".equals(process)) {
            if ("0".equals(pid)) {
                this.process = "APPService";
            } else {
                this.process = pid;
            }
        }

        // A null or empty package name keeps the default empty string.
        if (packageName != null && !"".equals(packageName)) {
            this.packageName = packageName;
        }
        if (channelName != null && !"".equals(channelName)) {
            channels.add(channelName);
        }
        // The version is stored as given, even when null.
        this.version = version;
    }

    /**
     * 将字符串列表转成一个JSON数组形式的字符串
     * @param subInterfaces 字符串列表
     * @return JSON字符串
     */
    private static String convertStringArray(List<String> subInterfaces) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        // For ["a","b"], produces ["a","b"] with each element in double quotes. Elements are
        // inserted as is, without escaping.
        for (int i = 0; i < subInterfaces.size(); i++) {
            if (i > 0) {
                buffer.append(",");
            }
            buffer.append("\"");
            buffer.append(subInterfaces.get(i));
            buffer.append("\"");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * 返回当前进程的pid
     * @return 当前进程的进程ID
     */
    public static int myPid() {
        // Reaches android.os.Process through reflection so the class still loads off Android.
        // There, or when the call fails, an error is logged and -1 is returned.
        try {
            Class<?> processClass = Class.forName("android.os.Process");
            Method function = processClass.getDeclaredMethod("myPid");
            // invoke returns a boxed Integer, which the cast unboxes.
            return (int) function.invoke(null);
        } catch (InvocationTargetException | IllegalAccessException | ClassNotFoundException | NoSuchMethodException e) {
            ApiInvokeLog.logError("ProcessInfo", "android.os.Process not found");
            return -1;
        }
    }

    public boolean containChannel(String channelName) {
        return channels.contains(channelName);
    }

    /**
     * 复制通道列表
     * @return 通道列表
     */
    public List<String> copyChannels() {
        return new ArrayList<>(channels);
    }

    /**
     * 获取包名
     * @return 包名
     */
    public String packageName() {
        return packageName;
    }

    /**
     * 获取进程pid
     * @return 进程pid
     */
    public String pid() {
        return pid;
    }

    /**
     * False when this entry's pid is null or empty, or when the argument is null; otherwise plain
     * string equality.
     */
    public boolean pidEquals(String pid) {
        if (this.pid != null && !"".equals(this.pid)) {
            if (pid != null) {
                return pid.equals(pid());
            }
        }
        return false;
    }

    /**
     * 获取进程名
     * @return 进程名
     */
    public String process() {
        return process;
    }

    public void putChannel(String channelName) {
        // Keeps duplicates out when names are added one at a time.
        if (channels.contains(channelName)) {
            return;
        }
        channels.add(channelName);
    }

    public void setChannels(List<String> channelInfos) {
        // Replaces the whole list. Because the clear and the add are separate steps, a reader
        // between them can see an empty list.
        channels.clear();
        channels.addAll(channelInfos);
    }

    public String toSimpleInfo() {
        // Example: process "app", version "x" and pid "0" give "app {version=x}"; any other pid
        // appends " {pid=...}".
        return process + " {version=" + version + "}" + ("0".equals(pid) ? "" : " {pid=" + pid + "}");
    }

    /**
     * 获取该实体的JSON格式字符串
     * @return JSON格式字符串
     */
    @Override
    public String toString() {
        // Every value except channels is wrapped in quotes. Channels are inserted as an unquoted
        // array built by convertStringArray.
        StringBuilder buffer = new StringBuilder();
        buffer.append("{")
                .append(String.format("\"%s\": \"%s\"", "pid", pid))
                .append(",")
                .append(String.format("\"%s\": \"%s\"", "process", process))
                .append(",")
                .append(String.format("\"%s\": \"%s\"", "packageName", packageName))
                .append(",")
                .append(String.format("\"%s\": %s", "channels", convertStringArray(channels)))
                .append(",")
                .append(String.format("\"%s\": \"%s\"", "version", version))
                .append("}");
        return buffer.toString();
    }

    /**
     * 获取版本号
     * @return 版本号
     */
    public String version() {
        return version;
    }
}
