// Stand-in for the evmero watch SDK data class ContentSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentSetting {
    private ESocailMsg eSocailMsg;
    private int allLength;
    private int contactLength;

    public ContentSetting(ESocailMsg eSocailMsg) {
        this.eSocailMsg = eSocailMsg;
    }

    public ESocailMsg geteSocailMsg() {
        return eSocailMsg;
    }

    public int getAllLength() {
        return allLength;
    }

    public void setAllLength(int allLength) {
        this.allLength = allLength;
    }

    public int getContactLength() {
        return contactLength;
    }

    public void setContactLength(int contactLength) {
        this.contactLength = contactLength;
    }
}
