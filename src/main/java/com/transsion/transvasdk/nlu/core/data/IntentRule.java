/*
 * Loads intent rules from a JSON object keyed by intent name and checks whether a set of words
 * covers a rule's keywords. parseJsonObj walks each intent's array and builds one IntentRule per
 * rule string. For each rule it uses splitRuleWords and stripWord to cut the keyword list down to
 * the words the rule text itself contains. match_entitys then tests a rule's kept keywords against
 * a set of words the caller supplies.
 */
package com.transsion.transvasdk.nlu.core.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;

public class IntentRule {

    String rule;
    String intent;
    /**
     * A set, so a keyword listed twice is stored once and getEntitySize counts it once.
     */
    HashSet<String> keywords = new HashSet<>();

    public IntentRule(String intent, String rule, ArrayList<String> keywords) {
        this.rule = rule;
        this.intent = intent;
        this.keywords.addAll(keywords);
    }

    public static ArrayList<IntentRule> parseJsonObj(JsonObject rule_data) {

        ArrayList<IntentRule> rules = new ArrayList<>();
        // Each key is an intent name whose value must be an array. An element is either an object
        // with "keywords" and "rules" arrays or a bare rule string.
        for (String k : rule_data.keySet()) {
            JsonArray t = rule_data.get(k).getAsJsonArray();
            for (int i = 0; i < t.size(); i++) {

                if (t.get(i) instanceof JsonObject) {

                    JsonObject curs = t.get(i).getAsJsonObject();
                    JsonArray temp = curs.get("keywords").getAsJsonArray();

                    ArrayList<String> temp_keywords = new ArrayList<>();
                    for (int j = 0; j < temp.size(); j++) {
                        // Lowercased so they can be compared with the lowercased words from
                        // splitRuleWords.
                        temp_keywords.add(temp.get(j).getAsString().toLowerCase());
                    }

                    JsonArray temp2 = curs.get("rules").getAsJsonArray();
                    for (int j = 0; j < temp2.size(); j++) {
                        String rules_str = temp2.get(j).getAsString();
                        // keep only the keywords that occur in this rule
                        HashSet<String> hs = splitRuleWords(rules_str);

                        // For keywords [ContactPerson, SimCardID] and the rule "call
                        // ${ContactPerson}", the rule words are {call, contactperson}, so only
                        // contactperson is kept for this rule.
                        ArrayList<String> new_temp_keywords = new ArrayList<>();
                        for (String ek : temp_keywords) {
                            if (hs.contains(ek))
                                new_temp_keywords.add(ek);
                        }
                        rules.add(new IntentRule(k, rules_str, new_temp_keywords));
                    }
                } else {
                    // A bare string rule gets no keywords, so match_entitys returns true for it
                    // with any header.
                    String rules_str = t.get(i).getAsString();
                    ArrayList<String> empty = new ArrayList<>();
                    rules.add(new IntentRule(k, rules_str, empty));
                }
            }
        }
        return rules;
    }

    public static HashSet<String> splitRuleWords(String str) {

        str = str.toLowerCase();
        HashSet<String> t = new HashSet<>();
        // Runs of space, comma, parentheses, square brackets and '?' separate words, but '|' and
        // braces do not, so "(call|dial)" yields the single word "call|dial". A leading separator
        // produces an empty piece, which the check below drops.
        String[] ws = str.split("( |,|\\(|\\)|\\[|\\]|\\?)+");

        for (String s : ws) {
            String temp_str = stripWord(s);
            if (!temp_str.equals(""))
                t.add(temp_str);
        }
        return t;
    }

    // Trims leading and trailing characters that are not letters or digits.
    public static String stripWord(String str) {

        if (str.length() == 0) {
            return "";
        }
        // If there is no letter or digit, s stays at the length and e at 0, so s > e and "" is
        // returned. Letters of any script, with their combining marks, are kept. "${contactperson}"
        // becomes "contactperson".
        int s = str.length(), e = 0;
        for (int i = 0; i < str.length(); i++) {
            char t = str.charAt(i);
            int type = Character.getType(t);
            if (Character.isLetterOrDigit(t) || type == Character.NON_SPACING_MARK
                    || type == Character.COMBINING_SPACING_MARK) {
                s = Math.min(s, i);
                e = Math.max(e, i);
            }
        }
        if (s + 1 > e + 1)
            return "";
        return str.substring(s, e + 1);
    }

    public int getEntitySize() {
        return keywords.size();
    }

    public String getIntent() {
        return intent;
    }

    public String getRule() {
        return rule;
    }

    public boolean match_entitys(HashSet<String> header) {

        // Every keyword must be in header. Keywords built by parseJsonObj are lowercase, so header
        // words must be lowercase to match. An empty keyword set returns true.
        for (String k : keywords) {
            if (!header.contains(k)) {
                return false;
            }
        }

        return true;
    }

}
