/*
 * Assigns a value to a variable in the shared ContextData when executed. A target written as one
 * whole variable reference is reduced to its bare name at construction. The source is kept as
 * written and resolved only in execute, so a reference source copies the variable's value at that
 * moment.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.actions;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

import java.util.regex.Matcher;

public class SetVariableAction extends FlowAction {
    private String target;
    private String type;
    private String source;

    public SetVariableAction(String targetVar, String sourceVar){
        source = sourceVar;
        // matches requires the whole target to be one reference; group 1 then gives the bare name
        // used as the key.
        Matcher m = ContextData.VARIABLE_PATTERN.matcher(targetVar);
        if(m.matches()){
            target = m.group(1);
        }else{
            target = targetVar;
        }
    }

    /**
     * Without content both target and source stay empty strings; type is read unconditionally.
     */
    public SetVariableAction(JsonObject sActionJson){
        String sTarget = "";
        String sSource = "";
        this.type = sActionJson.get("type").getAsString();
        if(sActionJson.has("content")){
            JsonObject sContentJson = sActionJson.getAsJsonObject("content");
            if(sContentJson.has("target")){
                sTarget = sContentJson.get("target").getAsString();
            }

            if(sContentJson.has("source")){
                sSource = sContentJson.get("source").getAsString();
            }
            Matcher m = ContextData.VARIABLE_PATTERN.matcher(sTarget);
            if(m.matches()){
                sTarget = m.group(1);
            }
        }
        source = sSource;
        target = sTarget;
    }

    @Override
    public void execute(ContextData varArea) {
        Matcher m = ContextData.VARIABLE_PATTERN.matcher(source);
        // Only a source that is entirely one reference is resolved; text that merely contains a
        // reference is stored literally, unlike AnswerAction, which substitutes every reference
        // inside its text.
        if(m.matches()){
            String sValue = varArea.getVariable(m.group(1));
            varArea.setVariable(target, sValue);
        }else{
            varArea.setVariable(target, source);
        }
    }
}
