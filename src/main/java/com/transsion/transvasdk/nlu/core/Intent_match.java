/*
 * Picks an offline intent for a query by fuzzy-scoring entity-substituted query text against rule
 * strings, and it does so only for lang "hs". The constructor loads the Hausa rules, an
 * intent-to-domain/action config and an app converter. match turns each candidate slot map (entity
 * text to type) into a placeholder query and scores it against rules pre-filtered by words.
 * get_intent turns the best result into a RegexParseResult. For other langs nothing is loaded and
 * match returns null.
 */
package com.transsion.transvasdk.nlu.core;


import android.content.Context;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.core.data.IntentRule;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.process.AppPackageConvert;
import com.transsion.transvasdk.nlu.offline.regex.FuzzySearch_rep;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class Intent_match {
    private ArrayList<IntentRule> intent_entity;
    private Context mContext;
    private AppPackageConvert _appConvertor = null;

    private JsonObject intent_config;
    private FuzzySearch_rep fuzzySearch_rep= new FuzzySearch_rep();
    private ArrayList<IntentRule> hausa_intent_entity;

    public Intent_match(Context context,String lang) {
        mContext = context;
        if (lang.equals("hs")){
            LogPrint.d("VASDK-Nlu_intent match init","nlu intent load housa start");
            JsonObject config = DataFactory.getConfig(context, "hausa/intent.json");
            LogPrint.d("VASDK-Nlu_intent match init","nlu intent parse housa start");
            hausa_intent_entity =IntentRule.parseJsonObj(config);

            LogPrint.d("VASDK-Nlu_intent match init","nlu intent load config start");
            intent_config = DataFactory.getConfig(context, "keys/config.json");
            _appConvertor = new AppPackageConvert();
            // A failed app converter init is only logged; construction continues and later package
            // lookups go through the same converter.
            if (!_appConvertor.Init(mContext,lang)){
                LogPrint.e("VASDK-Nlu_intent match init", String.format("Init app entity fail"));
            }
        }

    }

    /**
     * Keeps the rules for which IntentRule.match_entitys accepts the given word set, preserving
     * their order.
     */
    private ArrayList<IntentRule> filterIntentRules(ArrayList<IntentRule> intentRules, HashSet<String> text) {
        ArrayList<IntentRule> newIntentRules = new ArrayList<>();
        for(IntentRule r:intentRules){
            if(r.match_entitys(text)){
                newIntentRules.add(r);
            }
        }
        return newIntentRules;
    }

    /**
     * Splits on runs of spaces, commas, periods and question marks: "call mum, now?" gives
     * {"call","mum","now"}; a leading separator adds an empty string.
     */
    public static HashSet<String> getKeywords(String query){
        HashSet<String> keywords = new HashSet<String>();
        String[] query_s= query.split("( |,|\\.|\\?)+");
        for(String kw: query_s){
            keywords.add(kw);
        }
        return keywords;
    }

    /**
     * Each slot becomes [type, entity text], plus the package name for AppName when the converter
     * finds one; the intent must have an entry with "domain" and "action" in intent_config.
     */
    public RegexParseResult get_intent(String intent, Map<String, String> entity_map, int score, String query) {
        ArrayList<ArrayList<String>> slots = new ArrayList<ArrayList<String>>();
        for (String key : entity_map.keySet()) {
            ArrayList<String> list = new ArrayList<>();
            String k = entity_map.get(key).toString();
            list.add(k);
            list.add(key);
            if (k.equals("AppName")) {
                // Only the second element of the returned pair, the package name, is used, and it
                // is added only when not null.
                Object app_pack = this._appConvertor.GetAppPackageNameWithNorm(query,key, false).second;
                if(app_pack != null){
                    list.add((String) app_pack);
                }
            }
            slots.add(list);

        }
        String domain = intent_config.get(intent).getAsJsonObject().get("domain").getAsString();
        String intent_v  = intent_config.get(intent).getAsJsonObject().get("action").getAsString();
        return new RegexParseResult(domain, intent, intent_v, slots, score);
    }

    public RegexParseResult match(String query, List<Map<String, String>> combine_dic_entity_list, String lang, String app_name) {
        if (lang.equals("hs")){
            intent_entity = hausa_intent_entity;
            int max_ratio = 0;
            String r_intent = "";
            Map<String, String> r_slots = new HashMap<>();

            // also try matching with no slots at all
            Map<String, String> tmp = new HashMap<>();
            // Added to the caller's list, so a match also with no slots is scored and the caller's
            // list grows by one empty map.
            combine_dic_entity_list.add(tmp);

            // The map values are type names; lowercased, together with the query's words, they
            // decide which rules are scored.
            HashSet<String> textValues = new HashSet<>();
            for(Map<String, String> m:combine_dic_entity_list){
                textValues.addAll(m.values());
            }
            HashSet<String> newTextValues = new HashSet<>();
            for(String v:textValues){
                newTextValues.add(v.toLowerCase());
            }
            newTextValues.addAll(this.getKeywords(query));
            ArrayList<IntentRule> newintent_entity = filterIntentRules(this.intent_entity, newTextValues);
            for(Map<String, String> entity_map: combine_dic_entity_list){
                // Each slot map starts again from the original query with "'s" removed.
                String new_query = query.replace("'s","");
                // replace entity text by "(type)" placeholders; some types only as whole words
                for(String key:entity_map.keySet()){
                    // Ordinal, phone number and person index texts are replaced only as whole
                    // space-separated tokens equal to the lowercased text, e.g. "call 2" with
                    // {"2":"PhoneNum"} becomes " call (phonenum)".
                    if(entity_map.get(key).toString().equals("GenericOrdinalNum")||entity_map.get(key).toString().equals("PhoneNum")||entity_map.get(key).toString().equals("PersonIndex")){

                        String[] newquery_list = new_query.split(" ");

                        for (int i =0; i< newquery_list.length;i++ ){
                            if(newquery_list[i].equals(key.toLowerCase())){
                                newquery_list[i] ="("+entity_map.get(key).toString().toLowerCase()+")";
                            }
                        }

                        // The rebuilt query starts with a space because each token is prefixed
                        // with one.
                        new_query = "";

                        for (String p:newquery_list){
                            new_query = new_query + " " + p;
                        }
                    }
                    else {
                        // Other types replace every occurrence of the lowercased text, even inside
                        // longer words.
                        new_query = new_query.replace(key.toLowerCase(), "("+entity_map.get(key).toString().toLowerCase()+")");
                    }

                }
                for(IntentRule ir:newintent_entity){
                    String c_rul = ir.getRule();
                    // Quotes are stripped from the rule, and both sides are lowercased before
                    // scoring.
                    int ratio = fuzzySearch_rep.ratio(new_query.toLowerCase(), c_rul.replace("\"","").toLowerCase());
                    // A strictly higher score wins; an equal score switches only to a slot map
                    // with more entries, so earlier candidates win otherwise.
                    if (ratio > max_ratio) {
                        max_ratio = ratio;
                        r_intent = ir.getIntent();
                        r_slots = entity_map;
                    } else if (ratio == max_ratio) {
                        if (entity_map.size()> r_slots.size()){
                            r_slots = entity_map;
                            r_intent = ir.getIntent();
                        }
                    }
                }
            }

            // The best score must exceed 75; app_name is what get_intent receives as the query for
            // package lookup.
            if (max_ratio>75){
                RegexParseResult regexParseResult = get_intent(r_intent, r_slots, max_ratio, app_name);
                return regexParseResult;
            }
            else {
                return null;
            }


        }

        // Every lang other than "hs" ends here with no match.
        return null;

    }

}
