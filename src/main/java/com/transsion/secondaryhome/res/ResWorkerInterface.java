package com.transsion.secondaryhome.res;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * Where a widget's resources come from: its own package, or the secondary home's.
 */
public interface ResWorkerInterface {
    int getResId(Context context, int originResId, int remoteResType, Class<?> componentName);

    Resources getResources(Context context);

    LayoutInflater getLayoutInflater(Context context);

    AssetManager getAssetManager(Context context);

    Context getCurrentContext(Context context);
}
