// Stand-in for the evmero watch SDK listener IBodyComponentReadIdListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import java.util.ArrayList;

public interface IBodyComponentReadIdListener extends IListener {
    void readIdFinish(ArrayList<Integer> ids);
}
