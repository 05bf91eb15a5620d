// Stand-in for the evmero watch SDK listener INewBodyComponentReportListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface INewBodyComponentReportListener extends IListener {
    void onNewBodyComponentReport();
}
