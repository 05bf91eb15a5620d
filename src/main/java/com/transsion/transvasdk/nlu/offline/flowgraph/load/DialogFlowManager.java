/*
 * Builds every dialogue flow that the data factory returns for a suffix and indexes the successful
 * ones by flow name for lookup.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.load;


import android.content.Context;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogFlowManager {
    private HashMap<String, DialogFlow> _flows;

    public DialogFlow GetDialogFlow(String flowName) {
        // Unknown names give null.
        return this._flows.getOrDefault(flowName, null);
    }

    public DialogFlowManager() {
        this._flows = new HashMap<String, DialogFlow>();
    }

    public boolean Init(Context cxt, String suffix) {
        ArrayList<JsonObject> objs = DataFactory.getDialogFlows(cxt, suffix);
        boolean flag = true;
        // A failed flow is logged and skipped while loading continues, and the result is false if
        // any flow failed. Flows that share a name overwrite earlier ones, so the logged count can
        // be lower than the number of successes.
        for (JsonObject obj : objs) {
            DialogFlow flow = new DialogFlow();
            if (flow.Init(obj) == false) {
                LogPrint.e(FlowLogTag.TAG, String.format("ATTENTION INIT flow:[%s] fail", flow.GetFlowName()));
                flag = false;
            } else {
                this._flows.put(flow.GetFlowName(), flow);
                LogPrint.d(FlowLogTag.TAG, String.format("INIT flow:[%s] success", flow.GetFlowName()));
            }
        }
        LogPrint.e(FlowLogTag.TAG, String.format("INIT flow success:[%d OF %d]", this._flows.size(), objs.size()));
        return flag;
    }
}
