package com.transsion.secondaryhome.res;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * Resources of the widget's own package: ids stay as they are.
 */
public class LocalResWorkerImpl implements ResWorkerInterface {
    @Override
    public int getResId(Context context, int originResId, int remoteResType, Class<?> componentName) {
        return originResId;
    }

    @Override
    public Resources getResources(Context context) {
        return context.getResources();
    }

    @Override
    public LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public AssetManager getAssetManager(Context context) {
        return context.getAssets();
    }

    @Override
    public Context getCurrentContext(Context context) {
        return context;
    }
}
