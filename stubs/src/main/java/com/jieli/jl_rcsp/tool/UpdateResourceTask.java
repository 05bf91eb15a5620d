// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): a resource update of the watch.
package com.jieli.jl_rcsp.tool;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class UpdateResourceTask {
    public static void c(UpdateResourceTask task, String path) {
    }
}
