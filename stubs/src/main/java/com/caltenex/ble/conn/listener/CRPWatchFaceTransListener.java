// Stand-in for the caltenex watch SDK callback CRPWatchFaceTransListener.
package com.caltenex.ble.conn.listener;

public interface CRPWatchFaceTransListener {
    void onTransProgressStarting();

    void onTransProgressChanged(int percent);

    void onTransCompleted();

    void onInstallStateChange(boolean installed);

    void onError(int code);
}
