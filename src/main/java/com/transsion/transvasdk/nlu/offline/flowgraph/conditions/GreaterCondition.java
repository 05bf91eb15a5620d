/*
 * Tests whether the context value is greater than the condition parameter, comparing as integers
 * when both parse as int and otherwise by string order.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;


import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

public class GreaterCondition extends FlowCondition {

    public GreaterCondition(JsonObject  jActionJson){
        if(!Init(jActionJson)){
            LogPrint.e(FlowLogTag.TAG,String.format("init > condition fail :[%s]",jActionJson.toString()));
        }
    }

    @Override
    public boolean match(ContextData varArea) {
        String sValue = varArea.getValue(this.type,this.name);
        String sConditionValue = GetValueOfValue(varArea);

        if(isNumeric(sValue) && isNumeric(sConditionValue)){
            // Example: "10" against "9" compares numerically and passes; "10" against "9a" falls
            // back to string order, where '1' sorts before '9', so it fails.
            return  !(Integer.parseInt(sValue) <= Integer.parseInt(sConditionValue));
        }else{
            return !(sValue.compareTo(sConditionValue) <= 0);
        }
    }
}
