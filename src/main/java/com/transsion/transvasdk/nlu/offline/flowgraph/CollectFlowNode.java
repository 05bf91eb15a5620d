/*
 * Collects the required slots of one intent by asking for the first one still empty in the
 * context. The constructor reads instruction, intent and a slots array from JSON into SlotInfo
 * entries and counts the required ones. execute walks the required slots in order and, for the
 * first one whose context variable is empty and that has ask templates, emits a randomly chosen
 * prompt through AnswerAction and stores that slot's index as the collect count. getNextNode
 * compares that count with requiredSlotCount to either stay on this node or move on.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.AnswerAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

import java.util.ArrayList;
import java.util.Random;

public class CollectFlowNode extends FlowNode{
    String instruction = "";
    String intent = "";
    ArrayList<SlotInfo> slots = null;
    int requiredSlotCount = 0;

    /**
     * Shared by all instances; picks which ask template is spoken, so prompts for one slot can
     * vary between turns.
     */
    static Random _r = new Random();

    public CollectFlowNode(JsonObject objJson)
    {
        Init(objJson);
        slots = new ArrayList<>();

        if (objJson.has("instruction"))
            instruction = objJson.get("instruction").getAsString();
        if (objJson.has("intent"))
            intent = objJson.get("intent").getAsString();

        if (objJson.has("slots"))
        {
            JsonArray slotArr = objJson.get("slots").getAsJsonArray();
            for (int i= 0; i< slotArr.size(); i++)
            {
                SlotInfo single_slot = new SlotInfo(intent, slotArr.get(i).getAsJsonObject());
                slots.add(single_slot);
                if (single_slot._required)
                    requiredSlotCount++;
            }
        }
    }


    @Override
    public void clean() {
        father = null;
    }

    @Override
    public boolean execute(ContextData context) {
        boolean missingSlots = false;

        int i= 0;
        for(SlotInfo si : slots)
        {
            if (si._required)
            {
                String value = context.getVariable(si._name);
                if (value.isEmpty())
                {
                    if (si._ask.size() > 0)
                    {
                        String askContent = si._ask.get(_r.nextInt(si._ask.size()));
                        (new AnswerAction(askContent)).execute(context);

                        // The index counts required slots only, and the result is true only when
                        // it is past the count left by the previous call. For example, a stored
                        // count of 0 and slot index 1 gives true, while a stored count of 1 and
                        // index 1 gives false, which ends the controller's execute loop for this
                        // query.
                        missingSlots = (i > context.getCollectCount());
                        context.setCollectCount(i);
                        return missingSlots;
                    }
                }

                i++;
            }
        }

        // Every required slot is filled or has no prompts, so the count equals requiredSlotCount
        // and getNextNode moves past this node.
        context.setCollectCount(requiredSlotCount);
        return true;
    }

    @Override
    public FlowNode getNextNode(ContextData context) {

        // Fewer required slots were reached, so the count is reset to 0 and this node is returned
        // to run again.
        if (context.getCollectCount() < requiredSlotCount)
        {
            context.setCollectCount(0);
            return this;
        }

        return _generateGetNextNode();
    }


    @Override
    public String toString() {
        return String.format("[\nname:%s, type:%s, instruction:%s, intent:%s\n]", name, type, instruction, intent);
    }
}
