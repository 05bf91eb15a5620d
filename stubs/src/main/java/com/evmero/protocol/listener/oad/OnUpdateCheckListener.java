// Stand-in for the evmero watch SDK listener OnUpdateCheckListener.
package com.evmero.protocol.listener.oad;

import com.evmero.protocol.model.OadFileBean;

public interface OnUpdateCheckListener extends OnFindOadDeviceListener {
    void onCheckFail(int checkResultCode);

    void onCheckSuccess(String oadPath);

    void onDownLoadOadFile(float progress);

    void onNetVersionInfo(int deviceNumber, String deviceVersion, String deviceVersionDes);

    void onRemoteOadFileGet(OadFileBean oadFileBean);
}
