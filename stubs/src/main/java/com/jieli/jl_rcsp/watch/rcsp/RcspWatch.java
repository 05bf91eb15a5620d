// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the watch over the protocol.
package com.jieli.jl_rcsp.watch.rcsp;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class RcspWatch {
    public static void j(RcspWatch watch, int code) {
    }
}
