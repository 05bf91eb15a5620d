/*
 * Tests the opposite of IsNoneCondition: it holds exactly when ContextData.isNoneVariable reports
 * that the named variable is not none.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;


import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.regex.Matcher;

public class IsNotNoneCondition extends FlowCondition {

    /**
     * Sets value to empty and never calls Init; a name written as one whole reference is reduced
     * to its bare name.
     */
    public IsNotNoneCondition(String sType, String sName) {
        this.type = sType;
        this.value = "";
        Matcher m = ContextData.VARIABLE_PATTERN.matcher(sName);
        if (m.matches()) {
            this.name = m.group(1);
        } else {
            this.name = sName;
        }
    }

    public IsNotNoneCondition(JsonObject jConditionJson) {
        if (!Init(jConditionJson)) {
            LogPrint.e(FlowLogTag.TAG, String.format("init and condition fail :[%s]", jConditionJson.toString()));
        }
    }

    @Override
    public boolean match(ContextData varArea) {
        // Arguments go as name then type, as in IsNoneCondition.
        return !varArea.isNoneVariable(this.name,this.type);
    }

}
