// Stand-in for the evmero watch SDK listener IFindPhonelistener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IFindPhonelistener extends IListener {
    void findPhone();

    void deviceFindingCYPhone();
}
