/*
 * Watch face transfer callbacks: start, integer progress, completion, a THDError with a message,
 * and a flag for whether installation is running.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.THDError;

public interface OnWatchFaceTransListener {

    void onTransProgressStarting();

    void onTransProgressChanged(int progress);

    void onTransCompleted();

    void onTransError(THDError thdError, String message);

    void onInstallStateChange(boolean isInstalling);

}
