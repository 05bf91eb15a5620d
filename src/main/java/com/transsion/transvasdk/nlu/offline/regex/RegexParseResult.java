/*
 * Holds one intent parse: its domain, intent, action, slots as key/value pairs, a score kept on a
 * 0–100 scale, and a tag naming the stage that produced it. The slot keys are checked against
 * RuleObj required-slot lists, either to find the next missing slot or to decide whether any rule
 * is fully satisfied. The whole object can be dumped as readable text or serialized to JSON with
 * Gson.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RegexParseResult {

    String domain;
    String intent;
    /**
     * Each inner list is read as [slot key, slot value]; index 0 is the key used by the
     * required-slot checks and index 1 is the value that ToString prints.
     */
    ArrayList<ArrayList<String>>  slot_values;
    String action;
    String query = "";
    /**
     * Stored in percent units; getScore divides by 100, so the default of 100 reads back as 1.0.
     */
    float score;
    boolean require_exact_match = false;
    /**
     * Defaults to "regex"; setDealby replaces it with the name of whatever stage handled the
     * query.
     */
    String deal_by = "regex";

    /**
     * The score defaults to 100 and require_exact_match stays false.
     */
    public RegexParseResult(String domain, String intent, String action, ArrayList<ArrayList<String>> slot_values) {
        this.domain = domain;
        this.intent = intent;
        this.slot_values = slot_values;
        this.action = action;
        this.score = 100;
    }

    public RegexParseResult(String domain, String intent, String action, ArrayList<ArrayList<String>> slot_values, boolean require_exact_match) {
        this.domain = domain;
        this.intent = intent;
        this.action = action;
        this.slot_values = slot_values;
        this.require_exact_match = require_exact_match;
        this.score = 100;
    }

    /**
     * The int score is taken in percent units, so 80 makes getScore return 0.8.
     */
    public RegexParseResult(String domain, String intent, String action, ArrayList<ArrayList<String>> slot_values, int score) {
        this.domain = domain;
        this.intent = intent;
        this.action = action;
        this.slot_values = slot_values;
        this.score = score;
    }

    /**
     * Expects slot_values to be non-null and every pair to have at least two elements, since
     * get(1) is read for each one.
     */
    public String ToString()
    {
        String info = "domain: " + this.domain + "\n";
        info = info + "intent: " + this.intent + "\n";
        info = info + "slot infos:\n";
        for(ArrayList<String> slot_value : this.slot_values)
            info = info + "\tkey: " + slot_value.get(0) + "\tvalue: " + slot_value.get(1) + "\n";
        info = info + "require exact match:" + this.require_exact_match + "\n";
        return info;
    }

    public String getDealBy(){
        return deal_by;
    }

    public String getDomain() {
        return domain;
    }

    public String getIntent() {
        return intent;
    }
    public String getQuery() {
        return query;
    }

    public float getScore() {
        // Converts the stored percent value to a 0–1 fraction.
        return score/100.0f;
    }

    public ArrayList<ArrayList<String>> getSlot_values() {
        return slot_values;
    }
    /**
     * Returns the first name in rule.slots_required, in list order, that no slot key matches
     * exactly, or null when all are present. Alternatives separated by '|' are not split here,
     * unlike in is_all_slot_filled.
     */
    public String get_next_required_unfilled_slot(RuleObj rule){
        HashSet<String> slot_key = new HashSet<String>();
        for(ArrayList<String> slot_value : this.slot_values)
            slot_key.add(slot_value.get(0));
        for(String slot_required : rule.slots_required){
            if(!slot_key.contains(slot_required)){
                return slot_required;
            }
        }
        return null;
    }

    public boolean get_require_exact_match() {
        return require_exact_match;
    }

    /**
     * Returns true as soon as one rule has every required entry satisfied by at least one of its
     * alternatives. A rule with an empty required list passes at once, and an empty rule list
     * gives false. Example: required ["city|place", "date"] with slot keys {place, date} returns
     * true.
     */
    public boolean is_all_slot_filled(List<RuleObj> rules)
    {
        HashSet<String> slot_key = new HashSet<String>();
        for(ArrayList<String> slot_value : this.slot_values)
            slot_key.add(slot_value.get(0));

        boolean ret = false;
        for(RuleObj rule : rules){
            ret = true;
            // each required entry may list alternatives separated by '|'
            for(String one_slot_required : rule.slots_required)
            {
                boolean all_fail = true;
                for(String each_slot_required : one_slot_required.split("\\|")) {
                    each_slot_required = each_slot_required.trim();
                    if((each_slot_required != "") && slot_key.contains(each_slot_required)){
                        all_fail = false;
                        break;
                    }
                }
                if(all_fail){
                    ret = false;
                    break;
                }
            }
            if(ret) return true;
        }
        return false;
    }



    public void setDealby(String deal_by){this.deal_by=deal_by;}

    public void setDomain(String domain){this.domain=domain;}

    public void setIntent(String intent) {
        this.intent=intent;
    }

    public void setQuery(String query) {this.query = query;}

    /**
     * Stored as given in the same percent units the constructors use, so passing 1.0 makes
     * getScore return 0.01; a null argument throws on unboxing.
     */
    public void setScore(Float score)
    {
        this.score = score;
    }

    public void set_slot_values(ArrayList<ArrayList<String>> slot_values) {
        this.slot_values = slot_values;
    }

    public String toJson(){

        Gson gson =  new Gson ();
        // Gson writes the fields under their own names, so the JSON keys are slot_values,
        // require_exact_match, deal_by and so on, and score appears in percent units.
        String j = gson.toJson(this);
        return j;

    }

}
