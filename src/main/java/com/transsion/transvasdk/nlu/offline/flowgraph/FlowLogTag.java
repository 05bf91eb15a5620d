/*
 * Supplies the tag used for the flow graph's LogPrint error messages.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;

public class FlowLogTag {
    public static String TAG = "SDK-FlowGraph";
}
