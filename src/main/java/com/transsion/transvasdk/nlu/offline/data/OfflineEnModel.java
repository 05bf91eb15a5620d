/*
 * Runs the on-device NLU engine on English text and turns its top intent into a RegexParseResult,
 * guided by the offline_rules in en/config_slots.json. Candidate slots come from TimeProcess and
 * Entity_extract. Slots are kept only when the matching rule lists them as optional. Non-clock
 * results are then normalised through get_values, while Clock-domain, Generic_Duration and
 * Generic_Time results have time entities re-extracted under per-intent filters. Confidence below
 * 0.8 yields null, and a confident intent with no matching rule yields an "other" result.
 */
package com.transsion.transvasdk.nlu.offline.data;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.NLUInferenceResult;
import com.transsion.transvasdk.nlu.NLUModelExecutor;
import com.transsion.transvasdk.nlu.core.Entity_extract;
import com.transsion.transvasdk.nlu.offline.process.TimeProcess;
import com.transsion.transvasdk.nlu.offline.process.WordsMatching;
import com.transsion.transvasdk.nlu.offline.regex.CPair;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;

import java.util.ArrayList;

public class OfflineEnModel {
    private WordsMatching wordsMatching;
    private Entity_extract entity_extract;
    private TimeProcess timeProcess;
    /**
     * Slot-rule config whose offline_rules array drives OfflineModelInference.
     */
    private JsonObject config;
    /**
     * Obtains the "en" extractors and loads the slot rules once, so every inference reuses them.
     */
    public OfflineEnModel(Context context) {
        this.entity_extract = Entity_extract.getInstance(context, "en");
        this.timeProcess = TimeProcess.getInstance(context, "en");
        this.config = DataFactory.getConfig(context, DataFactory.CONFIG_slots_NAME);

    }

    /**
     * Returns null when the engine gives no usable output, when confidence is below 0.8, or when
     * the required slots cannot be confirmed.
     */
    public RegexParseResult OfflineModelInference(String text) {
        NLUInferenceResult execute = NLUModelExecutor.nluEngineInference(text);
        // All three arrays must be non-empty even though only index 0 of each is read.
        if (
                execute == null ||
                execute.mIntent.length == 0 ||
                execute.mEntities.length == 0 ||
                execute.mIntent_confidences.length == 0
        ){
            return null;
        }

        String  intent1 = execute.mIntent[0];
        String entity = execute.mEntities[0];
        float conf = execute.mIntent_confidences[0];
        // Time slots come first in the merged list, followed by the entity pairs.
        ArrayList<CPair<String, String>> time_slots = timeProcess.get_slots(text);
        ArrayList<CPair<String, String>> baidu_slots = entity_extract.get_entity_pairs_with_regular(text, "en");
        time_slots.addAll(baidu_slots);
        // Rules are scanned in order and every path inside a matching rule returns, so the first
        // rule whose intent matches and that has optional_slots decides the result. Every rule
        // must have domain, intent and action fields, because they are read before the match test.
        for (JsonElement e : config.get("offline_rules").getAsJsonArray()) {
            ArrayList<String> optional_slots = new ArrayList<String>();
            ArrayList<ArrayList<String>> slot_info = new ArrayList<ArrayList<String>>();


            String domain = e.getAsJsonObject().get("domain").getAsString();
            String intent = e.getAsJsonObject().get("intent").getAsString();
            String response = e.getAsJsonObject().get("action").getAsString();
            // Intents are compared case-insensitively; a rule without optional_slots is never
            // chosen.
            if (intent.toLowerCase().equals(intent1.toLowerCase())&
                    e.getAsJsonObject().has("optional_slots")) {
                e.getAsJsonObject().get("optional_slots").getAsJsonArray();
                for (JsonElement e_slot : e.getAsJsonObject().get("optional_slots").getAsJsonArray()) {
                    optional_slots.add(e_slot.getAsString().toLowerCase());
                }
                // Names are compared lowercased, but each kept pair keeps the extractor's original
                // casing.
                for (CPair<String, String> slot : time_slots) {
                    if (optional_slots.contains(slot.first.toLowerCase())) {
                        ArrayList<String> tmp_slot = new ArrayList<String>();
                        tmp_slot.add(slot.first);
                        tmp_slot.add(slot.second);
                        slot_info.add(tmp_slot);
                    }
                }

                RegexParseResult parseResult = new RegexParseResult(domain, intent, response, slot_info, false);
                parseResult.setQuery(text);
                parseResult.setScore(conf);
                // The threshold is applied only after a rule has matched: confidence 0.75 gives
                // null here, while 0.8 passes.
                if(conf < 0.8){
                    return null;
                }
                // Non-clock results, meaning any domain other than Clock and any intent other than
                // Generic_Duration or Generic_Time, are normalised through get_values.
                if (!(parseResult.getDomain().equals("Clock") || parseResult.getIntent().equals("Generic_Duration") || parseResult.getIntent().equals("Generic_Time")))
                {
                    ArrayList<ArrayList<String>> slots = parseResult.getSlot_values();
                    slots = get_values(slots);
                    if(slots.size() > 0) {
                        parseResult.set_slot_values(slots);
                        return parseResult;
                    }else{
                        // If no slot survives normalisation, the result is kept only when the rule
                        // listed no optional slots at all.
                        if (optional_slots.size() == 0){
                            return parseResult;
                        }else{
                            return null;
                        }
                    }
                }else{
                    // Clock-type results discard the earlier slots and rebuild them from a fresh
                    // extraction.
                    String intent2 = parseResult.getIntent().toString();
                    ArrayList<ArrayList<String>> slots = new ArrayList<ArrayList<String>>();
                    // Apostrophes become spaces and then "o clock" is restored, so "5 o'clock"
                    // survives while "today's" becomes "today s" before time parsing.
                    String  t_text = parseResult.getQuery().replace("'", " ");
                    t_text = t_text.replace("o clock", "o'clock");
                    ArrayList<CPair<String, String>> ent = timeProcess.get_slots(t_text);
                    ArrayList<CPair<String, String>> ent1 = entity_extract.get_entity_pairs(parseResult.getQuery(), "en");
                    // From the general entity pairs, only location, alarm type, ordinal and "all"
                    // entities are added to the time entities.
                    for (CPair<String, String> MY_CPair : ent1) {
                        if (MY_CPair.first.toString().toLowerCase().equals("location") || MY_CPair.first.toString().toLowerCase().equals("alarmtype") || MY_CPair.first.toString().toLowerCase().equals("genericordinalnum") || MY_CPair.first.toString().toLowerCase().equals("genericall")) {
                            ent.add(MY_CPair);
                        }
                    }
                    // An AlarmType entity makes Clock_AlarmSet drop date slots.
                    Boolean alarm_flag = false;
                    for(CPair<String, String> t_entity : ent){
                        if(t_entity.first.toString().toLowerCase().equals("alarmtype")){
                            alarm_flag = true;
                        }
                    }
                    ArrayList<String> list_entity = new ArrayList<String>();
                    // Each intent keeps only its own whitelist of entity types; intents not named
                    // below collect no slots.
                    for (CPair<String, String> slot1 : ent) {
                        String first = slot1.first.toString().toLowerCase();
                        if(intent2.equals("Clock_AlarmUnset") && (first.equals("time") || first.equals("date") || first.equals("genericordinalnum") || first.equals("genericall"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add(slot1.first);
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add(slot1.first);
                        }else if(intent2.equals("Clock_AlarmDelete") && (first.equals("time") || first.equals("date") || first.equals("genericordinalnum") || first.equals("genericall"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add(slot1.first);
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add(slot1.first);
                        }else if(intent2.equals("Clock_AlarmCheck") && (first.equals("time") || first.equals("date"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add(slot1.first);
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add(slot1.first);
                        }else if(intent2.equals("Clock_AlarmSet") && (first.equals("alarmtype") || first.equals("time") || first.equals("date"))){
                            // With an alarm type present, a date is skipped, e.g. "weekday" with
                            // "monday" keeps only the alarm type.
                            if (first.equals("date") && alarm_flag){
                                continue;
                            }
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add(slot1.first);
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add(slot1.first);
                        }else if(intent2.equals("Clock_TimerSet") && (first.equals("duration"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add(slot1.first);
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add(slot1.first);
                        }else if (intent2.equals("Generic_Duration") && (first.equals("duration"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add("GenericDuration");
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add("GenericDuration");
                        }else if (intent2.equals("Generic_Time") && (first.equals("time"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add("TimeEnt");
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add("TimeEnt");
                        }else if (intent2.equals("Clock_TimeGet")){
                            // For Clock_TimeGet, a location marks the result unsupported instead
                            // of adding a slot, but later time entities are still collected.
                            if (first.equals("location")){
                                parseResult.setDomain("unsupported");
                                parseResult.setIntent("unsupported");
                            }else if (first.equals("time")){
                                ArrayList<String> tmp_slot = new ArrayList<String>();
                                tmp_slot.add(slot1.first);
                                tmp_slot.add(slot1.second);
                                slots.add(tmp_slot);
                                list_entity.add(slot1.first);
                            }
                        }else if (intent2.equals("Clock_DateGet") && (first.equals("date") || first.equals("location"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add(slot1.first);
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add(slot1.first);

                        }else if (intent2.equals("Clock_AlarmEnable") && (first.equals("date") || first.equals("time"))){
                            ArrayList<String> tmp_slot = new ArrayList<String>();
                            tmp_slot.add(slot1.first);
                            tmp_slot.add(slot1.second);
                            slots.add(tmp_slot);
                            list_entity.add(slot1.first);
                        }
                    }
                    // The result is accepted if the earlier slot list was empty, or if any earlier
                    // slot is matched by the new names, with Time or Date also matched by a new
                    // Time, Date or AlarmType. These name checks are case-sensitive.
                    Boolean has_slot = false;
                    ArrayList<ArrayList<String>> source_slots = parseResult.getSlot_values();
                    if(source_slots.size() == 0){
                        has_slot = true;
                    }
                    for(ArrayList<String> slot : source_slots){
                        String slot_name1 = slot.get(0).toString();
                        // Example: earlier ["Time","7 am"] and new names ["Date"] give true;
                        // earlier ["Duration", ...] and new names ["GenericDuration"] give false.
                        if ((slot_name1.equals("Time") || slot_name1.equals("Date")) && (list_entity.contains("Time") || list_entity.contains("Date") || list_entity.contains("AlarmType")) ){
                            has_slot = true;
                        }else if(list_entity.contains(slot_name1)){
                            has_slot = true;
                        }
                    }
                    // On acceptance the rebuilt slots replace the earlier ones.
                    if (has_slot) {
                        parseResult.set_slot_values(slots);
                        return parseResult;
                    } else {
                        return null;
                    }
                }
            }
        }
        // No rule matched: at 0.8 or above an "other" result with no slots and an empty action is
        // returned, below it null.
        if(conf >= 0.8) {
            ArrayList<ArrayList<String>> slots = new ArrayList<ArrayList<String>>();
            return new RegexParseResult("other", "other", "", slots, false);
        }else{
            return null;
        }
    }

    /**
     * Ignores its argument and always returns 0.
     */
    public int done1(String text){
        return 0;
    }
    /**
     * Re-extracts each slot value into concrete entities, so one input slot can become zero, one
     * or several output slots. Each slot must have a name at index 0 and a value at index 1.
     */
    public ArrayList<ArrayList<String>> get_values(ArrayList<ArrayList<String>> slots) {
        ArrayList<ArrayList<String>> ret = new ArrayList<>();
        for (ArrayList<String> slot : slots){
            // Numeric, phone, frequency, ordinal, "all" and person-index slots are copied through
            // unchanged without re-extraction.
            if (slot.get(0).equals("GenericIntNum") || slot.get(0).equals("PhoneNum") || slot.get(0).equals("GenericIntNum") || slot.get(0).equals("PhoneNumberEnt") || slot.get(0).equals("GenericNumber")  || slot.get(0).equals("GenericAll") || slot.get(0).equals("GenericOrdinalNum")|| slot.get(0).equals("FmFrequency") || slot.get(0).equals("PersonIndex")){
                ret.add(slot);
            }else {
                // Example: ["Artist","adele"] stays only if the extractor returns an Artist entity
                // for "adele"; if it returns nothing, the slot is dropped.
                ArrayList<CPair<String, String>> entities = entity_extract.get_entity_pairs(slot.get(1), "en");
                if (entities.size() > 0){
                    for(CPair<String, String> entity: entities){
                        ArrayList<String> entity_slot= new ArrayList<>();
                        // The two combined slot names accept several entity types; any other slot
                        // keeps only entities whose name equals the slot name exactly.
                        if(slot.get(0).toString().toLowerCase().equals("mussicandalbum") && (entity.first.equals("MusicName") || entity.first.equals("Album") || entity.first.equals("MusicMode"))) {
                            entity_slot.add(entity.first);
                            entity_slot.add(entity.second);
                            ret.add(entity_slot);
                        }else if(slot.get(0).toString().toLowerCase().equals("artistandband") && (entity.first.equals("Artist") || entity.first.equals("Band") || entity.first.equals("MusicMode") || entity.first.equals("Style"))) {
                            entity_slot.add(entity.first);
                            entity_slot.add(entity.second);
                            ret.add(entity_slot);
                        }else if(slot.get(0).equals(entity.first)){
                            entity_slot.add(entity.first);
                            entity_slot.add(entity.second);
                            ret.add(entity_slot);
                        }
                    }
                }
            }
        }
        return ret;
    }
}
