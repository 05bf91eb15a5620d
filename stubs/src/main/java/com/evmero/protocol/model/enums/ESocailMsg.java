// Stand-in for the evmero watch SDK enum ESocailMsg: the app a notification comes from, and its code in packets.
package com.evmero.protocol.model.enums;

public enum ESocailMsg {
    PHONE(0), SMS(1), WECHAT(2), QQ(3), FACEBOOK(5), TWITTER(6), WHATS(9), LINE(10), INSTAGRAM(11), SKYPE(13),
    OTHER(17), KAKAO_TALK(21), G15MSG(24);

    private final byte value;

    ESocailMsg(int value) {
        this.value = (byte) value;
    }

    public byte getValue() {
        return value;
    }
}
