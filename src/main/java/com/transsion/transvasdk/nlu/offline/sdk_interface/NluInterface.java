/*
 * Process-wide entry point for the offline NLU. It lazily creates a single instance that builds an
 * Nlu and a DialogManager sharing that Nlu. Each public method then forwards to one of the two, so
 * getInstance must be called before any other use.
 */
package com.transsion.transvasdk.nlu.offline.sdk_interface;

import android.content.Context;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.regex.ExtractedResult;

import java.util.List;

public class NluInterface {
    public static final String VERSION = "1.2.0";
    public static final String TAG = "VASDK-NLUOffline";
    /**
     * volatile makes the double-checked locking in getInstance and deleteInstance publish a fully
     * constructed instance.
     */
    private static volatile NluInterface INSTANCE = null;

    private String mLanguage;
    private Context mContext;

    private Nlu nlu = null;
    private DialogManager dm = null;
    public static String deviceBrand;

    /**
     * Nlu must exist first because DialogManager receives it. The constructor is public, so
     * instances can also be created outside the singleton.
     */
    public NluInterface(Context context, String language) {
        this.mLanguage = language;
        this.mContext = context;
        String method = "VASDK-interface init";
        LogPrint.d(method, "nluinterface nlu init");
        this.nlu = new Nlu(context, language);
        LogPrint.d(method, "nluinterface dm init");
        this.dm = new DialogManager(context, language, this.nlu);
        LogPrint.d(method, "nluinterface dm succeed");
    }

    /**
     * Only drops the shared reference; the next getInstance builds a fresh instance with the
     * arguments it is given.
     */
    public static void deleteInstance() {
        if (INSTANCE != null) {
            synchronized (NluInterface.class) {
                if (INSTANCE != null) {
                    INSTANCE = null;
                }
            }
        }
        LogPrint.d(TAG, "VERSION 0.9.10, delete Instance");
    }

    /**
     * context and language are used only when the instance is first created. Later calls return
     * the existing instance whatever arguments they pass.
     */
    public static NluInterface getInstance(Context context, String language) {
        if (INSTANCE == null) {
            synchronized (NluInterface.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NluInterface(context, language);
                }
            }
        }
        String versionName = "version" + VERSION;
        LogPrint.d(TAG, versionName);
        return INSTANCE;
    }

    public String dialog(String inString) {
        LogPrint.d("VASDK-interface dialog", inString);
        return this.dm.dialog(inString);
    }

    public String nlu(String inString) {
        return this.dm.nlu(inString);
    }

    public JsonObject resultsMerge(JsonObject mergedResult, JsonObject dits2Result, List<String> contact_names) {
        return this.nlu.resultsMerge(mergedResult, dits2Result, contact_names);
    }

    public String resultsMerge(String mergedResult, String dits2Result) {
        return this.nlu.resultsMerge(mergedResult, dits2Result);
    }

    public int nlu_lite(String query){
        return this.nlu.nlu_lite(query);
    }

    /**
     * The argument is the candidate JSON expected by Nlu.sortPairs, not a bare query.
     */
    public List<ExtractedResult> sortPairs(String query){
        return this.nlu.sortPairs(query);
    }
}
