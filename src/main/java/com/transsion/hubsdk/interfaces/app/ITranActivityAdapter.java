package com.transsion.hubsdk.interfaces.app;

import android.app.Activity;

public interface ITranActivityAdapter {
    String getReferrer(Activity activity);

    void sceneHappen(int scene, String state, String extra, String packageName, boolean foreground);

    void setupAlert(Object window);
}
