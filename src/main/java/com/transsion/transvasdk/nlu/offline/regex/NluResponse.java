/*
 * Builds the response that toJson serializes with Gson from three inputs: a request (a JsonObject
 * or a string map), a RegexParseResult and a language code. The constructors copy the request
 * identifiers and take bot type, domain, intent, score and dialogue status from the parse result.
 * They also add one NluResult carrying an NluInstruction made of the rule action and its slot
 * parameters. The setResponse overloads then overwrite or extend that state with a
 * dialogue-manager reply or with answer text, so they act on whatever result, domain and intent
 * the constructor left.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.DMResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NluResponse {
    private String err_code;
    private String err_msg;
    private int bot_id;
    private String sess_id;
    private String request_id;
    private String query;
    private List<NluResult> result;
    private String country_code;
    private String domain;
    private String intent;
    private String bot_type;
    private String dialogue_status;
    private float score;
    private String deal_by;
    private boolean from_offline;
    private String language;

    /**
     * The request must contain bot_id, sess_id, request_id and query. Without a parse result,
     * score stays 0 and domain, intent, bot type and dialogue status stay null.
     */
    public NluResponse(JsonObject requestObj, RegexParseResult regexParseResult, String lang) {
        country_code = "";
        result = new ArrayList<NluResult>();
        score = 0;
        from_offline = true;
        deal_by = "regex";
        language = lang;

        bot_id = requestObj.get("bot_id").getAsInt();
        sess_id = requestObj.get("sess_id").getAsString();
        request_id = requestObj.get("request_id").getAsString();
        query = requestObj.get("query").getAsString();

        if (regexParseResult != null) {
            bot_type = "EAOG_BOT";
            domain = regexParseResult.domain;
            intent = regexParseResult.intent;
            deal_by = regexParseResult.getDealBy();
            // English matches always get the full score
            score = language.equals("en") ? 1 : (float) (regexParseResult.score / 100.0);
            dialogue_status = "dialogue_flow_end";

            Map<String, String> template = new HashMap<String, String>();
            NluResult item = new NluResult();
            NluResult nanswer = new NluResult();
            NluInstruction instruction = new NluInstruction();
            HashMap<String, String> myMap = new HashMap<String, String>();
            // Each slot entry starts with a name and a value, and a later entry overwrites an
            // earlier one with the same name. For Launcher, PackageName is rewritten for every
            // entry, so the last entry's third element is the one kept.
            for (ArrayList<String> pair : regexParseResult.slot_values) {
                myMap.put(pair.get(0), pair.get(1));
                if(regexParseResult.getDomain().equals("Launcher")){// the third slot entry holds the package name
                    myMap.put("PackageName", pair.get(2));
                }
                instruction.setIns_params(myMap);
            }
            instruction.setIns_params(myMap);
            instruction.setIns_name(regexParseResult.action);
            nanswer.setInstruction(instruction);
            item.setAnswer(null);
            // Only nanswer is added, so result holds exactly one item.
            result.add(nanswer);
        } else {
            score = 0;
        }
    }


    /**
     * Works like the JSON constructor but reads the request from a string map and maps the FaqBot
     * and ChatBot domains to their own bot types. Without a parse result it falls back to score 1
     * with domain and intent "other".
     */
    public NluResponse(Map<String, String> requestObj, RegexParseResult regexParseResult, String lang) {
        country_code = "";
        result = new ArrayList<NluResult>();
        from_offline = true;
        score = 0;
        deal_by = "regex";
        language = lang;

        // bot_id must be a decimal integer string, otherwise Integer.parseInt throws
        // NumberFormatException.
        bot_id = Integer.parseInt(requestObj.get("bot_id"));
        sess_id = requestObj.get("sess_id");
        request_id = requestObj.get("request_id");
        query = requestObj.get("query");

        if (regexParseResult != null) {
            bot_type = "EAOG_BOT";

            if("FaqBot".equals(regexParseResult.getDomain())){
                bot_type = "FAQ_BOT";

            }else if("ChatBot".equals(regexParseResult.getDomain())){
                bot_type = "CHAT_BOT";
            }else{
                bot_type = "EAOG_BOT";
            }

            domain = regexParseResult.domain;
            intent = regexParseResult.intent;
            deal_by = regexParseResult.getDealBy();
            // English matches always get the full score
            score = language.equals("en") ? 1 : (float) (regexParseResult.score / 100.0);
            dialogue_status = "dialogue_flow_end";

            // The domains other and unsupported return here, which leaves result empty.
            if(domain.equals("other") || domain.equals("unsupported")){
                return;
            }

            NluResult item = new NluResult();
            NluResult nanswer = new NluResult();
            NluInstruction instruction = new NluInstruction();
            HashMap<String, String> myMap = new HashMap<String, String>();
            for (ArrayList<String> pair : regexParseResult.slot_values) {

                String key = pair.get(0);
                String value = pair.get(1);
                // an empty value does not overwrite a slot that is already filled
                if(!((myMap.containsKey(key) && value.equals(""))
                        || (intent.equals("Clock_TimeGet") && key.equals("Location") && value.length() == 0))) {
                    // An empty Location is also never stored for Clock_TimeGet. Any non-empty
                    // value replaces whatever was stored earlier under the same key.
                    myMap.put(key, value);
                }
                // A third element is used only for two domains. For Launcher, a non-empty third
                // element becomes PackageName. For Device Actions, it replaces the value just
                // stored under the slot name.
                if(pair.size() == 3){
                    if(regexParseResult.getDomain().equals("Launcher")){

                        if(!pair.get(2).equals("")){
                            myMap.put("PackageName", pair.get(2));
                        }

                    }else if(regexParseResult.getDomain().equals("Device Actions")){
                        myMap.put(key, pair.get(2));
                    }
                }
                instruction.setIns_params(myMap);
            }
            instruction.setIns_params(myMap);
            instruction.setIns_name(regexParseResult.action);
            nanswer.setInstruction(instruction);
            item.setAnswer(null);
            result.add(nanswer);
        } else {
            bot_type = "EAOG_BOT";
            score = 1;
            domain = "other";
            intent = "other";
            dialogue_status = "dialogue_flow_end";
        }
    }

    /**
     * Merges a dialogue-manager reply into the results the constructor already added. A non-empty
     * answer is appended first, then one result per instruction. Dialogue status is flow_in unless
     * the reply ends the flow. The last line leaves score at 1 whether or not dmResponse is null.
     */
    public void setResponse(DMResponse dmResponse){
        if (dmResponse != null){
            bot_type = "EAOG_BOT";
            domain = dmResponse.getDomain();
            intent = dmResponse.getIntent();
            score = dmResponse.getScore();
            dialogue_status = "dialogue_flow_in";
            if (dmResponse.getDialogueFlowEnd()) {
                dialogue_status = "dialogue_flow_end";
            }

            String answer = dmResponse.getAnswer();
            if(answer != null && !"".equals(answer)){
                NluResult nr = new NluResult();
                nr.setAnswer(answer);
                result.add(nr);
            }

            List<NluInstruction>  ins_list = dmResponse.getInstructions();
            for(NluInstruction instruction: ins_list){
                NluResult nr = new NluResult();
                nr.setInstruction(instruction);
                result.add(nr);
            }
        }
        score = 1;
    }


    /**
     * Replaces the results with a single answer item. For the Joke domain the answer is instead
     * appended after the existing items.
     */
    public void setResponse(String contextData){
        NluResult item = new NluResult();
        if(!"Joke".equals(domain)){
            result.clear();
        }

        item.setAnswer(contextData);
        result.add(item);
    }

    /**
     * Always replaces the results with one item and fills it out further for FaqBot and ChatBot
     * contexts, where intent must be non-null because startsWith is called on it. The carlcare
     * intent gets the action_nearby_carlcare instruction and no template. Launcher_ intents use
     * the raw query as the question, and all other intents use the intent name.
     */
    public void setResponse(String contextData, String contextId){
        NluResult item = new NluResult();
        result.clear();

        item.setAnswer(contextData);
        if("FaqBot".equals(contextId)||"ChatBot".equals(contextId)){
            NluInstruction instructions = null;
            if("nearby carlcare service stores".equals(intent)){
                instructions = new NluInstruction();
                instructions.setIns_name("action_nearby_carlcare");

            }

            item.setInstruction(instructions);
            item.setImage_url(new ArrayList<String>());

            if(intent.startsWith("Launcher_")){
                item.setQuestion(query);
            }else{
                item.setQuestion(intent);
                if("FaqBot".equals(contextId) && !"nearby carlcare service stores".equals(intent)){
                    item.setTemplate(contextData,contextId,intent);
                    item.setTemplateType("texts");
                }
            }

            item.setRec_questions(new ArrayList<String>());
            // FaqBot speaks a random stock phrase, while ChatBot speaks the answer itself, cut to
            // 300 characters.
            if("FaqBot".equals(contextId)){
                item.setTts_text();
            }else{
                item.setTts_text(contextData);
            }
            item.setFlag("0");
        }
        result.add(item);
    }

    public String getIntent(){
        return intent;
    }

    public List<NluResult> getResult(){
        return result;
    }

    public void setBotType(String type) {
        this.bot_type = type;
    }

    public void setDealBY(String dealBY) {
        this.deal_by = dealBY;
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

    /**
     * Gson writes every field under its Java name, so renaming a field changes the JSON key. By
     * Gson's default settings, null fields are left out.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
