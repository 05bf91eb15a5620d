/*
 * Tests whether a context variable counts as none, leaving the whole verdict to
 * ContextData.isNoneVariable.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;


import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.regex.Matcher;

public class IsNoneCondition extends FlowCondition {
    /**
     * Sets value to empty and never calls Init, so relation stays unset and valueType keeps its
     * default.
     */
    public IsNoneCondition(String sType, String sName){
        this.type = sType;
        this.value = "";
        Matcher m = ContextData.VARIABLE_PATTERN.matcher(sName);
        if(m.matches()){
            this.name = m.group(1);
        }else{
            this.name = sName;
        }
    }
    /**
     * Through Init, the JSON needs a name or a param besides type and relation; otherwise the
     * failure is logged and the condition is kept.
     */
    public IsNoneCondition(JsonObject jConditionJson){
        if(!Init(jConditionJson)){
            LogPrint.e(FlowLogTag.TAG,String.format("init and condition fail :[%s]",jConditionJson.toString()));
        }
    }

    @Override
    public boolean match(ContextData varArea) {
        // Arguments go as name then type, the reverse of the getValue calls in the comparison
        // conditions.
        return varArea.isNoneVariable(this.name,this.type);
    }
}
