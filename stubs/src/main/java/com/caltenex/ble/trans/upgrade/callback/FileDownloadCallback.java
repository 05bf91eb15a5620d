// Stand-in for the caltenex watch SDK callback FileDownloadCallback.
package com.caltenex.ble.trans.upgrade.callback;

public interface FileDownloadCallback {
    void onComplete(String path);
}
