/*
 * Holds one dialogue's state for flow nodes: the current domain and intent, a collect counter, the
 * latest NLU result, a variable table and a pending response. setNLUResult loads a DMInput, copies
 * its slots into the variables and marks the intent unconsumed; after consumeIntent, getNLUResult
 * and getValue no longer expose that intent. addAnswer and addInstruction build up the pending
 * DMResponse. takeResponse stamps intent, domain and score on it and replaces it with a fresh one,
 * so each call returns only what was added since the previous call.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContextData {
    /**
     * Matches a whole parameter value such as "*{Contact.name}" and captures "Contact.name"; only
     * letters, digits, underscore and dot are allowed inside the braces.
     */
    public static final Pattern VARIABLE_PATTERN = Pattern.compile("\\*\\{([0-9A-Za-z_.]+)\\}");

    private String currentDomain;

    private int collectCount;

    private String currentIntentName;

    private DMInput nluResult;

    private DMResponse response;

    private boolean intentConsumed;

    private HashMap<String, String> variables;

    private String returnValue;

    public ContextData() {
        currentIntentName = "";
        currentDomain = "";
        nluResult = null;
        // Starts as consumed, so getNLUResult returns null until setNLUResult is called.
        intentConsumed = true;

        collectCount = 0;

        response = new DMResponse();

        variables = new HashMap<>();
    }

    public boolean isNoneVariable(String name) {
        return variables.containsKey(name);
    }

    public boolean isNoneVariable(String name, String type) {
        String varName = name;
        HashMap<String, String> varTable = variables;
        if (type.toLowerCase().equals("entity") && name.charAt(0) == '@') {
            varName = nluResult.getIntent() + "." + varName.substring(1);
            varTable = nluResult._slots;
        }
        String value = varTable.getOrDefault(varName, "");
        return value.equals("");
    }

    // add answer into response
    public void addAnswer(String answer) {
        response.addAnswer(answer);
    }

    // add instruction into response
    public void addInstruction(String instructionName, HashMap<String, String> instructionParam) {
        // resolve variable
        HashMap<String, String> resolveParam = new HashMap<>();
        Set<Map.Entry<String, String>> entries = instructionParam.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();

            Matcher matcher = VARIABLE_PATTERN.matcher(value);
            // matches() requires the entire value to be one reference; a value that mixes a
            // reference with other text is passed through unchanged.
            if (matcher.matches()) {
                value = getVariable(matcher.group(1));
            }
            resolveParam.put(key, value);
        }
        response.addInstruction(instructionName, resolveParam);
    }

    public void consumeIntent() {
        intentConsumed = true;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getCurrentIntentName() {
        return currentIntentName;
    }

    public int getDate() {
        return 0;
    }

    public DMInput getNLUResult() {
        return intentConsumed ? null : nluResult;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public int getTime() {
        return 0;
    }

    public String getValue(String sourceType, String sourceName) {
        return sourceType.equals("intent") ? ((nluResult == null || intentConsumed) ? "" : nluResult.getIntent()) :
                variables.getOrDefault(sourceName, "");

    }

    /**
     * Variables take precedence over slots of the current NLU result, and unknown names give "".
     */
    public String getVariable(String name) {
        if (variables.containsKey(name)) {
            return variables.get(name);
        } else if (nluResult.containSlot(name)) {
            return nluResult.getSlot(name);
        } else {
            return "";
        }
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCurrentIntentName(String currentIntentName) {
        this.currentIntentName = currentIntentName;
    }

    public void setNLUResult(DMInput input) {
        intentConsumed = false;
        nluResult = input;

        // Slots overwrite variables with the same key. Domain and intent are taken only while they
        // are still empty, so the first result of a dialogue fixes them unless
        // setCurrentIntentName changes the intent.
        variables.putAll(nluResult.getSlots());

        if (currentDomain.equals("")) {
            currentDomain = input.getDomain();
        }
        if (currentIntentName.equals("")) {
            currentIntentName = input.getIntent();
        }
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public void setVariable(String name, String value) {
        variables.put(name, value);
    }

    public DMResponse takeResponse() {
        DMResponse output = response;
        output.setIntent(currentIntentName);
        output.setDomain(currentDomain);
        if (nluResult != null) {
            output.setScore(nluResult.getScore());
        }
        response = new DMResponse();
        return output;
    }
}
