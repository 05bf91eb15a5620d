/*
 * Supplies toast views by delegating to one of two backends chosen by core version. Each backend
 * is built lazily on first request and cached in its field for later calls. getTextToastView
 * passes a fixed core version constant, so repeated calls reach the same backend instance.
 */
package com.transsion.hubsdk.api.widget;

import com.transsion.hubsdk.aosp.widget.TranAospToastPresenter;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.widget.TranThubToastPresenter;
import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

public class TranToastPresenter {
    private static final String TAG = TranToastPresenter.class.getSimpleName();
    private TranAospToastPresenter mAospService;
    private TranThubToastPresenter mThubService;

    public android.view.View getTextToastView(android.content.Context context,
                                java.lang.CharSequence text) {
        // Context and text pass through unchanged, and the returned view comes entirely from the
        // chosen backend.
        return getService(TranVersion.Core.VERSION_33181).getTextToastView(context, text);
    }

    public ITranToastPresenterAdapter getService(String coreVersion) {
        if (TranVersion.isIntegratedThubCore(coreVersion)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubToastPresenter();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospToastPresenter");
            if (mAospService == null) {
                mAospService = new TranAospToastPresenter();
            }
            return mAospService;
        }
    }
}
