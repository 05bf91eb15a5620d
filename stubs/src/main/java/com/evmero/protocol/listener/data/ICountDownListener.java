// Stand-in for the evmero watch SDK listener ICountDownListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.CountDownData;

public interface ICountDownListener extends IListener {
    void OnCountDownDataChange(CountDownData data);
}
