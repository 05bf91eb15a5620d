/*
 * Listener for a finished background avatar save; it only writes a debug log line and does nothing
 * with the path.
 */
package com.transsion.xuanniao.account.center.view;

import app.device.Base64BitmapUtils;

import android.util.Log;

public final class AvatarSaveCallback implements Base64BitmapUtils.OnBitmapSavedListener {
    @Override
    public final void onBitmapSaved(String savedAbsUrlPath) {
        Log.d("com.palm.id.log", "saveAvatar success 2");
    }
}
