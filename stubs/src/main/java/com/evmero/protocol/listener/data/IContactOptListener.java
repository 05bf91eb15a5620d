// Stand-in for the evmero watch SDK listener IContactOptListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.enums.EContactOpt;
import java.util.List;

public interface IContactOptListener extends IListener {
    void onContactOptFailed(EContactOpt opt);

    void onContactOptSuccess(EContactOpt opt, int index);

    void onContactReadASSameCRC();

    void onContactReadFailed();

    void onContactReadSuccess(List<Contact> contactList);
}
