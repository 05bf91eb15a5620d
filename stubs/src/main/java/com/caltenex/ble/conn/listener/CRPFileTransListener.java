// Stand-in for the caltenex watch SDK callback CRPFileTransListener.
package com.caltenex.ble.conn.listener;

public interface CRPFileTransListener {
    void onTransProgressStarting();

    void onTransProgressChanged(int percent);

    void onTransCompleted();

    void onError(int code);
}
