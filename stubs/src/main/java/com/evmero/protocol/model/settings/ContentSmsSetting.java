// Stand-in for the evmero watch SDK data class ContentSmsSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentSmsSetting extends ContentSetting {
    private String contactName;
    private String contactPhoneNumber;
    private String content;

    public ContentSmsSetting(String contactName, String contactPhoneNumber, String content) {
        super(ESocailMsg.SMS);
        this.contactName = contactName;
        this.contactPhoneNumber = contactPhoneNumber;
        this.content = content;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getContent() {
        return content;
    }
}
