/*
 * Combines conditions so that any one must hold, checking them in insertion order and stopping at
 * the first match. It is filled only through addSubCondition, an empty group never matches, and
 * unlike the And group it writes no return value.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;

import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

import java.util.ArrayList;

public class FlowConditionOr extends FlowCondition {
    ArrayList<FlowCondition> conditions = new ArrayList<FlowCondition>();
    public void addSubCondition(FlowCondition subCondition){
        conditions.add(subCondition);
    }
    @Override
    public boolean match(ContextData varArea) {
        for(FlowCondition c : conditions){
            if(c.match(varArea)){
                return true;
            }
        }
        return false;
    }
}
