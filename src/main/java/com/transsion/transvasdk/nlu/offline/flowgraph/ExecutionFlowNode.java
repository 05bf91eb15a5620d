/*
 * Runs a fixed list of actions and always lets the flow continue. The JSON constructor turns each
 * entry of the setting array into an action by its type field: utter becomes AnswerAction,
 * instruction becomes InstructionAction and assign becomes SetVariableAction, and any other type
 * is logged and dropped. addAction appends further actions when a node is built in code. execute
 * runs the actions in list order against the shared context and returns true, and the next node
 * comes from the base class's rule.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.AnswerAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.FlowAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.InstructionAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.SetVariableAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;

public class ExecutionFlowNode extends FlowNode{
    String instruction = "";
    ArrayList<FlowAction> actions = null;

    /**
     * Code-built node: starts with no actions and an empty instruction, to be filled through
     * addAction.
     */
    public ExecutionFlowNode(String name)
    {
        this.name = name;
        actions = new ArrayList<>();
    }

    public ExecutionFlowNode(JsonObject objJson)
    {
        Init(objJson);
        actions = new ArrayList<>();

        if (objJson.has("instruction"))
            instruction = objJson.get("instruction").getAsString();
        if (objJson.has("setting"))
        {
            JsonArray settingArr = objJson.getAsJsonArray("setting");
            for (int i= 0; i< settingArr.size(); i++)
            {
                JsonObject singleAction = settingArr.get(i).getAsJsonObject();

                // Each setting entry must carry a type string; the comparisons below are exact and
                // case-sensitive.
                String action_type = singleAction.get("type").getAsString();
                if (action_type.equals("utter")) {
                    actions.add(new AnswerAction(singleAction));
                }
                else if (action_type.equals("instruction")) {
                    actions.add(new InstructionAction(singleAction));
                }
                else if (action_type.equals("assign")) {
                    actions.add(new SetVariableAction(singleAction));
                }
                else {
                    LogPrint.e(FlowLogTag.TAG, String.format("unsupported action type :[%s]", singleAction.toString()));
                }
            }
        }
    }

    public void addAction(FlowAction action)
    {
        actions.add(action);
    }


    @Override
    public void clean() {
        father = null;
    }

    @Override
    public boolean execute(ContextData context) {
        // Actions run in the order they were added, with no early exit, and the result is true
        // even for an empty list.
        for(FlowAction single_action : actions)
        {
            single_action.execute(context);
        }
        return true;
    }

    @Override
    public FlowNode getNextNode(ContextData context) {
        return _generateGetNextNode();
    }


    @Override
    public String toString() {
        return String.format("[\nname:%s, type:%s, instruction:%s\n]", name, type, instruction);
    }

}
