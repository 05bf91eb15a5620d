/*
 * Loads bundled NLU resources: JSON configs, line-based word lists, dash-separated entity mappings
 * and whole directories of dialog-flow JSON. Every loader picks its source from Nlu.IS_ANDROID_OS,
 * using the Android asset manager on a device and files under src/main/assets otherwise, so the
 * path constants below are relative to the assets root. readJsonFile is built on getConfig and
 * combines two assets into one pair. I/O errors are printed and swallowed, so callers receive
 * null, empty or partially filled results rather than exceptions.
 */
package com.transsion.transvasdk.nlu.offline.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.transsion.transvasdk.nlu.offline.regex.CPair;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;
import com.transsion.transvasdk.nlu.offline.sdk_interface.Nlu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.internal.bind.JsonTreeReader;

import com.google.gson.internal.Primitives;

public class DataFactory {
    /**
     * Each path here is relative to the assets root; the loaders pass it to the asset manager
     * unchanged or prefix it with src/main/assets/ off Android.
     */
    public static final String APP_PACKAGE_NAME_en = "entity/transsion_app_package_name_offline.json";
    public static final String APP_PACKAGE_NAME_hs = "entity/transsion_app_package_name_hausa_offline.json";

    public static final String en_entity = "en/entity.json";
    public static final String en_regular = "en/regular.json";
    public static final String CONFIG_NAME = "en/config.json";
    public static final String CONFIG_lite_NAME = "en/config_lite.json";
    public static final String CONFIG_slots_NAME = "en/config_slots.json";
    public static final String faq_dict = "en/faq.json";
    public static final String ENTITYMAPPING_NAME = "en/EntityMapping.json";


    public static final String hausa_entity = "hausa/entity.json";
    public static final String hausa_regular = "hausa/regular.json";

    public static final String STOP_WORD_SMALL_NAME = "words/stoplist_small.txt";
    public static final String SLOT_TO_INFORM_MAP_NAME = "keys/slot2inform_map.json";
    public static final String idf_stem = "en/idf_stem.json";

    public static final String keys_config = "keys/config.json";

    public static final String hausa_intent = "hausa/intent.json";

    public static final String DM_CONFIG = "dm_config/config.json";

    /**
     * Reads a whole asset as one JSON object. A missing file or an IOException is printed and
     * leaves config null, and the stream is always closed in the finally block.
     */
    public static JsonObject getConfig(Context context, String path) {

        InputStream is = null;
        JsonObject config = null;

        try {
            if (Nlu.IS_ANDROID_OS){
                is = context.getAssets().open(path);
            }else{
                String resourcePath = "src/main/assets/"+path;
                File DmField = new File(resourcePath);
                is = new FileInputStream(DmField);
            }
            int lenght = 0;
            // The buffer is sized from available() and filled by a single read call, so the parsed
            // text is whatever that one call delivers.
            lenght = is.available();
            byte[]  buffer = new byte[lenght];
            // An empty asset gives a zero-length buffer, read returns 0, and config stays null.
            if(is.read(buffer) != 0){
                // Bytes are decoded with the platform default charset.
                String result = new String(buffer);
                config = (JsonObject) new Gson().fromJson(result, JsonObject.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Gson returns null when it parses an empty string, so this fallback still leaves null for
        // a missing or empty asset and callers must check for it.
        if (config == null) config = (JsonObject) new Gson().fromJson("", JsonObject.class);
        return config;
    }

    /**
     * Returns every line of the asset in file order, untrimmed and including blank lines; if
     * reading fails partway, the lines read so far are returned.
     */
    public static List<String> getWords(Context context, String path) {

        BufferedReader tsv_fIn = null;
        ArrayList<String> word_list = new ArrayList<String>();;

        try {
            if (Nlu.IS_ANDROID_OS){
                tsv_fIn = new BufferedReader(new InputStreamReader(context.getAssets().open(path)));
            }else{
                String resourcePath = "src/main/assets/"+path;
                FileInputStream tsv_fIn_tmp = null;
                tsv_fIn_tmp = new FileInputStream(new File(resourcePath));
                tsv_fIn = new BufferedReader(new InputStreamReader(tsv_fIn_tmp));
            }

            String line = "";
            while ((line = tsv_fIn.readLine()) != null){
                word_list.add(line);
            }
        }catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if (tsv_fIn != null)
                    tsv_fIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return word_list;
    }

    /**
     * Builds a pair: first is the FAQ map from en/faq.json, second is the strings in the
     * DeviceHelper array of en/device_q.json. That second asset must parse and contain a
     * DeviceHelper array.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CPair<Map<String, ArrayList<String>>,List<String>> readJsonFile(Context context) {
        CPair<Map<String, ArrayList<String>>,List<String>> config = new CPair<>();
        Map<String, ArrayList<String>> requestDevice = new HashMap<String, ArrayList<String>>();
        Gson gson = new Gson();

        JsonObject faqConfig = DataFactory.getConfig(context, DataFactory.faq_dict);
        // Deserialize the FAQ config into the same map class as requestDevice
        Class mapClass = requestDevice.getClass();
        // The token carries only the raw HashMap class, so Gson chooses the value types itself and
        // the generic element types are not checked here.
        TypeToken token = TypeToken.get(mapClass);
        Object parsed = faqConfig == null ? null : gson.fromJson(new JsonTreeReader(faqConfig), token);
        // For a non-primitive class, Primitives.wrap returns the class unchanged, so this is a
        // checked cast to HashMap; a null parse result stays null and becomes config.first.
        requestDevice = (Map<String, ArrayList<String>>) Primitives.wrap(mapClass).cast(parsed);
        config.first = requestDevice;

        List<String> knownDevice = new ArrayList<>();
        JsonObject device_knowledge = DataFactory.getConfig(context, "en/device_q.json");
        for (JsonElement device: device_knowledge.get("DeviceHelper").getAsJsonArray()){
            knownDevice.add(device.getAsString());
        }
        config.second = knownDevice;
        return config;
    }

    /**
     * Reads lines of the form name-type and returns two parallel lists, names then types, so index
     * i in both lists belongs to the same line.
     */
    public static List<List<String>> getMapping(Context context, String path){
        List<List<String>> entityMapping = new ArrayList<>();
        BufferedReader tsv_fIn = null;
        try {
            if (Nlu.IS_ANDROID_OS){
                tsv_fIn = new BufferedReader(new InputStreamReader(context.getAssets().open(path)));
            }else{
                String resourcePath = "src/main/assets/"+path;
                FileInputStream tsv_fIn_tmp = null;
                tsv_fIn_tmp = new FileInputStream(new File(resourcePath));
                tsv_fIn = new BufferedReader(new InputStreamReader(tsv_fIn_tmp));
            }
            String line = "";
            List<String> key = new ArrayList<>();
            List<String> value = new ArrayList<>();
            while ((line = tsv_fIn.readLine()) != null) {
                // Example: "Jazz-Style" gives name "jazz" (lowercased) and type "Style"; only the
                // first two dash-separated parts are used.
                String[] tmpSplit = line.trim().split("-");
                String name = tmpSplit[0].toLowerCase();
                String type = tmpSplit[1];

                key.add(name);
                value.add(type);
            }
            // Both lists are added only after the whole file is read, so any exception, such as a
            // line without a dash, returns an empty outer list.
            entityMapping.add(key);
            entityMapping.add(value);
            tsv_fIn.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }finally{
            try {
                if (tsv_fIn != null)
                    tsv_fIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return entityMapping;

    }

    /**
     * Parses each JSON asset in dir into a list in listing order; an IOException stops the loop
     * and returns what was loaded so far.
     */
    public static ArrayList<JsonObject> getDialogFlows(Context context, String dir){
        ArrayList<JsonObject> dialogFlowConfigs =  new ArrayList<>();
        InputStream is = null;
        try{
            if (Nlu.IS_ANDROID_OS){
                String[] names = context.getAssets().list(dir);
                if(names != null){
                    for(String name : names){
                        is = context.getAssets().open(dir + name);
                        int lenght = 0;
                        lenght = is.available();
                        byte[]  buffer = new byte[lenght];
                        if(is.read(buffer) != 0){
                            String result = new String(buffer);
                            dialogFlowConfigs.add((JsonObject) new Gson().fromJson(result, JsonObject.class));
                        }
                        // Each stream is closed and nulled once read, so the finally block only
                        // closes a stream left open by an exception.
                        is.close();
                        is = null;
                    }
                }
            }else{
                // Off Android, a missing directory yields an empty list, and only files whose path
                // ends in "json" are parsed.
                File file = new File("src/main/assets", dir);
                if (file.exists() == false) {
                    LogPrint.d("SDK-DataFactor", "file not exist, create it");
                    return dialogFlowConfigs;
                }
                else {
                    File[] files = file.listFiles();
                    LogPrint.d("SDK-DataFactor", files.length + " dialog flow files to load!");
                    for (File tmp_file : files) {
                        LogPrint.d("SDK-DataFactor", "begin to load---->" + tmp_file.getPath());
                        if (tmp_file.getPath().endsWith("json") == false) continue;
                        is = new FileInputStream(tmp_file);
                        int lenght = 0;
                        lenght = is.available();
                        byte[]  buffer = new byte[lenght];
                        if(is.read(buffer) != 0){
                            String result = new String(buffer);
                            dialogFlowConfigs.add((JsonObject) new Gson().fromJson(result, JsonObject.class));
                        }
                        is.close();
                        is = null;
                    }
                }
            }
        }catch(IOException e){
            e.printStackTrace();
        }finally {
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return dialogFlowConfigs;
    }
}
