/*
 * Health reminder kinds keyed by a one-byte flag, with ALL using flag 0.
 */
package com.evmero.protocol.model.enums

enum class HealthRemindType constructor(val flag: Byte, var des: String) {
    ALL(0, "所有提醒"),
    SEDENTARY(0x01, "久坐"), DRINK_WATER(0x02, "喝水"), OVERLOOK(0x03, "远眺"), SPORTS(
        0x04,
        "运动"
    ),
    TAKE_MEDICINE(0x05, "吃药"), READING(0x06, "看书"), GOING_OUT(0x07, "出行"), WASH(
        0x08,
        "洗手"
    );

    companion object {
        fun getHealthRemindTypeByFlag(flag: Byte): HealthRemindType {

            // Unmatched flags fall back to SEDENTARY instead of failing, so flag 0x09 yields
            // SEDENTARY.
            return values().firstOrNull { flag == it.flag } ?: SEDENTARY

        }
    }

}
