/*
 * Converts a regex parse result into the dialogue manager's input: intent, domain, original query,
 * score and a slot map keyed "intent.slot". Intent and slot names pass through the given rename
 * tables, and unmapped names are kept as they are. A null parse result yields empty strings, no
 * slots and a score of 0.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.data;

import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;

import java.util.ArrayList;
import java.util.HashMap;

public class DMInput {

    private String _query;

    String _intent;

    String _domain;

    HashMap<String, String> _slots;

    float _socre;

    public DMInput(RegexParseResult res, String ori_query, HashMap<String, String> defIntents, HashMap<String, String> defSlots) {
        _query = "";
        _intent = "";
        _domain = "";
        _slots = new HashMap<String, String>();
        _socre = 0.0f;

        if (res == null) {
            return;
        }

        // The intent is set before the slot loop because slot keys are prefixed with the already
        // mapped intent.
        setIntent(res.getIntent(), defIntents);
        for (ArrayList<String> list : res.getSlot_values()) {
            // Each entry holds the slot name and then its value. For the Launcher domain, an
            // optional non-empty third element is also stored as an "intent.PackageName" slot.
            setSlot(_intent + "." + list.get(0), list.get(1), defSlots);
            if (list.size() == 3 && res.getDomain().equals("Launcher") && !list.get(2).equals("")) {
                setSlot(_intent + ".PackageName", list.get(2), defSlots);
            }
        }
        _domain = res.getDomain();
        _query = ori_query;
        _socre = res.getScore();
    }

    public boolean containSlot(String slot_name) {
        return _slots.containsKey(slot_name);
    }


    public String get_query() {
        return _query;
    }

    public void set_query(String _query) {
        this._query = _query;
    }


    public void setIntent(String user_intent, HashMap<String, String> intents) {
        _intent = intents.containsKey(user_intent) ? intents.get(user_intent) : user_intent;
    }

    public void setSlot(String slot_name, String slot_value, HashMap<String, String> intent_slot_names) {
        String val = intent_slot_names.containsKey(slot_name) ? intent_slot_names.get(slot_name) : slot_name;
        // The first non-empty value wins: a later duplicate only fills a key that is absent or
        // empty.
        if (_slots.getOrDefault(val, "").equals(""))
            _slots.put(val, slot_value);
    }


    public String getIntent() {
        return _intent;
    }

    public String getDomain() {
        return _domain;
    }

    public HashMap<String, String> getSlots() {
        return _slots;
    }

    public String getSlot(String slot_name) {
        return _slots.getOrDefault(slot_name, "");
    }

    public float getScore() {
        return _socre;
    }
}
