/*
 * Runs the offline dialog pipeline. It takes a JSON request and picks a parse either from its own
 * regex rules (for queries prefixed "operationinform ") or from Nlu. FAQ and chatbot domains are
 * answered from canned answer lists; other parses have their slots remapped and go to a FlowCtrl
 * dialog flow for the current language. init loads one config file and builds, in order, the regex
 * parser, the language flow and FAQ answers through changeLanguage, the slot remap table, and a
 * BM25 model over a corpus whose answers have the assistant name filled in. Results are wrapped in
 * NluResponse and serialized with fixed result fields kept even when null.
 */
package com.transsion.transvasdk.nlu.offline.sdk_interface;


import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.data.DeviceInfo;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowCtrl;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.DMInput;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.DMResponse;
import com.transsion.transvasdk.nlu.offline.process.BM25Model;
import com.transsion.transvasdk.nlu.offline.process.BusinessDrivenProcess;
import com.transsion.transvasdk.nlu.offline.regex.CPair;
import com.transsion.transvasdk.nlu.offline.regex.NluResponse;
import com.transsion.transvasdk.nlu.offline.regex.OfflineIntentParser;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogManager {
    private static volatile DialogManager INSTANCE;
    private Nlu nlu = null;
    private String mLanguage;
    private Context mContext;
    private FlowCtrl flowCtrl = null;
    private OfflineIntentParser regex;
    private JsonObject base_config;
    private JsonObject flow_config;
    private JsonObject faq_answers_json;
    /**
     * Keyed by Faq_ intent name; each list holds the non-empty answers for the current language
     * after placeholder filling, and changeLanguage replaces the whole map.
     */
    private HashMap<String, ArrayList<String>> faq_answers = new HashMap<String, ArrayList<String>>();
    private HashMap<String, String> intentNameMap;
    private HashMap<String, HashMap<String, String>> slot2InformByIntent;
    private HashMap<String, String> slotNameMap;
    private HashMap<String, String> intentOutputNameMap;
    private String default_answer_str;
    private String default_language;
    private Random rand = new Random();
    private BM25Model _bm25Model;
    /**
     * first maps intents to answer lists, with placeholders filled by init, and is passed with
     * second to BM25Model; makeFaqAnswer reads first for intents without the Faq_ prefix.
     */
    private CPair<Map<String, ArrayList<String>>, List<String>> CorpusCPair;
    private BusinessDrivenProcess businessDrivenProcess = new BusinessDrivenProcess();


    public boolean changeLanguage(Context mContext, String language) {
        return changeLanguage(mContext, language ,false);
    }

    /**
     * Nlu must accept the language first; if it refuses, nothing here changes and false is
     * returned. Rebuilding happens only when the language differs or force is set. init uses force
     * because mLanguage already equals the requested language on the first call.
     */
    public boolean changeLanguage(Context mContext, String language, boolean force) {
        if (!nlu.changeLanguage(language)) return false;
        if (!this.mLanguage.equals(language) || force) {
            this.mLanguage = language;
            // Falls back to the default_language block when flow_config has no entry for the
            // requested language; the chosen block must contain default_answer.
            JsonObject tmp_flow_d = this.flow_config.has(this.mLanguage) ?
                    this.flow_config.getAsJsonObject(this.mLanguage) :
                    this.flow_config.getAsJsonObject(default_language);
            this.default_answer_str = tmp_flow_d.get("default_answer").getAsString();

            // The previous flow is cleaned before a new one replaces it.
            if (flowCtrl != null)
                flowCtrl.clean();

            flowCtrl = new FlowCtrl(mContext, tmp_flow_d);

            DeviceInfo mDeviceInfo = new DeviceInfo();
            HashMap<String, String> context = new HashMap<String, String>();
            context.put("name", mDeviceInfo.getAssistantName());
            // Built in a fresh map and swapped in at the end, so a language with no faq_answer
            // block leaves faq_answers empty rather than holding the previous language's answers.
            HashMap<String, ArrayList<String>> faq_answers_tmp = new HashMap<String, ArrayList<String>>();
            if (faq_answers_json.has(mLanguage))
                for (Map.Entry<String, JsonElement> entry : faq_answers_json.getAsJsonObject(mLanguage).entrySet()) {
                    String key = entry.getKey();
                    JsonArray values = entry.getValue().getAsJsonArray();
                    ArrayList<String> value_tmp = new ArrayList<String>();
                    for (JsonElement answer : values) {
                        // Answers that are empty after trimming and placeholder filling are
                        // dropped.
                        String result = format_answer_with_context(answer.getAsString().trim(), context);
                        if (!result.equals("")) {
                            value_tmp.add(format_answer_with_context(answer.getAsString().trim(), context));
                        }
                    }
                    faq_answers_tmp.put(key, value_tmp);
                }
            this.faq_answers = faq_answers_tmp;

        }

        return true;
    }

    public DialogManager(Context mContext, String language, Nlu nlu) {
        this.mLanguage = language;
        this.mContext = mContext;
        this.nlu = nlu;
        init(mContext);
    }

    /**
     * Matches *{name}, where name uses letters, digits, underscore or dot; group 1 captures the
     * name.
     */
    private final static Pattern VARIABLE_PATTERN = Pattern.compile("\\*\\{([0-9A-Za-z_.]+)\\}");

    // replaces *{name} placeholders with values from the context map
    private String format_answer_with_context(String answer, HashMap<String, String> context) {
        StringBuffer res = new StringBuffer();
        int p = 0;
        Matcher m = VARIABLE_PATTERN.matcher(answer);
        while (m.find()) {
            res.append(answer.substring(p, m.start()));
            String tmp = m.group(1);
            res.append(context.getOrDefault(tmp, tmp));
            p = m.end();
        }
        res.append(answer.substring(p));
        return res.toString();
    }

    /**
     * Returns the flow built by the last changeLanguage.
     */
    private FlowCtrl getFlowCtrl(String language) {
        return flowCtrl;
    }

    /**
     * Reads a table from intent name to a {slot name: replacement slot name} map, which
     * slot2InformTransform uses.
     */
    private void initSlot2InformMap() {
        slot2InformByIntent = new HashMap<>();
        JsonObject slot2inform_map = DataFactory.getConfig(mContext, "keys/slot2inform_map.json");
        for (String name : slot2inform_map.keySet()) {
            JsonObject map = slot2inform_map.get(name).getAsJsonObject();
            HashMap<String, String> tmp = new HashMap();
            for (Map.Entry<String, JsonElement> entry : map.entrySet())
                tmp.put(entry.getKey(), entry.getValue().getAsString());
            slot2InformByIntent.put(name, tmp);
        }
    }

    private HashMap<String, String> loadMap(JsonObject jsonObject) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
            map.put(entry.getKey(), entry.getValue().getAsString());
        return map;
    }

    /**
     * Order matters here: flow_config, faq_answers_json and default_language must all be set
     * before changeLanguage runs, because it reads them and falls back to default_language.
     */
    public boolean init(Context context) {

        //   load config file, include flow_config and other config
        JsonObject config = DataFactory.getConfig(mContext, "dm_config/config.json");

        base_config = config.getAsJsonObject("base_config");
        flow_config = config.getAsJsonObject("flow_config");

        intentNameMap = loadMap(config.getAsJsonObject("intent_mappings"));
        slotNameMap = loadMap(config.getAsJsonObject("slot_mappings"));
        faq_answers_json = config.getAsJsonObject("faq_answer");
        intentOutputNameMap = loadMap(config.getAsJsonObject("intent_output_mappings"));

        regex = new OfflineIntentParser();
        regex.initRules(config.getAsJsonArray("operationinform_rules"));
        default_language = base_config.get("default_language").getAsString();
        changeLanguage(mContext, mLanguage, true);
        initSlot2InformMap();
        CorpusCPair = DataFactory.readJsonFile(mContext);
        DeviceInfo mDeviceInfo = new DeviceInfo();
        HashMap<String, String> assistantContext = new HashMap<String, String>();
        assistantContext.put("name", mDeviceInfo.getAssistantName());
        // Corpus answers get the assistant name substituted once, before the BM25 model is built
        // from the pair.
        CorpusCPair.first = dealFaqdata(CorpusCPair.first, assistantContext);
        _bm25Model = new BM25Model(CorpusCPair, 1.5f, 0.75f, 0.25f, mContext);

        return true;
    }

    /**
     * Returns a new map. Answers that are empty after trimming and formatting are left out, but a
     * key whose answers all vanish stays with an empty list, which makeFaqAnswer treats as having
     * no answer.
     */
    public HashMap<String, ArrayList<String>> dealFaqdata(Map<String, ArrayList<String>> faq_map, HashMap<String, String> context) {
        HashMap<String, ArrayList<String>> faq_answers_tmp = new HashMap<String, ArrayList<String>>();
        for (String key : faq_map.keySet()) {
            ArrayList<String> values;
            values = faq_map.get(key);
            ArrayList<String> value_tmp = new ArrayList<String>();
            for (String answer : values) {
                String result = format_answer_with_context(answer.trim(), context);
                if (!result.equals("")) {
                    value_tmp.add(format_answer_with_context(answer.trim(), context));
                }
            }
            faq_answers_tmp.put(key, value_tmp);
        }
        return faq_answers_tmp;
    }

    /**
     * Faq_ intents look in the language-specific faq_answers and all others look in the corpus
     * map. With no list or an empty one it returns default_answer_str; with one answer it returns
     * that answer, and with several it picks one at random.
     */
    private String makeFaqAnswer(String intent) {

        ArrayList<String> faqAnswers = null;
        if (intent.startsWith("Faq_"))
            faqAnswers = faq_answers.getOrDefault(intent, null);
        else
            faqAnswers = CorpusCPair.first.getOrDefault(intent, null);

        if (faqAnswers == null || faqAnswers.size() == 0) {
            return default_answer_str;
        }
        return faqAnswers.get(faqAnswers.size() == 1 ? 0 : rand.nextInt(faqAnswers.size()));
    }


    /**
     * Changes the given result in place. Each slot key found in the intent's map is renamed to its
     * mapped name, then every mapped name still absent is appended with an empty value. Example:
     * with map {loc: city, t: time}, slots [[loc, Paris]] become [[city, Paris], [time, ""]].
     * Intents without a map are returned unchanged.
     */
    private RegexParseResult slot2InformTransform(RegexParseResult parseResult) {
        String intent = parseResult.getIntent();
        if (!slot2InformByIntent.containsKey(intent))
            return parseResult;
        HashMap<String, String> map = slot2InformByIntent.get(intent);
        ArrayList<ArrayList<String>> slot_keys = parseResult.getSlot_values();
        for (ArrayList<String> slot : slot_keys) {
            String slotname = slot.get(0);
            slot.set(0, map.getOrDefault(slotname, slotname));
        }
        for (String slotname : map.values()) {
            Boolean already_exit = false;
            for (ArrayList<String> slot : slot_keys)
                if (slot.get(0).toString().equals(slotname))
                    already_exit = true;
            if (!already_exit) {
                ArrayList<String> slot = new ArrayList<String>();
                slot.add(slotname);
                slot.add("");
                slot_keys.add(slot);
            }
        }

        return parseResult;
    }

    /**
     * Makes sure each object in the result array has question, confidence, answer and instruction
     * keys, adding JSON null for missing ones so they appear when serialized with nulls kept. On
     * any exception the input object is returned as it is.
     */
    public static JsonObject PostProcessResponse(JsonObject json) {
        try {
            if (json == null) return null;
            if (json.has("result")) {
                for (JsonElement k : json.getAsJsonArray("result")) {
                    JsonObject j = k.getAsJsonObject();
                    if (!j.has("question")) j.add("question", null);
                    if (!j.has("confidence")) j.add("confidence", null);
                    if (!j.has("answer")) j.add("answer", null);
                    if (!j.has("instruction")) j.add("instruction", null);
                }
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Parses the string, fills in the default keys and writes it back with nulls kept; input that
     * cannot be parsed is returned unchanged.
     */
    public static String PostProcessResponse(String json) {
        try {
            JsonObject t = JsonParser.parseString(json).getAsJsonObject();
            t = PostProcessResponse(t);
            return SerializableNullValue(t);
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }

    }

    /**
     * The request must carry query, country_code, bot_id, sess_id and request_id. A missing field
     * makes get return null and the call throw, which dialog and nlu catch and turn into a null
     * result.
     */
    public String _matchJsonString(String json, boolean instruction_only) {

        JsonObject in = JsonParser.parseString(json).getAsJsonObject();

        String utrance = in.get("query").getAsString();
        String country_code = in.get("country_code").getAsString();

        HashMap<String, String> sessionInfo = new HashMap<String, String>();
        sessionInfo.put("bot_id", in.get("bot_id").getAsString());
        sessionInfo.put("sess_id", in.get("sess_id").getAsString());
        sessionInfo.put("request_id", in.get("request_id").getAsString());
        sessionInfo.put("query", utrance);

        NluResponse nlu_response;
        // An empty query skips parsing and returns domain and intent "other" with a fixed prompt.
        if (utrance != null && utrance.length() > 0) {
            LogPrint.d("VASDK-NLU_offline", sessionInfo.toString());
            nlu_response = matchQuery(utrance, country_code, sessionInfo, instruction_only);
            nlu_response = businessDrivenProcess.process(nlu_response);
            LogPrint.d("VASDK-Nlu_offline", nlu_response.toJson());
            // After business processing, an "unsupported" intent gets a fixed network message as
            // its response.
            if (nlu_response.getIntent().equals("unsupported"))
                nlu_response.setResponse("Sorry bad connection. Check your network and try again");
        } else {
            nlu_response = new NluResponse(sessionInfo, null, mLanguage);
            nlu_response.setResponse("You can say things like:");
            nlu_response.setDomain("other");
            nlu_response.setIntent("other");
        }

        return PostProcessResponse(nlu_response.toJson());
    }

    /**
     * Wraps the chosen parse in an NluResponse; the dialog flow is used only when instruction_only
     * is false and the flow reports it is ok.
     */
    public NluResponse matchQuery(String utrance, String country_code, Map<String, String> sessionInfo, boolean instruction_only) {
        RegexParseResult parseResult;
        RegexParseResult mParseResult;
        // Queries prefixed "operationinform " go only to the config rules, and the first result of
        // DoParse is used. mParseResult stays null on this path, so in instruction-only mode the
        // response carries no parse and gets the default answer.
        if (utrance.startsWith("operationinform ")) {
            parseResult = null;
            mParseResult = null;
            List<RegexParseResult> regexParseResults = regex.DoParse(utrance);
            if (regexParseResults.size() >= 1) {
                parseResult = regexParseResults.get(0);

            }
        } else {
            parseResult = nlu.parse(mContext, utrance, country_code, _bm25Model);

            // Domain "other" is treated as having no parse.
            if (parseResult != null && parseResult.getDomain().equals("other"))
                parseResult = null;

            // FAQ-like domains (case-insensitive prefix "faq") and ChatBot are answered at once,
            // skipping slot checks and the flow. Faq_ intents are reported under ChatBot, and
            // ChatBot or FaqBot responses have their intent cleared.
            if (parseResult != null && (parseResult.getDomain().toLowerCase().startsWith("faq") || "ChatBot".equals(parseResult.getDomain()) )) {
                String answer = makeFaqAnswer(parseResult.getIntent());
                if (parseResult.getIntent().startsWith("Faq_"))
                    parseResult.setDomain("ChatBot");
                NluResponse response = new NluResponse(sessionInfo, parseResult, mLanguage);
                response.setResponse(answer, parseResult.getDomain());
                LogPrint.d("VASDK-Nlu_offline", String.format("the faq match question is： %s", parseResult.getIntent()));
                if ("ChatBot".equals(parseResult.getDomain()) || "FaqBot".equals(parseResult.getDomain()))
                    response.setIntent("");
                response.setScore(1.0f);
                return response;
            }

            // mParseResult is non-null only when _check_slots_required returns a result. Both
            // branches apply slot remapping and key mapping, but only the first also stores the
            // mapped result in mParseResult, which instruction-only and fallback responses report.
            mParseResult = nlu._check_slots_required(parseResult);
            if (mParseResult != null) {
                mParseResult = slot2InformTransform(mParseResult);
                parseResult = nlu.keys_mapping(mParseResult);
                mParseResult = parseResult;
            } else if (parseResult != null) {
                RegexParseResult transformedResult = slot2InformTransform(parseResult);
                parseResult = nlu.keys_mapping(transformedResult);
            }
        }
        FlowCtrl mFlowCtrl = getFlowCtrl(mLanguage);
        // In instruction-only mode, or when the flow is not ready, the parse is returned without
        // dialog handling.
        if (instruction_only || !mFlowCtrl.getIsOk()) {
            NluResponse response = new NluResponse(sessionInfo, mParseResult, mLanguage);
            if (mParseResult == null || mParseResult.getDomain().equals("other") || mParseResult.getDomain().equals("unsupported")) {
                response.setResponse(default_answer_str);
            }
            return response;
        }


        String sessionId = sessionInfo.getOrDefault("sess_id", "");
        // parseResult, which may be null, goes to the flow together with the raw text and the name
        // maps, along with the session id or "" when it is absent.
        DMResponse localDMResponse = mFlowCtrl.query(new DMInput(parseResult, utrance, intentNameMap, slotNameMap), sessionId);
        // A null DMResponse falls back to the plain parse. The Joke domain gets a random
        // Faq_JokePlay answer, and the handler tag is copied from the parse.
        if (localDMResponse == null) {
            NluResponse response = new NluResponse(sessionInfo, mParseResult, mLanguage);
            if (mParseResult == null || mParseResult.getDomain().equals("other") || mParseResult.getDomain().equals("unsupported")) {
                response.setResponse(default_answer_str);
            }
            if (parseResult != null && "Joke".equals(parseResult.getDomain())) {
                response.setResponse(makeFaqAnswer("Faq_JokePlay"));
            }           
            if(null != parseResult){
                response.setDealBY(parseResult.getDealBy());
            }
            return response;
        }

        NluResponse response = new NluResponse(sessionInfo, null, mLanguage);
        String intentNameValue = localDMResponse.getIntent();
        // The flow's intent name is renamed through intent_output_mappings when it is listed
        // there; the handler tag gets a "dm_" prefix to mark that the flow produced it.
        localDMResponse.setIntent(this.intentOutputNameMap.getOrDefault(intentNameValue, intentNameValue));
        response.setResponse(localDMResponse);
        if(null != parseResult) {
            response.setDealBY("dm_" + parseResult.getDealBy());
        }
        return response;
    }

    /**
     * Full dialog mode; any exception is printed and null is returned.
     */
    public String dialog(String json) {

        String result = null;

        try {
            result = _matchJsonString(json, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Instruction-only mode; any exception is printed and null is returned.
     */
    public String nlu(String json) {

        String result = null;

        try {
            result = _matchJsonString(json, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Unlike dialog, this lets exceptions reach the caller, and its argument must be the same JSON
     * request.
     */
    public String matchText(String utrance) {
        return _matchJsonString(utrance, false);
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Writes the object with serializeNulls so JsonNull members appear as null instead of being
     * omitted; on failure it falls back to JsonObject.toString.
     */
    public static String SerializableNullValue(JsonObject tjson) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.enableComplexMapKeySerialization();
            Gson gson = builder.create();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(tjson, gson.newJsonWriter(stringWriter));

            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return tjson.toString();
        }
    }

}
