// Stand-in for the evmero watch SDK data class ContentPhoneSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentPhoneSetting extends ContentSetting {
    private String contactName;
    private String contactPhoneNumber;

    public ContentPhoneSetting(ESocailMsg eSocailMsg, String contactName, String contactPhoneNumber) {
        super(eSocailMsg);
        this.contactName = contactName;
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }
}
