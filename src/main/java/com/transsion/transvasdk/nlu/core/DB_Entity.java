/*
 * Finds known entities mentioned in a sentence by scanning an entity dictionary loaded from JSON
 * assets, either English or Hausa. Each dictionary maps a category name to an array of values.
 * get_entity collects every category/value match, then keeps at most one value per category,
 * preferring values that contain shorter ones, and returns the survivors as category/value pairs.
 */
package com.transsion.transvasdk.nlu.core;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.regex.CPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现从实体库中匹配实体
 */
public class DB_Entity {
    /**
     * Set on each get_entity call to one of the two loaded dictionaries.
     */
    private JsonObject entity;
    private JsonObject en_entity;
    private JsonObject hausa_entity;

    public DB_Entity(Context context) {
        en_entity = DataFactory.getConfig(context, "en/entity.json");
        hausa_entity = DataFactory.getConfig(context, "hausa/entity.json");
    }

    //输入为一句话
    public ArrayList<CPair<String, String>> get_entity(String query, String language) {
        // Removes every "'s" so possessives match, e.g. "adele's song" becomes "adele song". The
        // replace is case-sensitive, so "'S" is left as is.
        query = query.replace("'s", "");
        // Only "hs" selects Hausa; any other language code uses English.
        entity = language.equals("hs") ? hausa_entity : en_entity; //选择语言是en还是hausa
        ArrayList<CPair<String, String>> res = new ArrayList<CPair<String, String>>();

        //循环遍历实体库
        for (Map.Entry<String, JsonElement> innerEntry : entity.getAsJsonObject().entrySet()) {                //jsonObject,即实体库
            for (JsonElement e : innerEntry.getValue().getAsJsonArray()) { //jsonArray，对应某实体的列表
                // A substring hit is kept only if every word of the value is also a whole word of
                // the query. In "play hello", "hell" is a substring but not a word, so it is
                // dropped, while "hello" is kept.
                if (query.toLowerCase().contains(e.getAsString().toLowerCase())) { //实体匹配成功
                    List<String> tmp = Arrays.asList(e.getAsString().toLowerCase().split(" "));
                    List<String> tmp1 = Arrays.asList(query.toLowerCase().split(" "));
                    Boolean isSub = true;
                    for (String s : tmp) {
                        if (!tmp1.contains(s)) {
                            isSub = false;
                        }
                    }
                    if (isSub)
                        res.add(new CPair<String, String>(innerEntry.getKey(), e.getAsString()));        // 将实体写入结果集 <实体类别名，实体值>
                } else {
                    // Reverse match, only for the genericperson category (key compared
                    // case-insensitively): a query that is itself part of a value is accepted,
                    // e.g. query "john" yields value "John Smith".
                    if (innerEntry.getKey().toLowerCase().equals("genericperson") && e.getAsString().toLowerCase().contains(query.toLowerCase()))
                        res.add(new CPair<String, String>(innerEntry.getKey(), e.getAsString()));        // 将实体写入结果集 <实体类别名，实体值>
                }
            }
        }
        // Reduces the matches to one value per category, processing them in the order they were
        // found.
        HashMap<String, String> hash_res = new HashMap<String, String>();
        for (CPair<String, String> i : res) {       // i为<实体类别名，实体值>
            if (!hash_res.keySet().contains(i.first)) {
                // The four music categories compete with each other. A new one is compared with
                // the first existing music entry in the order MusicName, Album, Artist, Band.
                if (i.first.toString().equals("MusicName") || i.first.toString().equals("Album") ||
                        i.first.toString().equals("Artist") || i.first.toString().equals("Band")) { //新的实体类别为上述几个实体
                    if (hash_res.keySet().contains("MusicName") || hash_res.keySet().contains("Album")
                            || hash_res.keySet().contains("Artist") || hash_res.keySet().contains("Band")) {
                        String tmp = "";
                        if (hash_res.keySet().contains("MusicName"))
                            tmp = "MusicName";
                        else if (hash_res.keySet().contains("Album"))
                            tmp = "Album";
                        else if (hash_res.keySet().contains("Artist"))
                            tmp = "Artist";
                        else
                            tmp = "Band";
                        // Example: with MusicName "hello" stored, Album "hello world" contains it
                        // and is added, Album "hell" is contained in it and is skipped, and an
                        // unrelated Album is also added.
                        if (i.second.toLowerCase().contains(hash_res.get(tmp).toLowerCase()))
                            hash_res.put(i.first.toString(), i.second.toString());
                        else if (hash_res.get(tmp).toLowerCase().contains(i.second.toLowerCase()))
                            continue;
                        else
                            hash_res.put(i.first.toString(), i.second.toString());
                    } else
                        hash_res.put(i.first.toString(), i.second.toString());
                } else
                    hash_res.put(i.first.toString(), i.second.toString());//实体词典中无该实体,将其写入结果
            } else {                                                        //实体词典中已有该实体
                // Within one category, a later value replaces the stored one only if it contains
                // it, e.g. "Adele" gives way to "Adele Adkins" but not to "Bruno Mars". The
                // comparison ignores case, but the value's original case is stored.
                if (i.second.toLowerCase().contains(hash_res.get(i.first).toLowerCase()))
                    hash_res.put(i.first.toString(), i.second.toString());//原结果是现结果的子串，则将原字串覆盖
            }
        }
        ArrayList<CPair<String, String>> result = new ArrayList<CPair<String, String>>();
        // HashMap iteration order is unspecified, so the order of the returned pairs is not
        // meaningful.
        for (String s : hash_res.keySet()) {
            result.add(new CPair(s, hash_res.get(s)));
        }     // <实体类型，实体内容>
        return result;
    }

}
