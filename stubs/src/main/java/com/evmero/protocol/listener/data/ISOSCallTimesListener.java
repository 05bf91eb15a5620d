// Stand-in for the evmero watch SDK listener ISOSCallTimesListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface ISOSCallTimesListener extends IListener {
    void onSOSCallTimesReadFailed();

    void onSOSCallTimesReadSuccess(int callTimes, int a, int b);

    void onSOSCallTimesSettingFailed();

    void onSOSCallTimesSettingSuccess(int callTimes);
}
