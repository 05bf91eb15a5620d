/*
 * Describes one hop in an InvokeChain: the channel it went through and the process it ran in.
 * Publish and Request subclasses add the API name and either the matcher or the method. Factories
 * fill in the current process name, which is read once through reflection on Android's
 * ActivityThread and cached in a static field. The four-argument createPublish is the exception,
 * since it keeps a caller-given process. Equality uses only the runtime class, process and
 * channel.
 */
package com.transsion.apiinvoke.invoke;

import android.annotation.SuppressLint;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Objects;

public class InvokePath implements Serializable {

    private static final long serialVersionUID = -3803708500940316736L;

    /**
     * Cached process name shared by every path in this process. It is set lazily by
     * initProcessName and stays empty until the first path is created.
     */
    private static transient String PROCESS_NAME = "";

    public String channelName;
    public String process;

    public InvokePath() {
        initProcessName(this);
    }

    private InvokePath(String process, String channelName) {
        this.process = process;
        this.channelName = channelName;
    }

    private InvokePath(String channelName) {
        this.channelName = channelName;
        initProcessName(this);
    }

    public static InvokePath create(String channelName) {
        return new InvokePath(channelName);
    }

    public static InvokePath createPublish(String channelName, String apiName, String value) {
        InvokePath.Publish publish = new Publish();
        initProcessName(publish);
        publish.channelName = channelName;
        publish.apiName = apiName;
        publish.matcher = value;
        return publish;
    }

    /**
     * Does not call initProcessName, so the given process, even null, is kept unchanged.
     */
    public static InvokePath createPublish(String process, String channelName, String apiName, String value) {
        InvokePath.Publish publish = new Publish();
        publish.process = process;
        publish.channelName = channelName;
        publish.apiName = apiName;
        publish.matcher = value;
        return publish;
    }

    public static InvokePath createRequest(String channelName, String apiName, String method) {
        InvokePath.Request request = new Request();
        initProcessName(request);
        request.channelName = channelName;
        request.apiName = apiName;
        request.method = method;
        return request;
    }

    /**
     * Calls the hidden ActivityThread.currentProcessName through reflection. Any failure is
     * printed and yields null instead of an exception.
     */
    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("android.app.ActivityThread", false, InvokePath.class.getClassLoader());
            @SuppressLint("DiscouragedPrivateApi")
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object object = method.invoke(null);
            if (object instanceof String) {
                processName = (String) object;
            }
            ApiInvokeLog.logInfo("Config", "getCurrentProcessNameByActivityThread processName =" + processName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    private static void initProcessName(InvokePath path) {
        synchronized (InvokePath.class) {
            // A null or empty cache triggers a new lookup, so a failed lookup is retried by the
            // next path. The class lock keeps two threads from doing the lookup at once.
            if (PROCESS_NAME == null || "".equals(PROCESS_NAME)) {
                PROCESS_NAME = getCurrentProcessNameByActivityThread();
            }
            path.process = PROCESS_NAME;
        }
    }

    public String channelName() {
        return channelName;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InvokePath that = (InvokePath) o;
        // Publish and Request extra fields are ignored. Two Publish paths that differ only in
        // matcher or apiName are equal, while a Publish and a Request with the same process and
        // channel are not, because of the class check.
        return Objects.equals(process, that.process) && Objects.equals(channelName, that.channelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(process, channelName);
    }

    public String process() {
        return process;
    }

    @Override
    public String toString() {
        return "InvokePath{" + "channelName='" + channelName + '\'' + ", process='" + process + '\'' + '}';
    }

    public static class Publish extends InvokePath {

        private static final long serialVersionUID = -5511928676282247128L;

        public String apiName;
        public String matcher;

        @Override
        public String toString() {
            return "Publish{" + "process='" + process + '\'' + ", channelName='" + channelName + '\'' + ", matcher='" + matcher + '\'' + ", apiName='" + apiName + '\'' + '}';
        }
    }

    public static class Request extends InvokePath {
        private static final long serialVersionUID = 1957684268421834390L;
        public String apiName;
        public String method;

        @Override
        public String toString() {
            return "RequestPath{" + "process='" + process + '\'' + ", channelName='" + channelName + '\'' + ", apiName='" + apiName + '\'' + ", method='" + method + '\'' + '}';
        }
    }
}
