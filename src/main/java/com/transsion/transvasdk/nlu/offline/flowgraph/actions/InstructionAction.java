/*
 * Queues a named instruction with string parameters into the shared ContextData when executed. The
 * name and parameters are given directly or read from content.ins_name and content.ins_params of
 * an action JSON.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.actions;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

import java.util.HashMap;

public class InstructionAction extends FlowAction{
    private HashMap<String, String> _params = null;
    private String _instructionName = "";
    private String _type = "";

    /**
     * Keeps the given map itself, so later changes to it are seen by execute.
     */
    public InstructionAction(String sName,  HashMap<String, String> params){
        _instructionName = sName;
        _params = params;
    }

    public InstructionAction(JsonObject sActionJson){
        _type = sActionJson.get("type").getAsString();
        HashMap<String, String> params = new HashMap<String, String>();
        if(sActionJson.has("content")){
            JsonObject sContentJson = sActionJson.getAsJsonObject("content");
            if(sContentJson.has("ins_name")){
                _instructionName = sContentJson.get("ins_name").getAsString();
            }

            if(sContentJson.has("ins_params")){
                JsonObject sInsParamJson = sContentJson.getAsJsonObject("ins_params");
                // Each ins_params value is flattened with getAsString, so a numeric or boolean
                // value is stored as its text.
                for (String sKey : sInsParamJson.keySet()){
                    params.put(sKey, sInsParamJson.get(sKey).getAsString());
                }
            }
        }
        // From JSON the map is never null; it is empty when content or ins_params is missing.
        _params = params;
    }

    @Override
    public void execute(ContextData varArea){
        // An empty instruction name, as when content.ins_name is missing, makes execute add
        // nothing.
        if(!_instructionName.equals("")){
            varArea.addInstruction(_instructionName, _params);
        }
    }

}
