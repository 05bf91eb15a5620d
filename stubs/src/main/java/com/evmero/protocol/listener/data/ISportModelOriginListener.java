// Stand-in for the evmero watch SDK listener ISportModelOriginListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import java.util.List;

public interface ISportModelOriginListener extends IOriginProgressListener {
    void onHeadChangeListListener(SportModelOriginHeadData data);

    void onItemChangeListListener(List<SportModelOriginItemData> data);
}
