/*
 * Holds the shared state and setup for flow-graph conditions. Init fills type, name, value and
 * relation from condition JSON and reports whether they form a usable condition. Subclasses then
 * compare the context value found by type and name against value, which GetValueOfValue resolves
 * through a variable when it is written as a reference. isNumeric decides whether the ordering
 * subclasses compare as integers or as strings.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;


import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.regex.Matcher;

public abstract class FlowCondition {
    /**
     * A reference in name is reduced to its bare name when set, while one in value is kept until
     * match time.
     */
    String type;
    String name;
    String value;
    String relation;
    ValueType valueType = ValueType.BUFF;

    /**
     * Accepts only text that Integer.parseInt takes, so "3.5", "" and numbers outside the int
     * range count as non-numeric and send the ordering conditions to string comparison.
     */
    public boolean isNumeric(String str){
        try{
            Integer.parseInt(str);
            return true;
        }catch (NumberFormatException e){
            return false;
        }
    }

    public abstract boolean match(ContextData varArea);

    public String GetValueOfValue(ContextData varArea){
        String sConditionValue = this.value;
        Matcher m = ContextData.VARIABLE_PATTERN.matcher(sConditionValue);
        // The value is replaced only when it is one whole reference; any other text is returned
        // unchanged.
        if(m.matches()){
            sConditionValue = varArea.getVariable(m.group(1));
        }
        return sConditionValue;
    }

    public boolean Init(JsonObject jConditionJson){
        // The type key is read before any check, so condition JSON must carry it.
        this.type = jConditionJson.get("type").getAsString();
        String sName = "";
        String sValue = "";
        String sRelation = "";
        boolean bResult = true;
        if(jConditionJson.has("name")){
            sName = jConditionJson.get("name").getAsString();
            Matcher m = ContextData.VARIABLE_PATTERN.matcher(sName);
            if(m.matches()){
                sName = m.group(1);
            }
        }
        if(jConditionJson.has("param")){
            // The cast requires param to be a JSON primitive.
            JsonPrimitive paramElement = (JsonPrimitive) jConditionJson.get("param");
            if(paramElement.isNumber()){
                // Numbers go through getAsInt, so a param of 2.7 is stored as "2".
                sValue = String.valueOf(paramElement.getAsInt());
                this.valueType = ValueType.INT;
            }else if(paramElement.isString()){
                sValue = paramElement.getAsString();
                this.valueType = ValueType.STRING;
            }else if(paramElement.isBoolean()){
                sValue = String.valueOf(paramElement.getAsBoolean());
                this.valueType = ValueType.BOOLEAN;
            }else{
                LogPrint.e(FlowLogTag.TAG,String.format("unsupported data type:[%s]",paramElement.toString()));
            }
        }
        if(jConditionJson.has("relation")){
            sRelation = jConditionJson.get("relation").getAsString();
        }
        // Fields are assigned even when the result below is false, so a condition whose Init
        // failed still carries what was read.
        this.name = sName;
        this.value = sValue;
        this.relation = sRelation;
        // Example: type t, name x and relation isNone with no param passes because name is set,
        // while a missing relation, or both name and param empty, fails.
        if((sRelation.isEmpty()) || ((sName.isEmpty() && sValue.isEmpty())) || (this.type.isEmpty())){
            bResult = false;
        }
        return bResult;
    }
}
