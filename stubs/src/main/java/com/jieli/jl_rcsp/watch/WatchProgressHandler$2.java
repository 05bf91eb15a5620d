// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): a step of a watch operation.
package com.jieli.jl_rcsp.watch;

import com.jieli.jl_rcsp.model.response.ExternalFlashMsgResponse;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class WatchProgressHandler$2 {
    public static void a(WatchProgressHandler$2 handler, ExternalFlashMsgResponse response) {
    }
}
