// Stand-in for the caltenex watch SDK callback CRPElectronicCardCountCallback.
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPElectronicCardCountInfo;

public interface CRPElectronicCardCountCallback {
    void onElectronicCardCount(CRPElectronicCardCountInfo info);
}
