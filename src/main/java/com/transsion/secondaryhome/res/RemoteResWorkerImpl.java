/*
 * Remote-side worker in which every method logs an error saying local direct calls are
 * unsupported, then returns 0 or null. ResWorkerManager creates it for RES_REMOTE. Through
 * TranResManager, a remote context therefore gets 0 for resource ids, which the getters replace
 * with the original id, and null for the layout inflater.
 */
package com.transsion.secondaryhome.res;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;

import com.transsion.secondaryhome.TranResManager;

public class RemoteResWorkerImpl implements ResWorkerInterface {
    @Override
    public int getResId(Context context, int originResId, int remoteResType, Class<?> componentName) {
        Log.e("kolun_secondaryHome_sdk", "RemoteResWorkerImpl.getResId() method Local direct call is not supported!!!") ;
        // 0 is the value TranResManager treats as "no mapping", so callers fall back to the
        // original id.
        return 0;
    }

    @Override
    public Resources getResources(Context context) {
        Log.e("kolun_secondaryHome_sdk", "RemoteResWorkerImpl.getResources() method Local direct call is not supported!!!") ;
        return null;
    }

    @Override
    public LayoutInflater getLayoutInflater(Context context) {
        Log.e("kolun_secondaryHome_sdk", "RemoteResWorkerImpl.getLayoutInflater() method Local direct call is not supported!!!") ;
        return null;
    }

    @Override
    public AssetManager getAssetManager(Context context) {
        Log.e("kolun_secondaryHome_sdk", "RemoteResWorkerImpl.getAssetManager() method Local direct call is not supported!!!") ;
        return null;
    }
    @Override
    public Context getCurrentContext(Context context) {
        Log.e("kolun_secondaryHome_sdk", "RemoteResWorkerImpl.getCurrentContext() method Local direct call is not supported!!!") ;
        return null;
    }

    private Context getRemoteContext(Context context) {
        Log.e("kolun_secondaryHome_sdk", "RemoteResWorkerImpl.getRemoteContext() method Local direct call is not supported!!!") ;
        return null;
    }

    /**
     * Not an override of the interface; like the methods above, it only logs and returns 0.
     */
    public synchronized int getRemoteResId(Context context, Class<?> componentName, @TranResManager.Res_Type int remoteResType,int originResId){
        Log.e("kolun_secondaryHome_sdk", "RemoteResWorkerImpl.getRemoteResId() method Local direct call is not supported!!!") ;
        return 0;
    }
}
