// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): the packet queue.
package com.jieli.jl_bt_ota.tool;

import com.jieli.jl_bt_ota.model.DataInfo;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;

/**
 * Queues packets to the watch; none is queued without one, so its hooks have nothing to do.
 */
public class DataHandlerModify {
    public static void c(DataHandlerModify handler, DataInfo dataInfo, BaseError error) {
    }

    public static void d(DataInfo dataInfo, CommandBase command) {
    }

    public static void e(DataHandlerModify handler, DataInfo dataInfo) {
    }
}
