// Stand-in for the caltenex watch SDK callback CRPDisplayWatchFaceListener.
package com.caltenex.ble.conn.listener;

public interface CRPDisplayWatchFaceListener {
    void onDisplayWatchFace(int index);
}
