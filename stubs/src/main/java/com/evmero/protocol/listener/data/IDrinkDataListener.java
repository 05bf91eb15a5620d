// Stand-in for the evmero watch SDK listener IDrinkDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.DrinkData;

public interface IDrinkDataListener extends IListener {
    void onDrinkDataChange(byte index, DrinkData data);

    void onReadDrinkComplete();
}
