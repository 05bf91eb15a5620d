// Stand-in for the evmero watch SDK listener IDeviceControlPhoneModelState.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IDeviceControlPhoneModelState extends IListener {
    void appAnswerCall();

    void cliencePhone();

    void inPttModel();

    void knocknotify(int type);

    void outPttModel();

    void rejectPhone();

    void sos();
}
