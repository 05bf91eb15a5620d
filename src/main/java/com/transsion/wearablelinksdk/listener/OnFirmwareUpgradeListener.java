/*
 * Callbacks for a two-stage firmware update: download start, progress and completion, then upgrade
 * start, progress, completion or abort, plus errors with a code and message.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnFirmwareUpgradeListener {

    void onFirmwareDownloadStarting();

    void onFirmwareDownloadProgress(int progress);

    void onFirmwareDownloadComplete();

    void onUpgradeProgressStarting();

    void onUpgradeProgressChanged(int progress);

    void onUpgradeCompleted();

    void onUpgradeAborted();

    void onError(int errorCode, String msg);
}
