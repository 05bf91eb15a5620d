// Stand-in for the evmero watch SDK listener IWomenDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.WomenData;

public interface IWomenDataListener extends IListener {
    void onWomenDataChange(WomenData data);
}
