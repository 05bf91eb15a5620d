// Stand-in for the caltenex watch SDK callback CRPElectronicCardCallback.
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPElectronicCardInfo;

public interface CRPElectronicCardCallback {
    void onElectronicCard(CRPElectronicCardInfo info);
}
