package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.os.Messenger;

public interface ITranActivityOptionsAdapter {
    void setRotationAnimationHint(int hint);

    Bundle toBundle();

    void setDisallowEnterPictureInPictureWhileLaunching(boolean disallow);

    ActivityOptions fromBundle(Bundle bOptions);
    /**
     * Unlike the first three methods, these take the ActivityOptions to change as an argument.
     */
    void setLaunchWindowingMode(ActivityOptions activityOptions,int windowMode);

    void setActivitySurfaceShownCallback(ActivityOptions activityOptions, Messenger messenger, long bootComplete, long uiStart);

    void setLaunchTaskId(ActivityOptions activityOptions, int taskId);
}
