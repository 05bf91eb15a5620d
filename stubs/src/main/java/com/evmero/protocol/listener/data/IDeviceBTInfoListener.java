// Stand-in for the evmero watch SDK listener IDeviceBTInfoListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BTInfo;

public interface IDeviceBTInfoListener extends IListener {
    void onDeviceBTFunctionNotSupport();

    void onDeviceBTInfoReadFailed();

    void onDeviceBTInfoReadSuccess(BTInfo info);

    void onDeviceBTInfoReport(BTInfo info);

    void onDeviceBTInfoSettingFailed();

    void onDeviceBTInfoSettingSuccess(BTInfo info);
}
