// Stand-in for the evmero watch SDK listener IAutoDetectOriginDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AutoDetectOriginData;
import java.util.List;

public interface IAutoDetectOriginDataListener extends IListener {
    void onAutoDetectOriginDataChangeListener(List<AutoDetectOriginData> data);
}
