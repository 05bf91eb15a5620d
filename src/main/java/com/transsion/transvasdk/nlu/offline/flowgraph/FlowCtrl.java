/*
 * Drives dialogue flows across successive queries of a session. When the config has enabled set to
 * true, init loads the first node of each named flow into flowGraph. query resumes the node left
 * active by the last call; if there is none or it does not advance, it tries each flow head in
 * order with a fresh context until one advances. Both paths alternate execute and getNextNode,
 * stop when execute returns false or no node remains, and are capped at MAX_STEPS_IN_GRAPH.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.DMInput;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.DMResponse;
import com.transsion.transvasdk.nlu.offline.flowgraph.load.DialogFlow;
import com.transsion.transvasdk.nlu.offline.flowgraph.load.DialogFlowManager;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;

public class FlowCtrl {
    /**
     * Step cap per query; exceeding it while resuming drops the active node and returns null,
     * while during the head scan it abandons that flow and tries the next.
     */
    private static final int MAX_STEPS_IN_GRAPH = 100;
    private ArrayList<FlowNode> flowGraph;
    private FlowNode activateNode;
    private ContextData context;
    private boolean USE_JSON_CONF = true;

    private boolean isOk = false;

    /**
     * Session of the active node; a different id passed to query discards the active node.
     */
    private String current_sess_id = "";

    public FlowCtrl(Context appContext, JsonObject flowConfigJson)
    {
        // In this case flowGraph stays unset, so getIsOk must be checked before query, which
        // iterates flowGraph.
        if (flowConfigJson == null || !flowConfigJson.has("enabled") || !flowConfigJson.get("enabled").getAsBoolean() ) {
            isOk = false;
            return;
        }

        isOk = true;
        init(appContext, flowConfigJson);
    }

    /**
     * Test-runs a flow from topNode on a throwaway context. If the run halts on a node, that node
     * is added to flowGraph and true is returned; if it runs past the last node, nothing is added
     * and false is returned.
     */
    public boolean addToFlowGraph(FlowNode topNode)
    {
        boolean hasError = false;
        ContextData context = new ContextData();

        FlowNode cur_node = topNode;

        while (cur_node != null)
        {
            boolean success = cur_node.execute(context);
            if ( !success)
                break;

            cur_node = cur_node.getNextNode(context);
        }

        if (cur_node != null)
        {
            flowGraph.add(cur_node);
            hasError = true;
        }
        else
        {
            hasError = false;
        }

        return hasError;
    }

    /**
     * Drops the active node, then calls clean on the father of each flow head.
     */
    public void clean()
    {
        activateNode = null;
        for(FlowNode node : this.flowGraph)
        {
            if (node == null)
                continue;

            if (node.father != null)
                node.father.clean();
        }
    }

    public void init(Context appContext, JsonObject flowConfigJson){

        // base_path and enabled_flows must both be present; each enabled_flows name yields one
        // flowGraph entry, in array order, which is the order query tries them.
        String flowBasePath = flowConfigJson.get("base_path").getAsString();
        JsonArray enabledFlowArr = flowConfigJson.getAsJsonArray("enabled_flows");

        flowGraph = new ArrayList<>();

        if (USE_JSON_CONF) {
            DialogFlowManager dialogFlowMgr = new DialogFlowManager();
            if (!dialogFlowMgr.Init(appContext, flowBasePath)) {
                System.out.println("init fails");
                isOk = false;
            } else {
                for (int i = 0; i < enabledFlowArr.size(); i++) {
                    DialogFlow aFlow = dialogFlowMgr.GetDialogFlow(enabledFlowArr.get(i).getAsString());
                    FlowNode flow_head = aFlow.GetFirstNode();
                    flowGraph.add(flow_head);
                }
            }
        }
        else {
            FlowNode head1 = FlowNode.buildDialFlowNode();
            if (!head1.isOK || !addToFlowGraph(head1)) {
                LogPrint.e(FlowLogTag.TAG, "Load phone dial Flow error!");
            }

            FlowNode head2 = FlowNode.buildPowerOffFlowNode();
            if (!head2.isOK || !addToFlowGraph(head2))
                LogPrint.e(FlowLogTag.TAG, "Load power off flow error!");
        }
    }

    public boolean getIsOk()
    {
        return isOk;
    }

    public DMResponse query(DMInput _nlu_result, String sess_id)
    {
        boolean isSameSession = current_sess_id.equals(sess_id);
        if ( !isSameSession){
            activateNode = null;
            current_sess_id = sess_id;
        }

        int continuousCount = 0;

        if (context != null && activateNode != null) {

            // Resume path: the new NLU result goes into the stored context, and takeResponse is
            // called with its result discarded before this turn's nodes run.
            context.setNLUResult(_nlu_result);
            context.takeResponse();

            while (activateNode != null && activateNode.execute(context) )
            {
                activateNode = activateNode.getNextNode(context);
                continuousCount++;
                if (continuousCount > MAX_STEPS_IN_GRAPH)
                {
                    LogPrint.e(FlowLogTag.TAG, String.format("Exceed the maximum while processing: [%s]", _nlu_result.get_query()));
                    activateNode = null;
                    return null;
                }
            }
        }


        // Nothing advanced on resume, either because there is no active node or because its
        // execute returned false at once.
        if (continuousCount <= 0) {

            for (FlowNode sequenceNode : flowGraph) {

                //will not refine the newly build context which is not consumed
                ContextData tmp_context = new ContextData();

                tmp_context.setNLUResult(_nlu_result);
                FlowNode cur_node = sequenceNode;

                while (cur_node != null && cur_node.execute(tmp_context)) {
                    cur_node = cur_node.getNextNode(tmp_context);
                    continuousCount++;
                    if (continuousCount > MAX_STEPS_IN_GRAPH) {
                        LogPrint.e(FlowLogTag.TAG, String.format("Exceed the maximum while processing: [%s]", _nlu_result.get_query()));
                        continuousCount = 0;
                        break;
                    }
                }

                // The first flow that advances wins. Its context is kept only if it halted on a
                // node, which becomes active for the next query; ending at null marks the dialogue
                // flow as ended. Example: two successful executes followed by a false one leave
                // the count at 2 and that third node active.
                if (continuousCount > 0) {
                    if (cur_node != null)//means can be actived in the next query
                    {
                        context = tmp_context;
                    }

                    DMResponse dmResponse = tmp_context.takeResponse();
                    if (cur_node == null) {
                        dmResponse.setDialogueFlowEnd(true);
                    }

                    activateNode = cur_node;
                    return dmResponse;
                }
            }//end of for(sequenceNode : flowGraph)
            return null;
        }//end of if(continuousCount <= 0)

        // The resume path advanced; a null active node means the flow has finished.
        DMResponse dmResponse = context.takeResponse();
        if ( activateNode == null)
        {
            dmResponse.setDialogueFlowEnd(true);
        }

        return dmResponse;
    }
}
