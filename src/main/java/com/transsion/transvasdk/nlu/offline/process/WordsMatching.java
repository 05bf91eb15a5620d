/*
 * Checks a regex-parsed candidate by re-extracting its slot values and decides whether it is
 * accepted. Clock-domain candidates and the generic time and duration intents take slots from
 * TimeProcess.get_slots plus a few entity types from Entity_extract, filtered per intent. Other
 * candidates copy number-like slots as they are and re-extract the rest from each slot's text.
 * match returns a MatchResult and may rewrite the candidate's intent, domain and slot values in
 * place.
 */
package com.transsion.transvasdk.nlu.offline.process;

import android.content.Context;

import com.transsion.transvasdk.nlu.core.Entity_extract;
import com.transsion.transvasdk.nlu.offline.regex.CPair;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;

import java.util.ArrayList;

public class WordsMatching {
    private Entity_extract entity_extract;
    private TimeProcess timeProcess;

    /**
     * Both helpers come from shared instances. If TimeProcess already exists, the context and
     * language passed here don't change it.
     */
    public WordsMatching(Context context, String language) {
        entity_extract = Entity_extract.getInstance(context, language);
        timeProcess = TimeProcess.getInstance(context, language);
    }

    /**
     * Rebuilds a list of [slot name, text] pairs. Number-like names are copied unchanged. For
     * every other slot the text goes through entity extraction, and only pairs whose type fits the
     * slot are kept, so one slot can become several or be dropped. An empty result makes match
     * reject the candidate.
     */
    public ArrayList<ArrayList<String>> get_values(ArrayList<ArrayList<String>> slot_values) {
        ArrayList<ArrayList<String>> result_slot_values = new ArrayList<ArrayList<String>>();

        for (ArrayList<String> slot : slot_values) {
            if (slot.get(0).equals("GenericIntNum") || slot.get(0).equals("PhoneNum") ||
                    slot.get(0).equals("GenericIntNum") || slot.get(0).equals("PhoneNumberEnt") ||
                    slot.get(0).equals("GenericNumber") ||
                    slot.get(0).equals("GenericAll") || slot.get(0).equals("GenericOrdinalNum") ||
                    slot.get(0).equals("FmFrequency") || slot.get(0).equals("PersonIndex")) {
                result_slot_values.add(slot);
                continue;
            }
            // Extraction uses the "en" language for every slot text.
            ArrayList<CPair<String, String>> emts = entity_extract.get_entity_pairs(slot.get(1), "en");
            if (emts.size() > 0) {
                for (CPair<String, String> emt : emts) {
                    ArrayList<String> temp_slot = new ArrayList<String>();
                    // The two combined slot names are compared in lower case and accept any of
                    // their listed entity types. Every other name must equal the entity type
                    // exactly, case included.
                    if (slot.get(0).toString().toLowerCase().equals("mussicandalbum") && (
                            emt.first.equals("MusicName") || emt.first.equals("Album") ||
                                    emt.first.equals("MusicMode")
                    )) {
                        temp_slot.add(emt.first);
                        temp_slot.add(emt.second);
                        result_slot_values.add(temp_slot);
                    } else if (slot.get(0).toString().toLowerCase().equals("artistandband") && (
                            emt.first.equals("Artist") ||
                                    emt.first.equals("Band") || emt.first.equals("MusicMode") ||
                                    emt.first.equals("Style"))
                    ) {
                        temp_slot.add(emt.first);
                        temp_slot.add(emt.second);
                        result_slot_values.add(temp_slot);

                    } else if (slot.get(0).equals(emt.first)) {
                        temp_slot.add(emt.first);
                        temp_slot.add(emt.second);
                        result_slot_values.add(temp_slot);
                    }
                }
            }

        }
        return result_slot_values;
    }

    /**
     * On rejection the result carries FALSE and an empty domain. On acceptance it carries the
     * candidate's domain as it stands after any rewrite.
     */
    public MatchResult match(RegexParseResult candidate) {
        if (candidate.getIntent().equals("Communication_PhoneDial_ex")) {
            candidate.setIntent("Communication_PhoneDial");
            return new MatchResult(Boolean.TRUE, candidate.getDomain());
        } else if (candidate.getDomain().equals("Launcher")) {
            return new MatchResult(Boolean.FALSE, "");
        } else if (candidate.getDomain().equals("Clock") || candidate.getIntent().equals("Generic_Duration") ||
                candidate.getIntent().equals("Generic_Time")) {
            String cur_intent = candidate.getIntent().toString();
            ArrayList<ArrayList<String>> temp_slot_s = new ArrayList<ArrayList<String>>();

            String query = candidate.getQuery();
            // Apostrophes become spaces and then "o clock" is restored to "o'clock", so "7
            // o'clock" survives while "it's" becomes "it s" before time parsing. The entity
            // extraction below still reads the unmodified query.
            query = query.replace("'", " ").replace("o clock", "o'clock");
            ArrayList<CPair<String, String>> time_slots = timeProcess.get_slots(query);
            ArrayList<CPair<String, String>> entity_slots = entity_extract.get_entity_pairs(candidate.getQuery(), "en");
            // Only location, alarm type, ordinal and GenericAll entities join the time slots, with
            // the type compared in lower case.
            for (CPair<String, String> entity_slot : entity_slots) {
                if (entity_slot.first.toString().toLowerCase().equals("location") || entity_slot.first.toString().toLowerCase().equals("alarmtype")
                        || entity_slot.first.toString().toLowerCase().equals("genericordinalnum")
                        || entity_slot.first.toString().toLowerCase().equals("genericall")) {
                    time_slots.add(entity_slot);
                }
            }

            // An AlarmType anywhere in the query makes Clock_AlarmSet drop its Date slots.
            Boolean hasAlram = false;
            for (CPair<String, String> time_slot : time_slots) {
                if (time_slot.first.toString().toLowerCase().equals("alarmtype")) {
                    hasAlram = true;
                }
            }

            ArrayList<String> slot_names = new ArrayList<String>();
            // Each intent keeps its own slot kinds. Branches that end in an empty statement fall
            // through to the shared add below, continue drops the slot, and the two Generic
            // intents store their slot under a renamed key. Names are compared in lower case but
            // stored as produced.
            for (CPair<String, String> time_slot : time_slots) {
                ArrayList<String> temp_slot = new ArrayList<String>();
                String first = time_slot.first.toString().toLowerCase();
                if (cur_intent.equals("Clock_AlarmUnset") && (first.equals("time") ||
                        first.equals("date") || first.equals("genericordinalnum") || first.equals("genericall"))) {
                    ;
                } else if (cur_intent.equals("Clock_AlarmDelete") && (first.equals("time") ||
                        first.equals("date") || first.equals("genericordinalnum") || first.equals("genericall"))) {
                    ;
                } else if (cur_intent.equals("Clock_AlarmCheck") && (first.equals("time") ||
                        first.equals("date"))) {
                    ;
                } else if (cur_intent.equals("Clock_AlarmSet") && (first.equals("alarmtype") ||
                        first.equals("time") || first.equals("date"))) {
                    if (first.equals("date") && hasAlram) {
                        continue;
                    }
                    ;
                } else if (cur_intent.equals("Clock_TimerSet") && (first.equals("duration"))) {
                    ;
                } else if (cur_intent.equals("Generic_Duration") && (first.equals("duration"))) {

                    temp_slot.add("GenericDuration");
                    temp_slot.add(time_slot.second);
                    temp_slot_s.add(temp_slot);
                    slot_names.add("GenericDuration");
                    continue;
                } else if (cur_intent.equals("Generic_Time") && (first.equals("time"))) {

                    temp_slot.add("TimeEnt");
                    temp_slot.add(time_slot.second);
                    temp_slot_s.add(temp_slot);
                    slot_names.add("TimeEnt");
                    continue;
                } else if (cur_intent.equals("Clock_TimeGet")) {
                    // A location in a time query marks the candidate unsupported, and the location
                    // itself is not kept. A Time slot is still kept.
                    if (first.equals("location")) {
                        candidate.setDomain("unsupported");
                        candidate.setIntent("unsupported");
                        continue;
                    } else if (first.equals("time")) {
                        ;
                    } else {
                        continue;
                    }
                } else if (cur_intent.equals("Clock_DateGet") && (first.equals("date")
                        || first.equals("location"))) {
                    ;
                } else if (cur_intent.equals("Clock_AlarmEnable") && (first.equals("date")
                        || first.equals("time"))) {
                    ;
                } else {
                    continue;
                }
                temp_slot.add(time_slot.first.toString());
                temp_slot.add(time_slot.second);
                temp_slot_s.add(temp_slot);
                slot_names.add(time_slot.first.toString());

            }

            // Accepts when the candidate had no slots, when any of its Time or Date slots finds a
            // kept Time, Date or AlarmType, or when any other slot name is among the kept names,
            // compared exactly. For example, a Clock_TimerSet candidate whose only slot is Time,
            // with only a Duration kept, is rejected.
            Boolean can_match = false;
            ArrayList<ArrayList<String>> cur_s = candidate.getSlot_values();
            if (cur_s.size() == 0) {
                can_match = true;
            }
            for (ArrayList<String> slot : cur_s) {
                String entity = slot.get(0).toString();
                if (entity.equals("Time") || entity.equals("Date")) {
                    if (slot_names.contains("Time") || slot_names.contains("Date") || slot_names.contains("AlarmType")) {
                        can_match = true;
                    }
                } else if (slot_names.contains(entity)) {
                    can_match = true;
                }
            }
            if (can_match) {
                // On success the candidate's slots are replaced by the rebuilt list, which can be
                // empty when the candidate had no slots.
                candidate.set_slot_values(temp_slot_s);
                // The domain is read after the loop, so a Clock_TimeGet query with a location
                // returns "unsupported".
                return new MatchResult(Boolean.TRUE, candidate.getDomain());
            } else {
                return new MatchResult(Boolean.FALSE, "");
            }
        } else {
            // Other domains keep the candidate only if at least one slot survives get_values.
            ArrayList<ArrayList<String>> result_slot_values = get_values(candidate.getSlot_values());
            if (result_slot_values.size() > 0) {
                candidate.set_slot_values(result_slot_values);
                return new MatchResult(Boolean.TRUE, candidate.getDomain());
            } else {
                return new MatchResult(Boolean.FALSE, "");
            }
        }
    }
}
