/*
 * Branches to one child chosen by the context's return value. Children come from the JSON children
 * array or from addNode, and each gets this node as its father and no next sibling. execute makes
 * no checks, and getNextNode picks the first child whose name equals the return value, or
 * otherwise falls back to the base class's next-node rule.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

import java.util.ArrayList;

public class SelectFlowNode extends FlowNode{
    private ArrayList<FlowNode> children;

    public SelectFlowNode()
    {
        this.name = null;
        children = new ArrayList();
    }

    public SelectFlowNode(String name)
    {
        this.name = name;
        children = new ArrayList();
    }

    public SelectFlowNode(JsonObject objJson)
    {
        Init(objJson);
        children = new ArrayList();

        if (objJson.has("children"))
        {
            JsonArray nodeArr = objJson.getAsJsonArray("children");
            for(int i= 0; i< nodeArr.size(); i++)
            {
                JsonObject nodeJson = nodeArr.get(i).getAsJsonObject();
                // Entries that ConstructSingleNode turns into null are skipped.
                FlowNode actialNode = FlowNode.ConstructSingleNode(nodeJson);
                if (actialNode != null)
                    addNode(actialNode);
            }
        }
    }

    public void addNode(FlowNode child)
    {
        child.nextSibling = null;

        // A node that already has a father is only reported on standard output, then moved under
        // this node.
        if (child.father != null)
        {
            System.out.println("node " + child.name + " has both father: " + child.father.name + " and " + this.name);
        }

        child.father = this;
        children.add(child);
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
        //select flow node don't do any jugements
        return true;
    }

    @Override
    public FlowNode getNextNode(ContextData context) {
        String retValue = "";
        // With a null context the return value stays empty, so only a child named with an empty
        // string matches; among children with the same name, the earliest added wins.
        if (context != null)
            retValue = context.getReturnValue();

        for(FlowNode afterNode : children)
        {
            if (afterNode.name.equals(retValue))
                return afterNode;
        }

        return _generateGetNextNode();
    }

    @Override
    public String toString() {
        String childNodeStr = "";
        for(FlowNode childnode : this.children)
        {
            childNodeStr +=  String.format("%s\n", childnode.toString());
        }

        return String.format("[\nname:%s, type:%s, children:\n[%s]\n]", name, type, childNodeStr);
    }
}
