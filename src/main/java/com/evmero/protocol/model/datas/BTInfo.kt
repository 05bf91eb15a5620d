/*
 * Holds one Bluetooth state snapshot: a connection status plus four on/off flags, all set together
 * through the single constructor and printed as one multi-line string by toString.
 */
package com.evmero.protocol.model.datas

class BTInfo {
    var status: BTStatus
    var isBTOpen: Boolean = false//蓝牙是否开启
    var isAutoCon: Boolean = false//是否自动回连功能
    var isAudioOpen: Boolean = false//多媒体是否开启
    var isHavePairInfo: Boolean = false//设备是否有配对信息


    constructor(
        status: BTStatus,
        isBTOpen: Boolean,
        isAutoCon: Boolean,
        isAudioOpen: Boolean,
        isHavePairInfo: Boolean
    ) {
        this.status = status
        this.isBTOpen = isBTOpen
        this.isAutoCon = isAutoCon
        this.isAudioOpen = isAudioOpen
        this.isHavePairInfo = isHavePairInfo
    }


    enum class BTStatus private constructor(var value: Int) {
        DISCONNECTED(0x00), // 断开,未连接
        CONNECTED(0x01),//已连接
        BROADCASTING(0x02);//正在广播

        companion object {
            /**
             * Scans values() in declaration order and returns the first entry whose value matches;
             * any code with no match, for example 0x05, falls back to DISCONNECTED instead of
             * throwing.
             */
            fun getBTStatusByValue(value: Int): BTStatus {
                for (status in values()) {
                    if (status.value === value) return status
                }
                return DISCONNECTED
            }
        }
    }

    override fun toString(): String {
        return "BTInfo(BT状态=$status,\n BT开关是否打开=$isBTOpen, 是否自动回连=$isAutoCon,\n多媒体是否打开=$isAudioOpen, 设备是否有配对信息=$isHavePairInfo)"
    }


}
