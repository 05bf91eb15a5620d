/*
 * Parses one slot definition of a collect node from JSON: whether it is required, its lifeCycle,
 * entity and entity_id, and its ask prompts. The stored name is qualified by the intent, so intent
 * book with slot time becomes book.time, the context variable that the collect node reads.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;

class SlotInfo
{
    boolean _required = false;
    int _lifeCycle = -1;
    String _name = "";
    String _entity = "";
    int _entity_id = -1;
    ArrayList<String> _ask = new ArrayList<>();

    public SlotInfo(String intent, JsonObject slotObj)
    {
        if (slotObj.has("required"))
        {
            _required = slotObj.get("required").getAsBoolean();
        }

        if (slotObj.has("lifeCycle"))
            _lifeCycle = slotObj.get("lifeCycle").getAsInt();

        if (slotObj.has("name"))
            _name = intent + "." + slotObj.get("name").getAsString();

        if (slotObj.has("entity"))
            _entity = slotObj.get("entity").getAsString();

        if (slotObj.has("entity_id"))
            _entity_id = slotObj.get("entity_id").getAsInt();

        if (slotObj.has("ask"))
        {
            JsonArray askSequenceArr = slotObj.getAsJsonArray("ask");
            for (int cidx = 0; cidx < askSequenceArr.size(); cidx++)
            {
                String askStatement = askSequenceArr.get(cidx).getAsString();
                // Prompts are trimmed and blank ones are dropped, so an ask array holding only
                // whitespace leaves _ask empty.
                askStatement = askStatement.trim();
                if (askStatement.length() > 0)
                {
                    _ask.add(askStatement);
                }
            }
        }

        // A required slot without prompts is only logged; the collect node then skips it instead
        // of asking.
        if (_required && _ask.isEmpty())
        {
            LogPrint.e(FlowLogTag.TAG, String.format("required entity must have ask templates :[%s]", slotObj.toString()));
        }
    }
}
