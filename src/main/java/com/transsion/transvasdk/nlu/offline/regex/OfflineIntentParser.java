/*
 * Matches text against regex rules loaded from JSON and returns each rule hit as a
 * RegexParseResult with its slot values. Init or initRules must run before DoParse or
 * get_rules_by_name. They set the replacement map first, because _load_rules rewrites each rule
 * string through it, and then build RuleObj instances, compile them with make_pattern and sort
 * them by descending priority. DoParse walks the rules in that order and records every rule whose
 * pattern is found in the text, so callers receive all matches, highest priority first.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class OfflineIntentParser {
    /**
     * Orders rules by descending priority. Collections.sort is stable, so rules of equal priority
     * keep their order from the config.
     */
    public class SortByPriority implements Comparator<RuleObj> {
        @Override
        public int compare(RuleObj a, RuleObj b) {
            return (b.priority - a.priority);
        }
    }

    private List<RuleObj> _rules;
    private Map<String, String> _replace_pattern_map;

    public OfflineIntentParser() {
        _rules = null;
        _replace_pattern_map = null;
    }

    /**
     * Applies each from-to literal replacement in turn with String.replace, in HashMap iteration
     * order, so an earlier replacement's output can be changed by a later one.
     */
    private String _do_replace(String _pattern) {
        for (String object : _replace_pattern_map.keySet()) {
            _pattern = _pattern.replace(object, _replace_pattern_map.get(object));
        }

        return _pattern;
    }

    /**
     * Each array element must be an object with string from and to fields. A repeated from keeps
     * its last to.
     */
    private Map<String, String> _load_replace_patterns(JsonArray pjson_array) {
        HashMap<String, String> _pattern_map = new HashMap<String, String>();

        for( JsonObject pjson : (Iterable<JsonObject>) (Iterable) pjson_array) {
            _pattern_map.put(pjson.get("from").getAsString(), pjson.get("to").getAsString());
        }

        return _pattern_map;
    }

    /**
     * Builds one RuleObj for each entry in every intent's rules array. A missing exact_match
     * defaults to false and a missing priority defaults to 0.
     */
    private List<RuleObj> _load_rules(JsonArray pjson_array) {
        List<RuleObj> tmp_list = new ArrayList<RuleObj>();
        for (JsonElement item : pjson_array) {
            JsonObject iobj = item.getAsJsonObject();
            String domain = iobj.get("domain").getAsString();
            String intention = iobj.get("intent").getAsString();
            String action = iobj.get("action").getAsString();
            ArrayList<String> required_slots = new ArrayList<String>();
            Set<String> required_slot_set = new HashSet<String>();
            Set<String> not_required_slot_set = new HashSet<String>();
            boolean auto_gen_reqslot = false;

            // An explicit required_slots list is used as given. Without it, the required slots are
            // gathered from the slot_name of each rule's args, minus those listed in
            // not_required_slots.
            if (iobj.has("required_slots")) {
                for (JsonElement i : iobj.getAsJsonArray("required_slots")) {
                    required_slot_set.add(i.getAsString());
                    required_slots.add(i.getAsString());
                }
            } else {
                auto_gen_reqslot = true;
                if (iobj.has("not_required_slots")) {
                    for (JsonElement i : iobj.getAsJsonArray("not_required_slots")) {
                        not_required_slot_set.add(i.getAsString());
                    }
                }
            }

            for (JsonElement item_ru : iobj.getAsJsonArray("rules")) {
                JsonObject item_ru_obj = item_ru.getAsJsonObject();
                String pattern_name = item_ru_obj.get("name").getAsString();
                String pattern_value = _do_replace(item_ru_obj.get("rule").getAsString());
                HashMap<String, String> arg_slot_map = new HashMap<String, String>();
                Set<String> auto_gen_slot_set = new HashSet<String>();

                if (item_ru_obj.has("args")) {
                    for (JsonElement item_ar : item_ru_obj.getAsJsonArray("args")) {
                        JsonObject item_ar_obj = item_ar.getAsJsonObject();
                        String arg_name = item_ar_obj.get("name").getAsString();
                        String slot_name = item_ar_obj.get("slot_name").getAsString();

                        // auto_gen_slot_set is fresh for each rule, so duplicates are avoided only
                        // within one rule. The one required_slots list is passed to every RuleObj
                        // of this entry and keeps receiving names from later rules.
                        if (auto_gen_reqslot && !auto_gen_slot_set.contains(slot_name)) {
                            auto_gen_slot_set.add(slot_name);
                            if (!not_required_slot_set.contains(slot_name)) {
                                required_slots.add(slot_name);
                            }
                        }
                        // Several args may map to one slot, and a repeated arg name keeps its last
                        // slot.
                        arg_slot_map.put(arg_name, slot_name);
                    }
                }

                boolean exact_match = item_ru_obj.has("exact_match") ? item_ru_obj.get("exact_match").getAsBoolean() : false;
                int priority = item_ru_obj.has("priority") ? item_ru_obj.get("priority").getAsInt() : 0;
                RuleObj rule = new RuleObj(pattern_name, domain, intention, action, pattern_value, arg_slot_map, required_slots, exact_match, priority);
                rule.make_pattern();
                tmp_list.add(rule);
            }

        }

        Collections.sort(tmp_list, new SortByPriority());
        return tmp_list;
    }

    /**
     * Returns null for empty text, and otherwise a list that may be empty. Each slot value is
     * trimmed, and unmatched groups and values left empty by trimming are dropped, so every stored
     * pair has a non-empty value.
     */
    public List<RegexParseResult> DoParse(String parsed_text) {
        List<RegexParseResult> parse_results = new ArrayList<RegexParseResult>();

        if (parsed_text.length() == 0) {
            System.out.println("invalid parsed text:" + parsed_text);
            return null;
        }

        for (RuleObj rule : this._rules) {
            // find searches anywhere in the text, so a rule matches part of the input unless its
            // pattern is anchored.
            Matcher mm = rule.pattern.matcher(parsed_text);
            if (mm.find()) {
                ArrayList<ArrayList<String>> slot_values = new ArrayList<ArrayList<String>>();
                for (String named_group : rule.named_group_to_slot_name.keySet()) {
                    String sltval = mm.group(named_group);
                    if (sltval != null) {
                        sltval = sltval.trim();
                    }
                    if (sltval != null) {
                        ArrayList<String> pair_obj = new ArrayList<String>();
                        String slot_name = rule.named_group_to_slot_name.get(named_group);

                        pair_obj.add(slot_name);
                        pair_obj.add(sltval);
                        if(!sltval.equals("")){
                            slot_values.add(pair_obj);
                        }
                    }
                }

                RegexParseResult parse_result = new RegexParseResult(rule.domain, rule.intent, rule.action, slot_values, rule.exact_match);
                parse_result.setQuery(parsed_text);
                parse_results.add(parse_result);
            }
        }

        return parse_results;
    }

    /**
     * Reads the optional replace_pattern array first and then offline_rules. If offline_rules is
     * absent, any previously loaded rules are kept. Returns false when the rule list ends up null
     * or empty.
     */
    public boolean Init(JsonObject root) {
        if (root.has("replace_pattern")) {
            _replace_pattern_map = _load_replace_patterns(root.getAsJsonArray("replace_pattern"));
        } else {
            _replace_pattern_map = new HashMap<String, String>();
        }

        if (root.has("offline_rules")) {
            _rules = _load_rules(root.getAsJsonArray("offline_rules"));
        }

        if (_rules == null || _rules.size() == 0) {
            System.out.println("no valid regex found in config file");
            return false;
        }
        return true;
    }

    /**
     * Selects rules by their intent, not their pattern name, and keeps priority order.
     */
    public List<RuleObj> get_rules_by_name(String rule_name) {
        List<RuleObj> ret = new ArrayList<RuleObj>();
        for (RuleObj rule : this._rules) {
            if (rule.intent.equals(rule_name)) {
                ret.add(rule);
            }
        }
        return ret;
    }

    /**
     * Loads rules from a bare array with no replacement patterns, replacing both the earlier map
     * and the earlier rules.
     */
    public boolean initRules(JsonArray arrayOfJson) {
        _replace_pattern_map = new HashMap<String, String>();
        _rules = _load_rules(arrayOfJson);
        if (_rules == null || _rules.size() == 0) {
            System.out.println("no valid regex found in config file");
            return false;
        }
        return true;
    }

}
