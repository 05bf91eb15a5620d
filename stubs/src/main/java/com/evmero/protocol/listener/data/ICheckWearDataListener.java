// Stand-in for the evmero watch SDK listener ICheckWearDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.CheckWearData;

public interface ICheckWearDataListener extends IListener {
    void onCheckWearDataChange(CheckWearData data);
}
