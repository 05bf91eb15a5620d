/*
 * Adapts activity calls to a lazily created TranActivity. sceneHappen and setupAlert build the
 * delegate on first use and forward their arguments unchanged, while getReferrer returns null
 * without consulting it.
 */
package com.transsion.hubsdk.core.app;

import android.app.Activity;

import com.transsion.hubsdk.app.TranActivity;
import com.transsion.hubsdk.interfaces.app.ITranActivityAdapter;

public class TranThubActivity implements ITranActivityAdapter {
    private static final String TAG = "TranThubActivity";
    /**
     * Stays null until the first sceneHappen or setupAlert call, and after that the same instance
     * serves both methods.
     */
    private TranActivity mTranActivity;

    @Override
    public String getReferrer(Activity activity) {
        return null;
    }

    @Override
    public void sceneHappen(int scene, String state, String extra, String packageName, boolean foreground) {
        if (mTranActivity == null) {
            mTranActivity = new TranActivity();
        }
        mTranActivity.sceneHappen(scene, state, extra, packageName, foreground);
    }

    @Override
    public void setupAlert(Object window) {
        if (mTranActivity == null) {
            mTranActivity = new TranActivity();
        }
        mTranActivity.setupAlert(window);
    }
}
