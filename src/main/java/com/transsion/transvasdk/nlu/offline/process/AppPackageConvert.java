/*
 * Maps spoken app names to Android package names using a JSON dictionary loaded by Init. Init
 * fills _appName2Norm (name or alias to normalized name), keeps the App2PackageNames object keyed
 * by normalized name and then category, and builds an ACWrapper over every known name.
 * GetAppPackageNameWithNorm first normalizes a title through that trie, then GetPackageName looks
 * the result up by category. Init has to succeed before either lookup runs, since both read fields
 * it sets, and getInstance only constructs the object without calling Init.
 */
package com.transsion.transvasdk.nlu.offline.process;


import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.regex.CPair;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 离线版本，主要是感觉对app词典维护，主要是提供了根据app 名称 获取app包名的服务
 */

public class AppPackageConvert {
    private static final String TAG = "VASDK-AppPackageConvert";
    /**
     * Trimmed, lowercased names and aliases mapped to their normalized name; package-table keys
     * map to themselves.
     */
    private HashMap<String, String> _appName2Norm = null;
    private JsonObject _appName2PackageObj = null;
    private ACWrapper _appAcWrapper = null;
    private StopWordList _stopWordProcessor = null;
    private static volatile AppPackageConvert INSTANCE;
    private ArrayList<String> _whole_app_names = null;

    private String Convert2Package(String category, String norm_name) {
        String package_name = "";
        // Each entry under a normalized name maps a category to a package. A "-1" entry is
        // returned before any category-specific one, e.g. {"-1": "p"} gives "p" for every
        // category.
        if (!_appName2PackageObj.has(norm_name)) {
            return package_name;
        }
        JsonObject one_app_object = _appName2PackageObj.getAsJsonObject(norm_name);
        JsonElement name_object = null;
        if (one_app_object.has("-1")) {
            name_object = one_app_object.get("-1");
        } else if (one_app_object.has(category)) {
            name_object = one_app_object.get(category);
        } else {
            return package_name;
        }
        package_name = name_object.getAsString();
        return package_name;
    }


    public AppPackageConvert() {
        _appName2Norm = new HashMap<>();
        _whole_app_names = new ArrayList<>();
    }

    private String GetPackageName(String category, String norm_app_name) {
        // UNKNOWN becomes "-1" so it reaches the category-independent entry; names are trimmed and
        // lowercased to match how Init stored them.
        if (category.equalsIgnoreCase("UNKNOWN")) {
            category = "-1";
        }
        category = category.toUpperCase();
        norm_app_name = norm_app_name.trim().toLowerCase();
        if (norm_app_name.isEmpty()) {
            return "";
        }
        // get package system
        String package_name = "";
        if (_appName2Norm.containsKey(norm_app_name)) {
            package_name = Convert2Package(category, norm_app_name);

            // If the name itself has no package entry, the lookup is retried with its normalized
            // form, so an alias resolves through the name it belongs to.
            if (package_name.isEmpty()) {
                String info = _appName2Norm.get(norm_app_name);
                package_name = Convert2Package(category, info);
            }
        }

        return package_name;
    }

    //双重检查锁定单例模式，也称双重检验锁定单例模式。为了适应多线程环境。
    public static AppPackageConvert getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppPackageConvert.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppPackageConvert();
                }
            }
        }
        return INSTANCE;
    }

    private  String normAppName(String norm_app_name, boolean exact_match) {
        // Without exact match the first trie hit replaces the title, e.g. "open whatsapp please"
        // becomes "whatsapp". With exact match the title must give exactly one hit equal to
        // itself, so any extra surrounding word returns "".
        List<String> info = _appAcWrapper.matchWords(norm_app_name);
        if (info.size() < 1) {
            return "";
        }
        // 如果要求精确匹配
        if (exact_match) {
            if (info.size() != 1 || !info.get(0).equals(norm_app_name)) {
                return "";
            }
        } else {
            norm_app_name = info.get(0);
        }

        return norm_app_name;
    }

    /**
     * Removes the first occurrence of sub and rejoins the trimmed sides with one space, e.g.
     * ("open maps now", "maps") gives "open now"; src comes back unchanged when sub is absent.
     */
    private String sub_string(String src, String sub) {
        int pos = src.indexOf(sub);
        if (pos < 0) {
            return src;
        }
        String header = src.substring(0, pos);
        String tail = src.substring(pos + sub.length());
        return (header.trim() + " " + tail.trim()).trim();
    }

    public String GetAppPackageName(String category, String norm_app_name) {
        String app_package = GetPackageName(category, norm_app_name);
        return app_package;
    }

    //提供了 app 名字获取包名的接口
    public CPair<String, String> GetAppPackageNameWithNorm(String category, String app_titile,
                                                           boolean require_exact_match) {
        String norm_app_name = app_titile;
        String package_name = "";
        // A title that is already a package-table key skips trie normalization. The returned
        // package may still be empty when the name is known but has no entry for the category.
        if (!_appName2PackageObj.has(norm_app_name)) {
            norm_app_name = normAppName(app_titile, require_exact_match);
        }
        String app_orignal_name = norm_app_name;
        if (norm_app_name.isEmpty()) {
            return new CPair<String, String>("", "");
        }
        package_name = GetPackageName(category, norm_app_name);
        return new CPair<String, String>(app_orignal_name, package_name);
    }

    public ArrayList<String> GetWholeAppNames() {
        return _whole_app_names;
    }

    /**
     * 词典字典初始化
     */
    public boolean Init(Context context, String language) {

        JsonObject app_config_obj;
        // Language "hs" selects a separate dictionary file; every other language uses the default
        // one.
        if (language.equals("hs")) {
            app_config_obj = DataFactory.getConfig(context, "entity/transsion_app_package_name_hausa_offline.json");
        } else {
            app_config_obj = DataFactory.getConfig(context, "entity/transsion_app_package_name_offline.json");
        }
        // 判断json文件是否有"App2PackageNames"这个字段
        if (!app_config_obj.has("App2PackageNames")) {
            LogPrint.e(TAG,
                    String.format("no rule to convert app to packages. obj info:[%s].", app_config_obj.toString()));
            return false;
        }

        _appName2PackageObj = app_config_obj.getAsJsonObject("App2PackageNames");
        // 判断json文件是否有"AppSynonyms"这个字段
        if (app_config_obj.has("AppSynonyms")) {
            JsonArray synonyms = app_config_obj.getAsJsonArray("AppSynonyms");
            for (JsonElement one : synonyms) {
                JsonObject one_obj = one.getAsJsonObject();
                String norm_name = one_obj.get("norm_name").getAsString().trim().toLowerCase();
                if (norm_name.isEmpty()) {
                    continue;
                }
                // Each normalized name maps to itself and each alias to its normalized name; a
                // later entry overwrites an earlier one for the same key.
                _appName2Norm.put(norm_name, norm_name);
                // 判断是否有是否有"alisa_names"这个字段
                if (!one_obj.has("alisa_names")) {
                    continue;
                }
                JsonArray values = one_obj.getAsJsonArray("alisa_names");
                for (JsonElement value : values) {
                    String alisa_name = value.getAsString().trim().toLowerCase();
                    if (alisa_name.isEmpty()) {
                        continue;
                    }
                    _appName2Norm.put(alisa_name, norm_name);
                }
            }
        }

        // Package-table keys are added last, so a key that also appeared as an alias now maps to
        // itself.
        for (String naormName : _appName2PackageObj.keySet()) {
            _appName2Norm.put(naormName, naormName);
        }

        // The trie's keywords are every alias, normalized name and package key, deduplicated;
        // _whole_app_names gets the same set appended to whatever it already holds.
        Set<String> t_set = new HashSet<String>();
        t_set.addAll(_appName2Norm.keySet());
        t_set.addAll(_appName2Norm.values());
        t_set.addAll(_appName2PackageObj.keySet());
        _appAcWrapper = new ACWrapper(
                new ArrayList<String>(t_set)
        );

        if (t_set.isEmpty()) {
            LogPrint.d(TAG, "app names are empty!!");
            return false;
        }
        _whole_app_names.addAll(t_set);

        List<String> stopWords = DataFactory.getWords(context, "words/stoplist_small.txt");
        _stopWordProcessor = new StopWordList(stopWords);
        LogPrint.d(TAG, "init app package convert succ");
        return true;
    }
}
