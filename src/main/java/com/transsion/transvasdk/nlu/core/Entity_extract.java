/*
 * Finds entity candidates in a query from three sources: per-language regex patterns, a database
 * lookup, and whole-word app names. It removes duplicates from them, and get_entity also expands
 * them into alternative type assignments filtered against the slot lists of offline intents. The
 * constructor loads all patterns, the database helper, the app name converter and the
 * intent-to-slot table once. getInstance keeps one shared instance, so the lang given on first
 * creation is the one the app name converter is initialised with. The deduplication loops can
 * overwrite the value of pairs returned by the sources.
 */
package com.transsion.transvasdk.nlu.core;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.process.AppPackageConvert;
import com.transsion.transvasdk.nlu.offline.regex.CPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Entity_extract {
    private Context mContext;
    /**
     * Each of these maps an entity type name to an array of regex strings; the English set serves
     * every lang other than "hs".
     */
    private JsonObject hausa_regular_entity;
    private JsonObject en_regular_entity;
    private JsonObject config;
    private List<RegexObj> pidgin_regexObjs = new ArrayList<>();
    private List<RegexObj> hausa_regexObjs = new ArrayList<>();
    /**
     * Compiled patterns paired with their type name, scanned in list order by get_regular_entity.
     */
    private List<RegexObj> en_regexObjs = new ArrayList<>();

    private DB_Entity db_Entity;

    private AppPackageConvert app2package;

    // intent name -> slot names allowed for that intent
    private Map<String, List<String>> params = new HashMap<>();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile Entity_extract INSTANCE;
    /**
     * Only AppPackageConvert.Init receives lang; both regex sets and the en/config.json intent
     * rules are loaded whatever lang is.
     */
    public Entity_extract(Context context, String lang) {
        mContext = context;
        hausa_regular_entity = DataFactory.getConfig(context, "hausa/regular.json");
        en_regular_entity = DataFactory.getConfig(context, "en/regular.json");
        config = DataFactory.getConfig(context, "en/config.json");

        for (String key: hausa_regular_entity.keySet()) {
            for (JsonElement e: hausa_regular_entity.get(key).getAsJsonArray()){
                // MULTILINE lets ^ and $ anchor at line breaks, and CASE_INSENSITIVE makes a
                // pattern match regardless of the query's case.
                Pattern pattern = Pattern.compile(e.getAsString(), Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                this.hausa_regexObjs.add(new RegexObj(key, pattern));
            }
        }
        for (String key: en_regular_entity.keySet()) {
            for (JsonElement e: en_regular_entity.get(key).getAsJsonArray()){
                Pattern pattern = Pattern.compile(e.getAsString(), Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                this.en_regexObjs.add(new RegexObj(key, pattern));
            }
        }
        this.db_Entity= new DB_Entity(context);
        this.app2package  = new AppPackageConvert();
        this.app2package.Init(context, lang);
        // Each offline rule names an intent and rules whose optional "args" carry slot names;
        // entries that repeat an intent reuse and extend the list already stored for it.
        for (JsonElement e: config.get("offline_rules").getAsJsonArray()) {
            String intent = e.getAsJsonObject().get("intent").getAsString();
            List<String> slots = new ArrayList<>();
            if(this.params.keySet().contains(intent)){
                slots = this.params.get(intent);
            }
            for (JsonElement r: e.getAsJsonObject().get("rules").getAsJsonArray()) {
                if(r.getAsJsonObject().keySet().contains("args")){
                    for(JsonElement d: r.getAsJsonObject().get("args").getAsJsonArray()){
                        String slotname = d.getAsJsonObject().get("slot_name").getAsString();
                        if (!slots.contains(slotname)){
                            slots.add(slotname.toLowerCase());
                        }
                    }
                }
            }
            // Music play also accepts these slot types even when no rule arg names them; they are
            // appended once per config entry for this intent.
            if(intent.equals("Audio_MusicPlay"))
            {
                slots.add("musicname");
                slots.add("album");
                slots.add("artist");
                slots.add("band");
                slots.add("playlist");
            }
            this.params.put(intent, slots);
        }
    }

    /**
     * The query is split on single spaces and each token is compared case-sensitively with each
     * known app name, so a name containing a space can never match; lang is not used.
     */
    public ArrayList<CPair<String, String>> get_app_entity(String query, String lang)
    {
        ArrayList<CPair<String, String>> entity_list = new ArrayList<>();
        List<String> app_niks = this.app2package.GetWholeAppNames();
        for(String app_nik: app_niks){
            List<String> words = Arrays.asList(query.split(" "));
            if(words.contains(app_nik)){
                CPair<String, String> cPair = new CPair<>("AppName", app_nik);
                entity_list.add(cPair);
            }
        }
        return entity_list;
    }
    public ArrayList<CPair<String, String>> get_db_entity(String query, String lang){
        return this.db_Entity.get_entity(query, lang);
    }

    /**
     * Returns alternative slot maps (entity text to type). For example, "spotify" found as AppName
     * gives two maps, {"spotify":"AppName"} and {}, and each map is kept only if one intent
     * accepts all its types. An empty query result yields an empty list.
     */
    public List<Map<String, String>> get_entity(String query, String lang)
    {
        ArrayList<CPair<String, String>> entity_list = get_regular_entity(query, lang);
        ArrayList<CPair<String, String>> db_entity_list = get_db_entity(query, lang);
        ArrayList<CPair<String, String>> app_entity_list = get_app_entity(query, lang);
        entity_list.addAll(db_entity_list);
        entity_list.addAll(app_entity_list);

        // For the same type (ignoring case), a candidate contained in an already kept value is
        // dropped. A candidate that contains a kept value replaces that value if its lowercased
        // text occurs in the query as given. E.g. kept "love" then "love story" in "play love
        // story" leaves "love story".
        ArrayList<CPair<String, String>> unique_entity_list = new ArrayList<>();
        for(CPair<String, String> e: entity_list){
            Boolean isUnique = true;
            for(CPair<String, String> ue:unique_entity_list){
                if (ue.second.toString().toLowerCase().contains(e.second.toString().toLowerCase()) && ue.first.toString().toLowerCase().equals(e.first.toString().toLowerCase())){
                    isUnique = false;
                }
                else if (e.second.toString().toLowerCase().contains(ue.second.toString().toLowerCase())&& ue.first.toString().toLowerCase().equals(e.first.toString().toLowerCase())&& (query.contains(e.second.toString().toLowerCase()))){
                    ue.second = e.second;
                    isUnique = false;
                }
            }
            // A surviving candidate is kept only when its text occurs in the lowercased query.
            if(isUnique && query.toLowerCase().contains(e.second.toString().toLowerCase())){
                unique_entity_list.add(e);
            }
        }

        // entity text -> candidate types; optional types also get a null (no slot) candidate
        Map<String, List<String>> dic_entity_list = new HashMap<>();
        for(CPair<String, String> e: unique_entity_list){
             List<String> dict_e_new;

            // These types are optional: a null candidate is added once per text so a combination
            // may also leave that text unassigned.
            if (e.first.toString().toLowerCase().equals("musicname")||e.first.toString().toLowerCase().equals("album")||e.first.toString().toLowerCase().equals("mediatype")||
                    e.first.toString().toLowerCase().equals("appname")||e.first.toString().toLowerCase().equals("genericall")||e.first.toString().toLowerCase().equals("band")
            ||e.first.toString().toLowerCase().equals("genericordinalnum")){

                if(dic_entity_list.keySet().contains(e.second)){
                    dict_e_new  = dic_entity_list.get(e.second);
                } else {
                    dict_e_new  = new ArrayList<>();
                }
                dict_e_new.add(e.first.toString());
                if (!dict_e_new.contains(null)){
                    dict_e_new.add(null);
                }
            } else {
                if(dic_entity_list.keySet().contains(e.second)){
                    dict_e_new  = dic_entity_list.get(e.second);
                } else {
                    dict_e_new  = new ArrayList<>();
                }
                dict_e_new.add(e.first.toString());
            }

            // Keys keep the text's original case; the same text found under several types collects
            // all of them in one list.
            dic_entity_list .put(e.second.toString(),dict_e_new);
        }

        // cartesian product of the candidate types of every entity text
        List<Map<String, String>> combine_dic_entity_list = new ArrayList<>();

        // Builds the cartesian product: the first text seeds one map per candidate type (null
        // becomes an empty map), and each further text copies every existing map once per
        // candidate. E.g. {"spotify":[AppName,null],"5":[Number]} gives two maps, then two maps
        // each with "5". HashMap key order means result order is not fixed.
        for(String key0: dic_entity_list.keySet()){
            if(combine_dic_entity_list.size()==0){
                for(String e:dic_entity_list.get(key0)){
                    if(e !=null){
                        Map<String, String> dict_e = new HashMap<>();
                        dict_e.put(key0, e);
                        combine_dic_entity_list.add(dict_e);
                    } else {
                        combine_dic_entity_list.add(new HashMap<>());
                    }
                }
                continue;
            }
            List<Map<String, String>> combine_dic_entity_list_2 = new ArrayList<>();
            for(String e:dic_entity_list.get(key0))
                if(combine_dic_entity_list.size()==0){
                    Map<String, String> dict_e = new HashMap<>();
                    dict_e.put(key0, e);
                    combine_dic_entity_list.add(dict_e);
                } else{
                    for(Map<String, String> m:combine_dic_entity_list){
                        Map<String, String> mm = new HashMap<>();
                        mm.putAll(m);
                        if(e !=null){
                            mm.put(key0, e);
                        }
                        combine_dic_entity_list_2.add(mm);
                    }
                }
            // The list grows multiplicatively, by the number of candidate types of each text.
            combine_dic_entity_list = combine_dic_entity_list_2;
        }


        // keep only combinations whose slot types all belong to one intent
        List<Map<String, String>> combine_dic_entity_list_2 = new ArrayList<>();
        // A combination is kept if every type, lowercased, is among one intent's slots; the
        // contains check on map equality stops a combination accepted by several intents from
        // being added twice.
        for (List<String> values: this.params.values()){
            for(Map<String, String> combine:combine_dic_entity_list){
                if(!combine_dic_entity_list_2.contains(combine)){
                    Boolean is_right = true;
                    for(String s: combine.values()){
                        if (!values.contains(s.toLowerCase())){
                            is_right = false;
                        }
                    }
                    if(is_right){
                        combine_dic_entity_list_2.add(combine);
                    }
                }
            }
        }

        return combine_dic_entity_list_2;
    }

    /**
     * Same deduplication as get_entity over database and app entities only, returning pairs
     * instead of slot maps.
     */
    public ArrayList<CPair<String, String>> get_entity_pairs(String query, String lang) {
        ArrayList<CPair<String, String>> entity_list = get_db_entity(query, lang);
        ArrayList<CPair<String, String>> app_list = get_app_entity(query, lang);
        entity_list.addAll(app_list);
        ArrayList<CPair<String, String>> unique_entity_list = new ArrayList<>();
        for(CPair<String, String> e: entity_list){
            Boolean isUnique = true;
            for(CPair<String, String> ue:unique_entity_list){
                if (ue.second.toString().toLowerCase().contains(e.second.toString().toLowerCase()) && ue.first.toString().toLowerCase().equals(e.first.toString().toLowerCase())){
                    isUnique = false;
                }
                else if (e.second.toString().toLowerCase().contains(ue.second.toString().toLowerCase())&& ue.first.toString().toLowerCase().equals(e.first.toString().toLowerCase())&& (query.contains(e.second.toString().toLowerCase()))){
                    ue.second = e.second;
                    isUnique = false;
                }
            }

            if(isUnique){
                if (query.toLowerCase().contains(e.second.toString().toLowerCase())){
                    unique_entity_list.add(e);
                }
                else if(e.first.toString().toLowerCase().equals("genericperson") && e.second.toString().toLowerCase().contains(query.toLowerCase())){
                    e.second = query;
                    unique_entity_list.add(e);
                }
            }
        }
        return unique_entity_list;
    }

    /**
     * Database pairs come first, then regex pairs, then app names, so in the deduplication a
     * database value is the one kept or widened.
     */
    public ArrayList<CPair<String, String>> get_entity_pairs_with_regular(String query, String lang) {

        ArrayList<CPair<String, String>> entity_list_regular = get_regular_entity(query, lang);
        ArrayList<CPair<String, String>> entity_list = get_db_entity(query, lang);
        ArrayList<CPair<String, String>> app_list = get_app_entity(query, lang);
        entity_list.addAll(entity_list_regular);
        entity_list.addAll(app_list);
        ArrayList<CPair<String, String>> unique_entity_list = new ArrayList<>();


        for(CPair<String, String> e: entity_list){
            Boolean isUnique = true;
            for(CPair<String, String> ue:unique_entity_list){
                if (ue.second.toString().toLowerCase().contains(e.second.toString().toLowerCase()) && ue.first.toString().toLowerCase().equals(e.first.toString().toLowerCase())){
                    isUnique = false;
                }
                else if (e.second.toString().toLowerCase().contains(ue.second.toString().toLowerCase())&& ue.first.toString().toLowerCase().equals(e.first.toString().toLowerCase())&& (query.contains(e.second.toString().toLowerCase()))){
                    ue.second = e.second;
                    isUnique = false;
                }
            }

            if(isUnique){
                if (query.toLowerCase().contains(e.second.toString().toLowerCase())){
                    unique_entity_list.add(e);
                }
                else if(e.first.toString().toLowerCase().equals("genericperson") && e.second.toString().toLowerCase().contains(query.toLowerCase())){
                    e.second = query;
                    unique_entity_list.add(e);
                }
            }
        }
        return unique_entity_list;
    }

    /**
     * "hs" selects the Hausa patterns, any other code the English ones. Every match of every
     * pattern adds a (type, matched text) pair, so one type can yield several pairs and
     * overlapping patterns can repeat text.
     */
    public ArrayList<CPair<String, String>> get_regular_entity(String query, String lang) {
        List<RegexObj> regexObjs;
        if (lang.equals("hs")) {
            regexObjs = this.hausa_regexObjs;
        } else{
            regexObjs = this.en_regexObjs;
        }

        ArrayList<CPair<String, String>> entity_list = new ArrayList<>();
        for (RegexObj regobj : regexObjs) {
            Matcher matcher = regobj.pattern.matcher(query);
            while (matcher.find()){
                CPair<String, String> pair = new CPair<>(regobj.name, matcher.group(0));
                entity_list.add(pair);
            }
        }
        return entity_list;
    }

    /**
     * Double-checked locking; once an instance exists, later calls ignore their context and lang.
     */
    public static Entity_extract getInstance(Context context, String lang) {
        if (INSTANCE == null) {
            synchronized (Entity_extract.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Entity_extract(context, lang);
                }
            }
        }
        return INSTANCE;
    }
}
