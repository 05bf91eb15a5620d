// Stand-in for the caltenex watch SDK callback CRPContactListener.
package com.caltenex.ble.conn.listener;

public interface CRPContactListener {
    void onSavedSuccess(int length);

    void onSavedFail(int length);
}
