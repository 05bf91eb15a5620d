// Stand-in for the evmero watch SDK listener IUIBaseInfoListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;

public interface IUIBaseInfoListener extends IListener {
    void onBaseUiInfo(UIDataServer data);

    void onBaseUiInfo(UIDataCustom data);

    void onBaseUiInfo(UIDataAGPS data);

    void onBaseUiInfo(UIDataG15Img data);
}
