// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): a file transfer to the watch.
package com.jieli.jl_rcsp.task;

import java.io.IOException;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class TransferTask {
    public static void j(TransferTask task, Exception e) {
    }

    public static void l(TransferTask task, IOException e) {
    }
}
