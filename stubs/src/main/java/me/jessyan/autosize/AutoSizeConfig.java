// Stand-in for AndroidAutoSize's AutoSizeConfig: holds the settings and hands each created
// activity to the adapt strategy.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private boolean baseOnWidth = true;
    private boolean log;
    private boolean useDeviceSize;
    private boolean customFragment;
    private AutoAdaptStrategy strategy;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig init(Application application, boolean isBaseOnWidth, AutoAdaptStrategy strategy) {
        this.application = application;
        this.baseOnWidth = isBaseOnWidth;
        this.strategy = strategy;
        // Adapts only in onActivityCreated and skips a null strategy; AndroidAutoSize adapts again
        // in onActivityStarted and puts its default strategy in place of null.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (log) {
                    Log.d("AutoSize", "adapt " + activity.getClass().getName());
                }
                if (AutoSizeConfig.this.strategy != null) {
                    AutoSizeConfig.this.strategy.applyAdapt(activity, activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
            }
        });
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        // The flag is only stored; no fragment callbacks are registered, unlike AndroidAutoSize,
        // which then adapts fragments too.
        this.customFragment = customFragment;
        return this;
    }

    // The whole screen with the system bars when useDeviceSize is set, else the app's window.
    int[] screenSize(DisplayMetrics metrics) {
        if (useDeviceSize && application != null) {
            return ScreenUtils.getRawScreenSize(application);
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
