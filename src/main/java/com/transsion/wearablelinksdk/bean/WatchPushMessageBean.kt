/*
 * Describes a push message with an enable flag, title, content and integer type; the companion
 * object defines named integer codes.
 */
package com.transsion.wearablelinksdk.bean

data class WatchPushMessageBean(
    val enable: Boolean,
    val title: String,
    val content: String,
    val type: Int
) {
    /**
     * Codes 0x01 through 0x11 run consecutively with no gaps, so each value in that range has
     * exactly one name.
     */
    companion object {
        const val MESSAGE_SMS = 0x01
        const val MESSAGE_WECHAT = 0x02
        const val MESSAGE_QQ = 0x03
        const val MESSAGE_WHATSAPP = 0x04
        const val MESSAGE_WECHAT_IN = 0x05
        const val MESSAGE_INSTAGRAM = 0x06
        const val MESSAGE_SKYPE = 0x07
        const val MESSAGE_KAKAO_TALK = 0x08
        const val MESSAGE_LINE = 0x09
        const val MESSAGE_FACEBOOK = 0x0A
        const val MESSAGE_TWITTER = 0x0B
        const val MESSAGE_WHATSAPP_BUSINESS = 0x0C
        const val MESSAGE_MESSENGER = 0x0D
        const val MESSAGE_SNAPCHAT = 0x0E
        const val MESSAGE_YOUTUBE = 0x0F
        const val MESSAGE_TELEGRAM = 0x10
        const val MESSAGE_LINKEDIN = 0x11
        /**
         * MESSAGE_OTHER stands apart at 0x80, outside the consecutive run above.
         */
        const val MESSAGE_OTHER = 0x80
    }
}
