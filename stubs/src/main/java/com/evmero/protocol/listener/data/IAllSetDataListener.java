// Stand-in for the evmero watch SDK listener IAllSetDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AllSetData;

public interface IAllSetDataListener extends IListener {
    void onAllSetDataChangeListener(AllSetData data);
}
