// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): the firmware reader.
package com.jieli.jl_bt_ota.thread;

import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * Reads the firmware for an upgrade; no upgrade runs here, so its hooks have nothing to do.
 */
public class ReadFileThread {
    public static void a(ReadFileThread thread, BaseError error) {
    }

    public static void b(ReadFileThread thread, byte[] data) {
    }
}
