/*
 * Offline intent understanding for voice queries, with helpers that merge and sort results. The
 * constructor loads JSON configs and builds the parsers, matchers and models that later calls
 * share. parse normalises the query, then takes one of two routes. For "hs" it runs entity
 * extraction and then intent matching. For any other language it tries rule parsing with entity
 * matching, then the offline model, then BM25 retrieval. Separately, the JsonObject resultsMerge
 * reconciles a contact name against the user's contact list, scoring spelling and Double Metaphone
 * codes with a normalised longest-common-subsequence measure.
 */
package com.transsion.transvasdk.nlu.offline.sdk_interface;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.transsion.transvasdk.nlu.core.Entity_extract;
import com.transsion.transvasdk.nlu.core.Intent_match;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.data.OfflineEnModel;
import com.transsion.transvasdk.nlu.offline.process.BM25Model;
import com.transsion.transvasdk.nlu.offline.process.EntityMatcher;
import com.transsion.transvasdk.nlu.offline.process.StringProcess;
import com.transsion.transvasdk.nlu.offline.process.TimeProcess;
import com.transsion.transvasdk.nlu.offline.regex.CandidatePair;
import com.transsion.transvasdk.nlu.offline.regex.ExtractedResult;
import com.transsion.transvasdk.nlu.offline.regex.OfflineIntentParser;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;
import com.transsion.transvasdk.nlu.offline.regex.RuleObj;

import org.apache.commons.codec.language.DoubleMetaphone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Nlu {
    public static boolean IS_ANDROID_OS = true;
    public static final String TAG = "VASDK-NluInterface";
    private String mLanguage;
    private Context mContext;
    private JsonObject entityMapping;
    private StringProcess stringProcess;
    private CandidatePair candidatePair;
    private OfflineIntentParser regex;
    private OfflineIntentParser regex_lite;
    private EntityMatcher entityMatcher;
    private Entity_extract extract_entity;
    private Intent_match intent_match;
    private Entity_extract entity_extract;
    private TimeProcess timeProcess;
    private OfflineEnModel offlineEnModel;
    /**
     * Shared encoder reused by every resultsMerge call; that method resets its maximum code length
     * to 10 each time.
     */
    private DoubleMetaphone doubleMetaphone=new DoubleMetaphone();

    /**
     * Holds the best-matching candidate and its score; the private constructor means only Nlu
     * creates it.
     */
    public static class QuerySim{
        public String _querycandicate;
        public double _maxsim;

        private QuerySim() {}
    }

    // Picks the candidate closest to the query, averaging spelling and phonetic similarity.
    private static QuerySim compQueryCandicate(String querystr,String queryph,List<String> candicate,DoubleMetaphone doubleMetaphone){
        // Candidates are compared in lower case, but the original spelling is returned. Because
        // the comparison is a strict "<", ties keep the earlier candidate. With an empty list, or
        // no score above 0, the result has a null candidate and _maxsim 0.
        int len=candicate.size();
        double maxsim=0;
        String max=null;
        for (int i=0;i<len;i++){
            String onestr=candicate.get(i);
            String onestrlow=onestr.toLowerCase();
            String onestrph=doubleMetaphone.doubleMetaphone(onestrlow);
            double sim=0;
            // Each similarity lies in [0,1], since an LCS is no longer than the shorter string.
            // The average therefore stays in [0,1] and can be compared with the 0.6 threshold used
            // by resultsMerge.
            sim=computesimilarity(querystr,onestrlow)+computesimilarity(queryph,onestrph);
            sim=sim/2;
            if (maxsim<sim){
                maxsim=sim;
                max=onestr;
            }
        }
        QuerySim result=new QuerySim();
        result._querycandicate=max;
        result._maxsim=maxsim;
        return result;
    }

    // LCS length normalised by the geometric mean of both lengths.
    private static double computesimilarity(String s1,String s2){
        double lcs=getLongestCommonSubsequence(s1,s2);
        int l1=s1.length();
        int l2=s2.length();
        // Worked example: "jon" vs "john" gives LCS 3 ("jon"), so 3/sqrt(3*4) = 3/3.46 ≈ 0.87.
        // Identical strings score 1.
        lcs=lcs/Math.sqrt(l1*l2);
        return lcs;
    }

    /**
     * Standard dynamic programming. arr[a][b] is the LCS length of the first a characters of str1
     * and the first b of str2; row 0 and column 0 stay 0. Uses O(len1*len2) time and memory.
     */
    private static int getLongestCommonSubsequence(String str1, String str2) {
        int l1=str1.length()+1;
        int l2=str2.length()+1;
        int[][] arr=new int[l1][l2];
        for (int a=0;a<l1;a++) {
            for (int b=0;b<l2;b++) {
                if(a==0||b==0){
                    arr[a][b]=0;
                }
                else if(str1.charAt(a-1)==str2.charAt(b-1)){
                    arr[a][b]=arr[a-1][b-1]+1;
                }
                else{
                    arr[a][b]=Math.max(arr[a-1][b],arr[a][b-1]);
                }
            }
        }
        return arr[l1-1][l2-1];
    }

    /**
     * Picks a ContactPerson value and writes it into result, changing the caller's object, then
     * returns that object. The name from onnxi_result is tried first against contact_names, then
     * the name in result. A list name replaces the raw name only when its similarity exceeds 0.6.
     * Returns null when result is null, when neither side yields a name, or on any exception, such
     * as result lacking the expected path.
     */
    public JsonObject resultsMerge(JsonObject result, JsonObject onnxi_result, List<String> contact_names){
        try{
            doubleMetaphone.setMaxCodeLen(10);
            String contact_name=null;
            if (result==null){
                return null;
            }
            else{
                if (onnxi_result!=null){
                    JsonElement rec_contact=onnxi_result.get("result");
                    if (rec_contact!=null){
                        // Only the first element of the "result" array is inspected.
                        JsonElement ins=rec_contact.getAsJsonArray().get(0).getAsJsonObject().get("instruction");
                        // A JSON null prints as "null", so explicit nulls are treated the same as
                        // absent fields.
                        if (ins!=null && !"null".equals(ins.toString())){
                            JsonElement contact=ins.getAsJsonObject().get("ins_params");
                            if (contact!=null && !"null".equals(contact.toString())){
                                JsonElement contact_real_body=contact.getAsJsonObject().get("ContactPerson");
                                if (contact_real_body!=null && !"null".equals(contact_real_body.toString())){
                                    contact_name=contact_real_body.getAsString();
                                }
                                else{
                                    contact_name=null;
                                }
                            }
                            else{
                                contact_name=null;
                            }
                        }
                        else{
                            contact_name=null;
                        }
                    }
                    else{
                        contact_name=null;
                    }
                }
                else{
                    contact_name=null;
                }
                String ph_contact_name=null;
                if (!TextUtils.isEmpty(contact_name)){
                    ph_contact_name=doubleMetaphone.doubleMetaphone(contact_name);
                }
                // This path must exist in result; if any level is missing, the exception is caught
                // below and the method returns null.
                String result_contact_name=result.get("result").getAsJsonArray().get(0).getAsJsonObject().
                        get("instruction").getAsJsonObject().get("ins_params").getAsJsonObject()
                        .get("ContactPerson").getAsString().toLowerCase();
                result_contact_name=result_contact_name.toLowerCase();
                String ph_onnxi_contact_name=null;
                if (!TextUtils.isEmpty(result_contact_name)){
                    ph_onnxi_contact_name=doubleMetaphone.doubleMetaphone(result_contact_name);
                }
                // Both codes are null only when neither input supplied a non-empty name.
                if (ph_contact_name==null & ph_onnxi_contact_name==null){
                    return null;
                }
                else{
                    if (ph_contact_name!=null){
                        // If neither name matches the contact list above 0.6, contact_name keeps
                        // the unmatched onnxi name.
                        QuerySim r=compQueryCandicate(contact_name,ph_contact_name,contact_names,doubleMetaphone);
                        if (r._maxsim>0.6){
                            contact_name=r._querycandicate;
                        }
                        else{
                            if (ph_onnxi_contact_name!=null){
                                r=compQueryCandicate(result_contact_name,ph_onnxi_contact_name,contact_names,doubleMetaphone);
                                if (r._maxsim>0.6){
                                    contact_name=r._querycandicate;
                                }
                            }
                        }
                    }
                    else{
                        // The fallback is the lower-cased name from result, not the original
                        // spelling.
                        contact_name=result_contact_name;
                        if (ph_onnxi_contact_name!=null){
                            QuerySim r=compQueryCandicate(result_contact_name,ph_onnxi_contact_name,contact_names,doubleMetaphone);
                            if (r._maxsim>0.6){
                                contact_name=r._querycandicate;
                            }
                        }
                        else{
                            contact_name=null;
                        }
                    }
                    // Overwrites ContactPerson inside result in place.
                    result.get("result").getAsJsonArray().get(0).getAsJsonObject().get("instruction").getAsJsonObject()
                            .get("ins_params").getAsJsonObject().addProperty("ContactPerson",contact_name);
                    return result;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 比较两个意图检测的score，合并结果
     */
    public String resultsMerge(String mergedResult, String dits2Result) {
        try {
            if (dits2Result != null) {
                float scoreDits2 = JsonParser.parseString(dits2Result).getAsJsonObject().get("score").getAsFloat();
                if (scoreDits2 == 1) {
                    return dits2Result;
                }
                float scoreDits1 = JsonParser.parseString(mergedResult).getAsJsonObject().get("score").getAsFloat();
                if (scoreDits1 > scoreDits2) {
                    return mergedResult;
                } else {
                    return null;
                }
            } else {
                if (mergedResult != null) {
                    return mergedResult;
                } else {
                    return null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化语言、全局变量等
     */
    public Nlu(Context context, String mLanguage) {
        this.mLanguage = mLanguage;
        this.mContext = context;
        String method = "VASDK-NLU init";
        LogPrint.d(method, "nlu init start");

        // The mapping table is kept for keys_mapping.
        entityMapping = DataFactory.getConfig(this.mContext, "en/EntityMapping.json");

        JsonObject js;
        JsonObject js_lite;
        try{
            LogPrint.d(method, "nlu load config");
            // The full config drives regex; the lite config drives regex_lite, which is used only
            // by nlu_lite.
            js = DataFactory.getConfig(this.mContext, "en/config.json");
            js_lite = DataFactory.getConfig(this.mContext, "en/config_lite.json");
        }
        catch (Exception e){
            System.out.println("init failed");
            e.printStackTrace();
            js = (JsonObject) new Gson().fromJson("", JsonObject.class);
            js_lite = (JsonObject) new Gson().fromJson("", JsonObject.class);
        }

        LogPrint.d(method, "nlu load process data");
        stringProcess = new StringProcess();
        candidatePair = new CandidatePair();

        LogPrint.d(method, "nlu load regex");
        regex = new OfflineIntentParser();
        // Init must run before DoParse or get_rules_by_name are called on either parser.
        regex.Init(js);
        regex_lite = new OfflineIntentParser();
        regex_lite.Init(js_lite);

        LogPrint.d(method, "nlu load entity match");
        entityMatcher = new EntityMatcher(this.mContext, mLanguage);
        LogPrint.d(method, "nlu load entity extract");
        extract_entity = Entity_extract.getInstance(context, mLanguage);
        LogPrint.d(method, "nlu load intent match");
        intent_match = new Intent_match(context, mLanguage);
        entity_extract = Entity_extract.getInstance(mContext, this.mLanguage);
        timeProcess = TimeProcess.getInstance(context, this.mLanguage);
        offlineEnModel = new OfflineEnModel(context);
    }

    /**
     * The required-slot rules come from the full-config parser. Returns pr only when every slot
     * those rules need is filled; returns null for null input or any unfilled slot.
     */
    public RegexParseResult _check_slots_required(RegexParseResult pr){
        if (pr==null) return null;
        List<RuleObj> rules_by_name = regex.get_rules_by_name(pr.getIntent());
        if (pr.is_all_slot_filled(rules_by_name)){
            return pr;
        }
        return null;
    }

    /**
     * Only updates the field. Components built in the constructor keep the language they received
     * there, although later calls pass the new value.
     */
    public boolean changeLanguage(String language) {
        this.mLanguage = language;
        return true;
    }

    /**
     * Replaces slot values with canonical ones from EntityMapping, editing the lists in place. The
     * id slots CancelId, DeleteId and AlarmId are looked up under GenericNumber, but the slot name
     * in the list is not changed. For example, ("AlarmId","Two") looks up
     * EntityMapping.GenericNumber["two"], and the value is replaced only if that key exists.
     */
    public RegexParseResult keys_mapping(RegexParseResult pr){
        ArrayList<ArrayList<String>> slot_values = pr.getSlot_values();
        for (int i=0;i<slot_values.size();i++){
            String slotname=slot_values.get(i).get(0).toString();
            if (slotname.equals("GenericNumber") || slotname.equals("CancelId") || slotname.equals("DeleteId") || slotname.equals("AlarmId")){
                slotname="GenericNumber";
            }
            String slotvalue=slot_values.get(i).get(1).toString();
            if (entityMapping.keySet().contains(slotname)){
                if (entityMapping.get(slotname).getAsJsonObject().keySet().contains(slotvalue.toLowerCase())){
                    slotvalue=entityMapping.get(slotname).getAsJsonObject().get(slotvalue.toLowerCase()).getAsString();
                    slot_values.get(i).set(1,slotvalue);
                }
            }
        }
        pr.set_slot_values(slot_values);
        return pr;
    }

    /**
     * Returns 1 for answer, 2 for reject, 0 for neither. The first matching result in parser order
     * decides.
     */
    public int nlu_lite(String query){
        List<RegexParseResult> regexResults = regex_lite.DoParse(query);
        for (RegexParseResult rr:regexResults) {
            if (rr.getIntent().equals("Communication_PhoneAnswer")){
                return 1;
            }
            else if (rr.getIntent().equals("Communication_PhoneReject")){
                return 2;
            }
        }
        return 0;
    }

    public RegexParseResult parse(Context context, String query, String contextJosn, BM25Model bm25Model) {
        // Normalisation happens before either route, so all matchers see the processed text.
        query = stringProcess.process(query);
        List<RegexParseResult> regexResults;
        RegexParseResult regexResult;
        List<Map<String, String>> entity_res;
        // The "hs" route never falls back to the model or BM25; its result, even null, is returned
        // as is.
        if (mLanguage.equals("hs")) {
            entity_res = extract_entity.get_entity(query, mLanguage);
            regexResult = intent_match.match(query, entity_res, mLanguage, contextJosn);
        } else {
            regexResults = regex.DoParse(query);
            regexResult = entityMatcher.match(regexResults, mLanguage, contextJosn);
            if (regexResult == null) {
                // The model runs only when rule parsing plus entity matching produce nothing. The
                // "model" tag marks its results for the check below.
                regexResult = offlineEnModel.OfflineModelInference(query);
                if (regexResult!=null){
                    regexResult.setDealby("model");
                }
            }
            if (regexResult!=null){
                // Returns unless the intent is "other" and came from the model. A rule-based
                // "other" is returned, while a model "other" or a null result falls through to
                // BM25.
                if (!"other".equals(regexResult.getIntent()) || !"model".equals(regexResult.getDealBy())){
                    return regexResult;
                }
            }
            regexResult = bm25Model.get_top_n(query);
        }
        return regexResult;
    }


    /**
     * Expects JSON of the form {"query": string, "pairs": array}. Gson deserialises pairs into an
     * untyped List before it is handed to candidatePair. Returns null on any parse or sorting
     * error.
     */
    public List<ExtractedResult> sortPairs(String candidate_json) {
        try {
            JsonObject jsonObject = JsonParser.parseString(candidate_json).getAsJsonObject();
            String query = jsonObject.get("query").getAsString();
            JsonElement pairs_array = jsonObject.get("pairs").getAsJsonArray();
            Gson gson = new Gson();
            List pairs = (List) gson.fromJson(pairs_array.toString(), List.class);
            List<ExtractedResult> results = candidatePair.sortPairs(query, pairs);
            return results;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
