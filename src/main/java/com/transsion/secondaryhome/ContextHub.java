/*
 * Builds and caches two kinds of context wrapper so code running inside another app can resolve
 * its own package's resources while keeping the host's behaviour. createRemoteContext wraps a
 * context in RemoteViewsContextWrapper, which takes resources, assets, theme and package name from
 * a package context for the package that context reports. It caches the wrapper by identity hash.
 * getLocalStubContext pairs the Activity found under a remote context with that wrapper in a
 * LocalStubContext, cached by package name. Both caches are static LRU maps shared by all callers
 * and emptied by clear.
 */
package com.transsion.secondaryhome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.LruCache;

import com.transsion.secondaryhome.common.KolunKeep;
import com.transsion.secondaryhome.common.KolunRemoteLog;

@KolunKeep
public class ContextHub {

    private final static String TAG = "ContextHub";
    /**
     * Keyed by the identity hash of the original context, not by equals. It holds at most 7
     * wrappers and then evicts the least recently used.
     */
    static LruCache<Integer, Context> sRemoteContextHashMap = new LruCache(7);
    /**
     * Keyed by package name, with room for 5 entries. An entry is reused only while its base
     * context is the very object the caller passes.
     */
    static LruCache<String, Context> sStubContextHashMap = new LruCache(5);

    /**
     * A context that is not remote comes back unchanged. For a remote one, the Activity found by
     * unwrapping becomes the stub's base, and the package name the context reports becomes the
     * cache key.
     */
    public static Context getLocalStubContext(Context context) {
        if (!isRemoteContext(context)) {
            return context;
        }
        Activity activity = getActivityFromContext(context);
        return getLocalStubContext(activity, context, context.getPackageName());
    }

    public static Context getLocalStubContext(Context activity, Context b, String str) {
        Context stubContext;
        if (activity instanceof LocalStubContext) {
            return activity;
        } else {
            stubContext = sStubContextHashMap.get(str);
            // Check, lock, re-check: the unlocked read is the fast path, and the second read
            // inside the lock stops two threads from both building a stub for one package. A
            // cached stub whose base is a different Activity is replaced by a new one under the
            // same key.
            if (stubContext == null || ((LocalStubContext) stubContext).getBaseContext() != activity) {
                synchronized (LocalStubContext.class) {
                    stubContext = sStubContextHashMap.get(str);
                    if (stubContext == null || ((LocalStubContext) stubContext).getBaseContext() != activity) {
                        stubContext = new LocalStubContext(activity, ContextHub.createRemoteContext(b));
                        sStubContextHashMap.put(str, stubContext);
                    }
                }
            }
            return stubContext;
        }
    }

    /**
     * trimToSize(0) evicts every entry from both caches; later calls rebuild the wrappers on
     * demand.
     */
    public static void clear() {
        sRemoteContextHashMap.trimToSize(0);
        sStubContextHashMap.trimToSize(0);
    }

    /**
     * The first argument becomes the wrapper's base and the second supplies its resources. The
     * result is cached under the given identity hash before it is returned.
     */
    private static Context createContext(Context context, Context context2, int hashCode) {
        context = new RemoteViewsContextWrapper(context, context2);
        sRemoteContextHashMap.put(hashCode, context);
        return context;
    }

    public static Context createRemoteContext(Context context) {
        // A context that is already wrapped is returned as is, so wrappers never nest.
        if (context instanceof RemoteViewsContextWrapper) {
            return context;
        }
        int identityHashCode = System.identityHashCode(context);
        Context context2 = sRemoteContextHashMap.get(identityHashCode);
        if (context2 != null) {
            return context2;
        }
        try {
            // Flag 4 is Context.CONTEXT_RESTRICTED. The package context is created for the same
            // package name that the given context reports.
            context2 = context.createPackageContext(context.getPackageName(), 4);
            return createContext(context, context2, identityHashCode);
        } catch (PackageManager.NameNotFoundException e) {
            KolunRemoteLog.e(TAG, "getRemoteContext err:", e);
            return createContext(context, context, identityHashCode);
        }
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null when the chain ends in a non-wrapper or a null base. Example: a
     * LocalStubContext built on an Activity yields that Activity after one step.
     */
    public static Activity getActivityFromContext(Context context) {
        Activity activity = null;
        while (true) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                context = null;
            }
            if (context == null) {
                activity = null;
                break;
            }
        }
        return activity;
    }

    /**
     * A RemoteViewsContextWrapper answers getApplicationContext with itself, so its real
     * application context is fetched through getRealApplicationContext instead. For other
     * contexts, the owning Activity's application context is preferred when an Activity is found.
     */
    public static Context getApplicationContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof RemoteViewsContextWrapper) {
            return ((RemoteViewsContextWrapper) context).getRealApplicationContext();
        }
        Activity activity = getActivityFromContext(context);
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return context.getApplicationContext();
    }

    public static Context getRemoteContext(Context context) {
        if (context instanceof LocalStubContext) {
            Context remoteContext = ((LocalStubContext) context).getRemoteContext();
            return createRemoteContext(remoteContext);
        }
        return createRemoteContext(context);
    }

    // 通常是RemoteViews自己的context（RemoteViewsContextWrapper）
    public static boolean isRemoteContext(Context context) {
        // Apart from wrappers, a context counts as remote when it reports a package name different
        // from its application's and that application is com.transsion.secondaryhome.
        if (context instanceof RemoteViewsContextWrapper) {
            return true;
        }
        if (context.getApplicationContext().getPackageName().equals(context.getPackageName())) {
            return false;
        }
        if ("com.transsion.secondaryhome".equals(context.getApplicationContext().getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Uses the host Activity as its base for everything ContextWrapper delegates, and carries the
     * remote wrapper so that getRemoteContext can hand it back.
     */
    public static class LocalStubContext extends ContextWrapper {
        private Context mRemoteContext;

        public LocalStubContext(Context base, Context mRemoteContext) {
            super(base);
            this.mRemoteContext = mRemoteContext;
        }

        public Context getRemoteContext() {
            return mRemoteContext;
        }

    }

    /**
     * Delegates to its base context by default, but routes resources, assets, theme, package name
     * and isRestricted to the second context, normally a package context.
     */
    public static class RemoteViewsContextWrapper extends ContextWrapper {
        private final Context mContextForResources;

        public RemoteViewsContextWrapper(Context contextForResources, Context mContextForResources) {
            super(contextForResources);
            this.mContextForResources =  mContextForResources;
        }

        @Override
        public AssetManager getAssets() {
            // Both lines log at error level on every asset lookup, and the second one also calls
            // getResources.
            KolunRemoteLog.e("ContextHub", "SdkPreviewContext ===> getAssets  " + this);
            KolunRemoteLog.e("ContextHub", "SdkPreviewContext ===> getAssets call " + getResources());
            return this.mContextForResources.getResources().getAssets();
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        public Context getRealApplicationContext() {
            return super.getApplicationContext();
        }

        @Override
        public Resources getResources() {
            return this.mContextForResources.getResources();
        }

        public Resources.Theme getTheme() {
            return this.mContextForResources.getTheme();
        }


        @Override
        public String getPackageName() {
            return this.mContextForResources.getPackageName();
        }

        public boolean isRestricted() {
            return this.mContextForResources.isRestricted();
        }

    }
}
