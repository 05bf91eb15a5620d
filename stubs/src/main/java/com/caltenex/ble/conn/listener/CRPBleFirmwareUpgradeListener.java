// Stand-in for the caltenex watch SDK callback CRPBleFirmwareUpgradeListener.
package com.caltenex.ble.conn.listener;

public interface CRPBleFirmwareUpgradeListener {
    void onFirmwareDownloadStarting();

    void onFirmwareDownloadComplete();

    void onUpgradeProgressStarting(boolean tpUpgrade);

    void onUpgradeProgressChanged(int percent, float speed);

    void onUpgradeCompleted();

    void onUpgradeAborted();

    void onError(int code, String message);
}
