/*
 * Signals Flutter that dial syncing has begun by reporting progress zero.
 */
package com.transsion.module.device.flutter

import io.flutter.plugin.common.MethodChannel

/**
 * 开始同步表盘文件
 */
internal fun startDialProcess(
    channel: MethodChannel
) {
    channel.invokeMethod(
        "dial_process",
        0,
    )

}
