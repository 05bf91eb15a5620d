/*
 * Maps a measurement-status byte to its state; code2State matches the byte against each code, and
 * an unmatched byte throws at !!.
 */
package com.evmero.protocol.model.enums

/**
 * 测量状态
 *
 */
enum class DetectState(val code: Int, val des: String) {

    PROGRESS(0x00, "测量中"), SUCCESS(0x01, "测量成功-结果包"), FAILED(0x02, "测量失败-无结果"), BUSY(
        0x03,
        "设备正忙"
    ),
    LOW_POWER(0x04, "低电")

    ;

    companion object {
        fun code2State(state: Byte): DetectState {
            return values().firstOrNull { state.toInt() == it.code }!!
        }
    }


}
