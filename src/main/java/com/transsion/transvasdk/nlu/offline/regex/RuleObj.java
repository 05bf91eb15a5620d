/*
 * Describes one regex rule: the pattern text, the domain, intent and action it yields, the map
 * from named capture groups to slot names, the slots that must be filled, an exact-match flag and
 * a priority. The pattern field stays null until make_pattern compiles the rule text.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class RuleObj {
    
    String name;
    String domain;
    String intent;
    String action;
    String rule;
    Pattern pattern;
    Map<String, String> named_group_to_slot_name;
    List<String> slots_required;
    boolean exact_match;
    int priority;

    public RuleObj(String name, String domain, String intent, String action, String rule, Map<String, String> named_group_to_slot_name, List<String>slots_required, boolean exact_match, int priority) {
        this.name = name;
        this.domain = domain;
        this.intent = intent;
        this.action = action;
        this.rule = rule;
        this.named_group_to_slot_name = named_group_to_slot_name;
        this.slots_required = slots_required;
        this.exact_match = exact_match;
        this.priority = priority;
    }

    public void make_pattern(){
        // MULTILINE lets ^ and $ match at each line break, and CASE_INSENSITIVE ignores letter
        // case.
        this.pattern = Pattern.compile(this.rule, (Pattern.MULTILINE | Pattern.CASE_INSENSITIVE));
    }
}
