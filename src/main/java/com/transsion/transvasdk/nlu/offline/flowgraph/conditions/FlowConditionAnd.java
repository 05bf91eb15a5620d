/*
 * Combines conditions so that all must hold, and on success may write a return value into the
 * shared ContextData. Sub-conditions come from addSubCondition or from the andConditions array of
 * condition JSON, where construct_single_condition turns each entry's relation into a comparison
 * subclass. match checks them in order and stops at the first failure, so the return value is set
 * only when every sub-condition passes.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;

public class FlowConditionAnd extends FlowCondition {
    /**
     * Non-null after every constructor; entries are checked in insertion order.
     */
    ArrayList<FlowCondition> conditions = null;
    /**
     * An empty return value means match sets nothing on success.
     */
    String returnValue = "";
    public FlowConditionAnd(){
        conditions = new ArrayList<FlowCondition>();
        this.returnValue = "";
    }
    public FlowConditionAnd(String sReturnValue){
        conditions = new ArrayList<FlowCondition>();
        this.returnValue = sReturnValue;
    }

    public FlowConditionAnd(JsonObject jConditionJson){
        conditions = new ArrayList<FlowCondition>();
        if(jConditionJson.has("returnValue")){
            // Surrounding whitespace is trimmed, so a value made only of spaces becomes empty and
            // is never set.
            this.returnValue = jConditionJson.get("returnValue").getAsString().trim();
        }

        if(jConditionJson.has("andConditions")){
            JsonArray jCondtions = jConditionJson.getAsJsonArray("andConditions");
            for(int i = 0; i < jCondtions.size(); i++){
                FlowCondition subCondition = construct_single_condition(jCondtions.get(i).getAsJsonObject());
                if(subCondition != null){
                    conditions.add(subCondition);
                }else{
                    // A rejected entry is skipped and the whole group JSON is logged, so the group
                    // keeps matching on its remaining entries.
                    LogPrint.e(FlowLogTag.TAG,String.format("construct condition fail, template: [%s]",jConditionJson.toString()));
                }
            }
        }

        // An empty group is only logged; match then passes with no checks.
        if(conditions.size() == 0){
            LogPrint.e(FlowLogTag.TAG,"And condition is empty!");
        }
    }

    /**
     * Returns null when the entry has no relation key, when the relation is unknown, or when it is
     * empty and the type is not intent; JSON entries always become single comparisons, never
     * nested groups.
     */
    private FlowCondition construct_single_condition(JsonObject jConditionJson){
        FlowCondition condition = null;
        if(jConditionJson.has("relation")){
            String sRelation = jConditionJson.get("relation").getAsString();
            switch (sRelation){
                case ">":
                    condition = new GreaterCondition(jConditionJson);
                    break;
                case ">=":
                    condition = new GreaterEqualCondition(jConditionJson);
                    break;
                case "<=":
                    condition = new LesserEqualCondition(jConditionJson);
                    break;
                case "<":
                    condition = new LesserCondition(jConditionJson);
                    break;
                case "isNone":
                    condition = new IsNoneCondition(jConditionJson);
                    break;
                case "isNotNone":
                    condition = new IsNotNoneCondition(jConditionJson);
                    break;
                case "==":
                    condition = new EqualCondition(jConditionJson);
                    break;
                case "!=":
                    condition = new NotEqualCondition(jConditionJson);
                    break;
                case "":
                    // an intent condition without relation is treated as equality
                    String sType = jConditionJson.get("type").getAsString();
                    if("intent".equals(sType)){
                        // Init still reports failure here because relation is empty, so an init
                        // error is logged but the equality condition is kept.
                        condition = new EqualCondition(jConditionJson);
                    }
                    break;
                default:
                    LogPrint.e(FlowLogTag.TAG,String.format("unsupported relation:[%s]",sRelation));
                    break;
            }
        }
        return condition;

    }

    public void addSubCondition(FlowCondition subCondition){
        conditions.add(subCondition);
    }


    @Override
    public boolean match(ContextData varArea) {
        for(FlowCondition c : conditions){
            if(!c.match(varArea)){
                return false;
            }
        }
        // Reached only when every sub-condition matched, which for an empty list is at once.
        if(this.returnValue != null && !this.returnValue.isEmpty()){
            varArea.setReturnValue(returnValue);
        }
        return true;
    }
}
