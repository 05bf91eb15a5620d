/*
 * Gates a flow on a condition over the dialogue context. The JSON constructor reads instruction,
 * lifeCycle and a conditions array, and wraps each entry that has andConditions in a
 * FlowConditionAnd under one FlowConditionOr root, so the node matches when any of those groups
 * matches. execute evaluates the condition and, on a match, consumes the context's intent; the
 * next node then comes from the base class's rule.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.conditions.FlowCondition;
import com.transsion.transvasdk.nlu.offline.flowgraph.conditions.FlowConditionAnd;
import com.transsion.transvasdk.nlu.offline.flowgraph.conditions.FlowConditionOr;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

public class EventFlowNode  extends FlowNode{
    String instruction = "";
    FlowCondition condition = null;

    int lifeCycle = -1;

    JsonArray conditionArr = null;

    public EventFlowNode(JsonObject objJson)
    {
        Init(objJson);
        if (objJson.has("instruction"))
            instruction = objJson.get("instruction").getAsString();
        if (objJson.has("lifeCycle"))
            lifeCycle = objJson.get("lifeCycle").getAsInt();
        conditionArr = objJson.getAsJsonArray("conditions");

        if (!construct_condition())
            condition = null;
    }

    //default use FlowConditionOr as root condition judge
    private boolean construct_condition()
    {
        FlowConditionOr rootOrCondition = new FlowConditionOr();
        // Entries without andConditions are skipped, and an array with none of them gives an Or
        // root with no sub-conditions.
        for (int i = 0; i < conditionArr.size(); i++)
        {
            JsonObject condObj = conditionArr.get(i).getAsJsonObject();
            if (condObj.has("andConditions"))
            {
                FlowConditionAnd andCond = new FlowConditionAnd(condObj);
                rootOrCondition.addSubCondition(andCond);
            }
        }

        condition = rootOrCondition;
        return true;
    }

    /**
     * Builds a node straight from an existing condition without JSON; instruction keeps its empty
     * default.
     */
    public EventFlowNode(String name, FlowCondition condition) {
        this.name = name;
        this.condition = condition;
    }

    @Override
    public void clean() {
        father = null;
    }

    @Override
    public boolean execute(ContextData context) {

        boolean event_res = condition.match(context);

        if (event_res)
        {
            //clear the query information to avoid reuse the query which
            //already satisfies the EventFlowNode's condition
            context.consumeIntent();
        }

        // A false result stops FlowCtrl's execute loop on this node.
        return event_res;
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
