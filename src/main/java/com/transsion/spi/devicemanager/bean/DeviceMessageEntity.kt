/*
 * Pairs a message text with an integer type code, and the companion constants list those codes:
 * 0x01 to 0x11 for named sources and 0x80 for anything else. The type field is a plain Int, so
 * nothing limits it to these constants, and as a data class both content and type take part in
 * equality.
 */
package com.transsion.spi.devicemanager.bean

data class DeviceMessageEntity(val content: String, val type: Int) {
    companion object {
        /**
         * SMS messages.
         */
        const val MESSAGE_SMS = 0x01

        /**
         * WeChat messages.
         */
        const val MESSAGE_WECHAT = 0X02

        /**
         * QQ chat messages.
         */
        const val MESSAGE_QQ = 0x03

        /**
         * WhatsApp messages.
         */
        const val MESSAGE_WHATSAPP = 0x04
        const val MESSAGE_WECHAT_IN = 0x05
        const val MESSAGE_INSTAGRAM = 0x06
        const val MESSAGE_SKYPE = 0X07

        /**
         * KakaoTalk message.
         */
        const val MESSAGE_KAKAO_TALK = 0x08
        const val MESSAGE_LINE = 0x09
        const val MESSAGE_FACEBOOK = 0X0A
        const val MESSAGE_TWITTER = 0X0B
        const val MESSAGE_WHATSAPP_BUSINESS = 0x0C
        const val MESSAGE_MESSENGER = 0X0D
        const val MESSAGE_SNAPCHAT = 0X0E
        const val MESSAGE_YOUTUBE = 0X0F
        const val MESSAGE_TELEGRAM = 0X10
        const val MESSAGE_LINKEDIN = 0X11
        /**
         * Stands apart from the sequential 0x01–0x11 run, so it does not clash with the next code
         * in that run.
         */
        const val MESSAGE_OTHER = 0X80

    }
}
