// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): a step of reading a file from the watch.
package com.jieli.jl_rcsp.task;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class GetFileTask$4 {
    public static void a(GetFileTask$4 task, byte[] data) {
    }
}
