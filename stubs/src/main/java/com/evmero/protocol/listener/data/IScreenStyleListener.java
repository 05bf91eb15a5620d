// Stand-in for the evmero watch SDK listener IScreenStyleListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.ScreenStyleData;

public interface IScreenStyleListener extends IListener {
    void onScreenStyleDataChange(ScreenStyleData data);
}
