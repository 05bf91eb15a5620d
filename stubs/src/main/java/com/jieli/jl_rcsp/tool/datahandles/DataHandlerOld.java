// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the packet queue of older watches.
package com.jieli.jl_rcsp.tool.datahandles;

import com.jieli.jl_rcsp.model.DataInfo;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class DataHandlerOld {
    public static void b(DataHandlerOld handler, DataInfo dataInfo, BaseError error) {
    }

    public static void c(DataInfo dataInfo, CommandBase command) {
    }
}
