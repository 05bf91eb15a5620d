/*
 * Write-response callback that ignores every result code, with one shared instance for callers
 * that need no reply.
 */
package com.transsion.devices.evrevan;

import com.evmero.protocol.listener.base.IBleWriteResponse;

/**
 * 空的 ble 命令写进度处理类
 */
public final class EmptyWriteResponse implements IBleWriteResponse {

    public static final EmptyWriteResponse instance = new EmptyWriteResponse();

    @Override
    public void onResponse(int code) {
        // No-op
    }
}
