// Stand-in for the evmero watch SDK listener IBPFunctionListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpFunctionData;

public interface IBPFunctionListener extends IListener {
    void onDataChange(BpFunctionData data);
}
