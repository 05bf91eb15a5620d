// Stand-in for AndroidAutoSize's AutoAdaptStrategy: adapts the density for each started activity.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    void applyAdapt(Object target, Activity activity);
}
