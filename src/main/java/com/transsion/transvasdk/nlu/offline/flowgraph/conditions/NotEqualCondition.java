/*
 * Tests whether the context value differs from the condition parameter by exact string comparison,
 * the negation of EqualCondition's test. The parameter is resolved from a variable when it is one
 * whole reference.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;


import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.regex.Matcher;

public class NotEqualCondition extends FlowCondition {

    public NotEqualCondition(String sType, String sName, String sValue) {
        this.type = sType;
        this.value = sValue;
        Matcher m = ContextData.VARIABLE_PATTERN.matcher(sName);
        if (m.matches()) {
            this.name = m.group(1);
        } else {
            this.name = sName;
        }
    }

    /**
     * A failed Init is only logged, and the condition is still used.
     */
    public NotEqualCondition(JsonObject jConditionJson) {
        if (!Init(jConditionJson)) {
            LogPrint.e(FlowLogTag.TAG, String.format("init or condition fail :[%s]", jConditionJson.toString()));
        }
    }

    @Override
    public boolean match(ContextData varArea) {
        String sValue = varArea.getValue(this.type, this.name);
        String sConditionValue = GetValueOfValue(varArea);
        // Example: a boolean param true is stored as "true", so a context value "True" counts as
        // different.
        return !sValue.equals(sConditionValue);
    }
}
