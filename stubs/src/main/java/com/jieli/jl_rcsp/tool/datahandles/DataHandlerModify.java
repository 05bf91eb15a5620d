// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the packet queue.
package com.jieli.jl_rcsp.tool.datahandles;

import com.jieli.jl_rcsp.model.DataInfo;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class DataHandlerModify {
    public static void c(DataHandlerModify handler, DataInfo dataInfo) {
    }

    public static void d(DataInfo dataInfo, CommandBase command) {
    }

    public static void e(DataHandlerModify handler, DataInfo dataInfo, BaseError error) {
    }

    public static void f(DataHandlerModify handler, DataInfo dataInfo) {
    }
}
