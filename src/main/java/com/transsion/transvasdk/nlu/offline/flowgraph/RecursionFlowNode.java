/*
 * Jumps back to an ancestor node so that a flow can loop. The target is either given directly or
 * resolved lazily from ref: GetRefNode counts the dots in ref and climbs one father link for each
 * two dots, storing the node it reaches as destination. execute always succeeds, and getNextNode
 * returns the destination when it exists or can be resolved, and otherwise the base class's next
 * node.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

public class RecursionFlowNode extends FlowNode{
    private String ref = "";
    private FlowNode destination = null;

    public RecursionFlowNode(String name, FlowNode destinationNode)
    {
        this.name = name;
        destination = destinationNode;
    }

    public RecursionFlowNode(String name, String refName)
    {
        this.name = name;
        destination = null;
        ref = refName;
    }

    public RecursionFlowNode(JsonObject objJson)
    {
        this.destination = null;
        this.ref = "";

        Init(objJson);
        // The JSON form requires a ref string.
        ref = objJson.get("ref").getAsString();
    }

    private int _char_num(String str, Character c)
    {
        int charNum = 0;
        for ( int i = 0; i < str.length(); i++)
        {
            if (str.charAt(i) == c)
                charNum++;
        }
        return charNum;
    }

    // walks up one father for every two dots in ref
    public boolean GetRefNode()
    {
        // Integer division: a ref with five dots gives 2 and climbs to the grandfather, while a
        // ref with zero or one dot gives 0, so the destination is this node itself.
        int fatherNum = (_char_num(ref, '.') / 2);

        FlowNode a_father = this;
        while (fatherNum > 0)
        {
            if (a_father == null)
            {
                LogPrint.e(FlowLogTag.TAG, String.format("ATTENTION, errors happen when creating recursion node, name :[%s]", name));
                return false;
            }

            // The null check runs before each step, so the last step can land on null. That
            // case is checked after the loop.
            a_father = a_father.father;
            fatherNum--;
        }

        if (a_father == null)
        {
            LogPrint.e(FlowLogTag.TAG, String.format("ATTENTION, errors happen when creating recursion node, name :[%s]", name));
            return false;
        }

        destination = a_father;
        return true;
    }

    @Override
    public void clean() {
        // Clearing destination makes the next getNextNode or toString resolve ref again against
        // the current father links.
        father = null;
        destination = null;
    }

    @Override
    public boolean execute(ContextData context) {
        return true;
    }

    @Override
    public FlowNode getNextNode(ContextData context) {

        if (destination != null)
        {
            return destination;
        }

        if (GetRefNode()){
            if (destination != null)
            {
                return destination;
            }
        }

        return _generateGetNextNode();
    }

    @Override
    public String toString() {
        String refName = "";
        // Resolving ref here is a side effect, so printing a node can set its destination.
        if (GetRefNode() && destination != null)
            refName = destination.name;

        return String.format("[\nname:%s, type:%s, refNode:\n[%s]\n]", name, type, refName);
    }
}
