// Stand-in for the evmero watch SDK listener ILightDataCallBack.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface ILightDataCallBack extends IListener {
    void onGreenLightDataChange(int[] data);
}
