/*
 * Groups child nodes into an ordered chain. Children from the JSON children array or from addNode
 * are linked through nextSibling in insertion order and get this node as their father. execute
 * makes no checks and succeeds, and getNextNode enters the first child, or uses the base class's
 * next-node rule when there are no children. clean clears father links through the whole subtree.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;

public class SequenceFlowNode  extends FlowNode{
    private ArrayList<FlowNode> children;

    public SequenceFlowNode()
    {
        this.name = "";
        children = new ArrayList<>();
    }

    public SequenceFlowNode(String name)
    {
        this.name = name;
        children = new ArrayList<>();
    }

    public SequenceFlowNode(JsonObject objJson)
    {
        Init(objJson);
        children = new ArrayList();

        if (objJson.has("children"))
        {
            JsonArray nodeArr = objJson.getAsJsonArray("children");
            for(int i= 0; i< nodeArr.size(); i++)
            {
                JsonObject nodeJson = nodeArr.get(i).getAsJsonObject();
                FlowNode actialNode = FlowNode.ConstructSingleNode(nodeJson);
                if (actialNode != null)
                    addNode(actialNode);
            }
        }
    }

    public void addNode(FlowNode child)
    {
        // The previous last child is linked to the new one before appending, so the sibling chain
        // follows list order; the new child's own nextSibling is left as it was.
        if (children.size() > 0)
        {
            FlowNode lastNode = children.get(children.size()-1);
            lastNode.nextSibling = child;
        }

        children.add(child);

        // An existing father is logged as an error but still overwritten.
        if (child.father != null)
        {
            LogPrint.e(FlowLogTag.TAG, String.format("node:[%s] has both father:[%s] and [%s]", child.name, child.father.name, this.name ));
        }

        child.father = this;
    }

    @Override
    public void clean() {
        father = null;
        for(FlowNode child : children)
        {
            child.clean();
        }
    }

    @Override
    public boolean execute(ContextData context) {
        //sequence flow node don't do any jugements
        return true;
    }

    @Override
    public FlowNode getNextNode(ContextData context) {
        if (children.size() > 0)
        {
            return children.get(0);
        }

        return _generateGetNextNode();
    }

    @Override
    public String toString() {
        String childNodeStr = "";
        for(FlowNode childnode : children)
        {
            childNodeStr +=  String.format("%s\n", childnode.toString());
        }

        return String.format("[\nname:%s, type:%s, children:\n[%s]\n]", name, type, childNodeStr);
    }
}
