// Stand-in for the evmero watch SDK listener IKaaBaDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.KaaBaData;

public interface IKaaBaDataListener extends IListener {
    void onKaaBaDataChange(KaaBaData data);
}
