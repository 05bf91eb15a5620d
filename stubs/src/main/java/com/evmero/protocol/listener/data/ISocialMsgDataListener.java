// Stand-in for the evmero watch SDK listener ISocialMsgDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;

public interface ISocialMsgDataListener extends IListener {
    void onSocialMsgSupportDataChange(FunctionSocailMsgData data);

    void onSocialMsgSupportDataChange2(FunctionSocailMsgData data);
}
