// Stand-in for the caltenex watch SDK callback CRPPhoneOperationListener.
package com.caltenex.ble.conn.listener;

public interface CRPPhoneOperationListener {
    void onOperationChange(int key);
}
