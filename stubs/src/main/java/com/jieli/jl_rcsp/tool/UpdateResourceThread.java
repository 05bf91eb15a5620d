// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the resource update worker.
package com.jieli.jl_rcsp.tool;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class UpdateResourceThread {
    public static void b(UpdateResourceThread thread, int code, String message) {
    }

    public static void d(UpdateResourceThread thread, String path) {
    }

    public static void e(UpdateResourceThread thread, int code, String message) {
    }
}
