/*
 * Common base for flow-graph actions: each subclass applies its effect to the shared ContextData
 * passed to execute.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.actions;

import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

public abstract class FlowAction {
    public abstract void execute(ContextData varArea);
}
