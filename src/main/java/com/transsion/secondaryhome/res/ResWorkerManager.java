/*
 * Maps a worker type code to a ResWorkerInterface implementation and hands out one cached instance
 * per implementation class. getResWorker picks LocalResWorkerImpl for RES_LOCAL or
 * RemoteResWorkerImpl for RES_REMOTE. getWorker then creates the instance on first use while
 * holding the class lock. clear resets the RemoteLayoutInflater and ContextHub state.
 */
package com.transsion.secondaryhome.res;

import androidx.annotation.IntDef;

import com.transsion.secondaryhome.ContextHub;
import com.transsion.secondaryhome.RemoteLayoutInflater;
import com.transsion.secondaryhome.common.KolunKeep;
import com.transsion.secondaryhome.common.KolunRemoteLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@KolunKeep
public class ResWorkerManager {

    private static final String TAG = "ResWorkerManager";

    //通过上下文判断是否直接处理找到远端宿主实体去处理
    public static final int RES_LOCAL = 1;
    public static final int RES_REMOTE = 2;

    /**
     * Keyed by implementation class; ConcurrentHashMap lets reads run alongside the synchronized
     * creation in getWorker.
     */
    static Map<Class<?>, ResWorkerInterface> mResWorkerInterfaceMap = new ConcurrentHashMap<>(3);

    @IntDef(value = {RES_REMOTE, RES_LOCAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Res_Worker_Type {
    }

    public static ResWorkerInterface getResWorker(@Res_Worker_Type int type) {
        Class<? extends ResWorkerInterface> worker = null;
        if (type == RES_LOCAL) {
            worker = LocalResWorkerImpl.class;
        } else if (type == RES_REMOTE) {
            worker = RemoteResWorkerImpl.class;
        } else {
            // Any other code, for example 0, throws IllegalArgumentException.
            throw new IllegalArgumentException("get Worker by error type:" + type);
        }
        return getWorker(worker);
    }

    private static synchronized ResWorkerInterface getWorker(Class<? extends ResWorkerInterface> workerClazz) {
        ResWorkerInterface workerInterface = mResWorkerInterfaceMap.get(workerClazz);
        if (workerInterface == null) {
            try {
                // newInstance needs an accessible no-argument constructor. On failure the error is
                // logged, nothing is cached and null is returned, so the next call tries again.
                workerInterface = workerClazz.newInstance();
                mResWorkerInterfaceMap.put(workerClazz, workerInterface);
            } catch (IllegalAccessException | InstantiationException e) {
                KolunRemoteLog.e(TAG, "getWorker err:" + e.getMessage());
            }
        }
        return workerInterface;
    }

    /**
     * The cached workers in mResWorkerInterfaceMap are left in place.
     */
    public static void clear() {
        RemoteLayoutInflater.clear();
        ContextHub.clear();
    }

}
