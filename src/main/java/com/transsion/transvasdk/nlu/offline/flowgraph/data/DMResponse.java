/*
 * Collects what one dialogue turn produces: answer text, an ordered list of instructions, domain,
 * intent, score and an end-of-flow flag. Answers are joined with a single space, and each
 * addInstruction appends one NluInstruction in call order.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.data;

import com.transsion.transvasdk.nlu.offline.regex.NluInstruction;

import java.util.ArrayList;
import java.util.HashMap;

public class DMResponse {

    private String domain;

    private String intent;

    boolean hasAnswer = false;

    private String answer;

    private ArrayList<NluInstruction> instructions;

    private boolean dialogueFlowEnd;

    private float score;

    /**
     * Domain and intent stay null until they are set; ContextData.takeResponse sets both before
     * handing the response out.
     */
    public DMResponse() {
        hasAnswer = false;
        answer = "";
        instructions = new ArrayList<>();
        dialogueFlowEnd = false;
        score = 0.0f;
    }

    public void addAnswer(String answer) {
        // The separator depends on hasAnswer rather than on the text being empty, so adding "" and
        // then "Hi" gives " Hi".
        if (hasAnswer) {
            this.answer += " ";
        }
        this.answer += answer;
        hasAnswer = true;
    }

    public void addInstruction(String instructionName, HashMap<String, String> instructionParam) {
        NluInstruction nluInstruction = new NluInstruction();
        nluInstruction.setIns_name(instructionName);
        nluInstruction.setIns_params(instructionParam);
        instructions.add(nluInstruction);
    }

    public String getAnswer() {
        return answer;
    }

    public boolean getDialogueFlowEnd() {
        return dialogueFlowEnd;
    }

    public String getDomain() {
        return domain;
    }

    public ArrayList<NluInstruction> getInstructions() {
        return instructions;
    }

    public String getIntent() {
        return intent;
    }

    public float getScore() {
        return score;
    }

    public void setDialogueFlowEnd(boolean dialogueFlowEnd) {
        this.dialogueFlowEnd = dialogueFlowEnd;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
