// Stand-in for the caltenex watch SDK callback CRPContactConfigCallback.
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPContactConfigInfo;

public interface CRPContactConfigCallback {
    void onContactConfig(CRPContactConfigInfo info);
}
