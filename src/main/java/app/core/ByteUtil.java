/*
 * Keeps the application context and a weak reference to the activity most recently resumed. A
 * lifecycle tracker updates that reference once initSdk has registered it. appContext has to be
 * assigned before initSdk runs, because initSdk dereferences it to reach the Application.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * App-wide state of the account screens: the application context, set by the first activity, and
 * the activity in front.
 */
public final class ByteUtil {

    public static Context appContext;
    /**
     * Weak, so holding the front activity here does not keep a finished activity in memory, and
     * get() can return null once it is collected.
     */
    private static WeakReference<Activity> currentActivity;

    private ByteUtil() {
    }

    // Starts following which activity is in front
    public static void initSdk() {
        ((Application) appContext.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Null before any activity has resumed after initSdk, after the current one is destroyed, or
     * once it has been collected.
     */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    // Language code of the context's first locale, for example "en"
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The newest resume wins. Pausing or stopping leaves the reference in place.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the current one, so destroying an older
            // activity keeps the newer front one.
            if (getCurrentActivity() == activity) {
                currentActivity = null;
            }
        }
    }
}
