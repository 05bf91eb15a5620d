/*
 * Tests whether the context value is at most the condition parameter, as integers when both sides
 * parse as int and otherwise by string order.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;


import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

public class LesserEqualCondition extends FlowCondition{
    public LesserEqualCondition(JsonObject  jActionJson){
        if(!Init(jActionJson)){
            LogPrint.e(FlowLogTag.TAG,String.format("init <= condition fail :[%s]",jActionJson.toString()));
        }
    }
    @Override
    public boolean match(ContextData varArea) {
        String sValue = varArea.getValue(this.type,this.name);
        String sConditionValue = GetValueOfValue(varArea);
        if(isNumeric(sValue) && isNumeric(sConditionValue)){
            // Example: "-3" against "-3" parses both sides and passes; "b" against "a" uses string
            // order and fails.
            return !(Integer.parseInt(sValue) > Integer.parseInt(sConditionValue));
        }else{
            return !(sValue.compareTo(sConditionValue) > 0);
        }
    }
}
