// Stand-in for the evmero watch SDK listener IUIBaseInfoFormCustomListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataCustom;

public interface IUIBaseInfoFormCustomListener extends IListener {
    void onBaseUiInfoFormCustom(UIDataCustom data);
}
