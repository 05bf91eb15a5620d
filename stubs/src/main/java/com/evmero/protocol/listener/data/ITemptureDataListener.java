// Stand-in for the evmero watch SDK listener ITemptureDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TemptureData;
import java.util.List;

public interface ITemptureDataListener extends IListener, IOriginProgressListener {
    void onTemptureDataListDataChange(List<TemptureData> data);
}
