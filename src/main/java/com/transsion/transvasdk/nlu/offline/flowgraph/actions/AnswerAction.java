/*
 * Builds a reply text from a template and records it in the shared ContextData when executed. The
 * template comes from a constructor argument or from content.text of an action JSON, and variable
 * references in it are looked up at execution time, so the same action can yield different answers
 * as variables change.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.actions;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;

import java.util.regex.Matcher;

public class AnswerAction extends FlowAction{
    String _answer = "";
    String _type = "";

    public AnswerAction(String answer){
        _answer = answer;
    }

    /**
     * Reads the required type key; content and content.text are optional, and when either is
     * absent the answer stays empty and execute does nothing.
     */
    public AnswerAction(JsonObject sActionJson){
        _type = sActionJson.get("type").getAsString();
        if(sActionJson.has("content")){
            JsonObject sContentJson = sActionJson.getAsJsonObject("content");
            if(sContentJson.has("text")){
                _answer = sContentJson.get("text").getAsString();
            }
        }
    }

    @Override
    public void execute(ContextData varArea){
        if(!_answer.equals("")){
            // replace each variable reference in the answer with its current value
            StringBuffer sTmpAnswer = new StringBuffer();
            Matcher m = ContextData.VARIABLE_PATTERN.matcher(_answer);
            int nIndex = 0;
            while(m.find()){
                // Copies the literal text between the previous match and this one; nIndex then
                // moves past the reference so no text is copied twice.
                sTmpAnswer.append(_answer.substring(nIndex, m.start()));
                String sValue =  varArea.getVariable(m.group(1));
                sTmpAnswer.append(sValue);
                nIndex = m.end();
            }
            // Appends whatever follows the last reference, or the whole template when nothing
            // matched.
            sTmpAnswer.append(_answer.substring(nIndex));
            varArea.addAnswer(sTmpAnswer.toString());
        }
    }
}
