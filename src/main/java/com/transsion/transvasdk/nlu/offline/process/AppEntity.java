/*
 * Resolves the app named in a "Launcher" parse to an app name and package name, first through
 * AppPackageConvert's dictionaries and, failing that, through the entity extractor's "appname"
 * entries. When a name is found it is written back into the parse's first slot list by
 * refresh_regex_result, so the caller's RegexParseResult is changed as well as an AppEntityType
 * being returned. The convertor is initialized in the constructor, and an init failure is only
 * logged.
 */
package com.transsion.transvasdk.nlu.offline.process;


import android.content.Context;

import com.transsion.transvasdk.nlu.core.Entity_extract;
import com.transsion.transvasdk.nlu.offline.regex.CPair;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.ArrayList;

public class AppEntity {
    private static final String TAG = "VASDK-AppEntity";
    private AppPackageConvert _appConvertor = null;
    private Entity_extract entity_extract;

    public AppEntity(Context context, String lang) {
        _appConvertor = new AppPackageConvert();
        entity_extract = Entity_extract.getInstance(context, lang);
        if (!_appConvertor.Init(context, lang)) {
            LogPrint.e(TAG, String.format("Init app entity fail"));
        }

    }

    /**
     * Appends the package name to the first slot list, then overwrites index 1 with the resolved
     * name; e.g. [x, "whats app"] with ("WhatsApp", "pkg") becomes [x, "WhatsApp", "pkg"]. The
     * fallback path appends an empty string as the package.
     */
    private void refresh_regex_result(RegexParseResult regex_result, String matched_entity, String package_name) {
        ArrayList<ArrayList<String>> slot_values = regex_result.getSlot_values();
        slot_values.get(0).add(package_name);
        if (slot_values.get(0).size() > 1) {
            slot_values.get(0).set(1, matched_entity);
        }
        regex_result.set_slot_values(slot_values);
    }

    public AppEntityType match(String text_original, RegexParseResult regex_result) {
        AppEntityType appEntityType = new AppEntityType(false, "","","");

        if (!"Launcher".equals(regex_result.getDomain())) {
            return appEntityType;
        }
        if (regex_result.getSlot_values().size() < 1) {
            return appEntityType;
        }
        ArrayList<String> name_join_list = regex_result.getSlot_values().get(0);
        String matched_entity = name_join_list.get(1);

        // Both parts of the returned pair are empty when no dictionary name could be found for the
        // slot value, which sends control to the extractor fallback below.
        CPair<String, String> appInfo = _appConvertor.GetAppPackageNameWithNorm(text_original,
            matched_entity, regex_result.get_require_exact_match());
        String package_name = appInfo.second;
        String app_new_ent = appInfo.first;
        if (package_name.isEmpty() && app_new_ent.isEmpty()) {
            //如果找不到，就看词典了
            ArrayList<CPair<String, String>> entity_pairs = entity_extract.get_entity_pairs(matched_entity, "en");
            int i;
            for (i = 0; i < entity_pairs.size(); i++) {
                CPair<String, String> pair = entity_pairs.get(i);
                String content = pair.first;
                // Only pairs labelled "appname" in any case count, and the first accepted one
                // wins. With exact match required, its value must equal the slot value ignoring
                // case, otherwise the next pair is tried; if none qualifies, the unmatched result
                // created at the top is returned.
                if (!content.toLowerCase().equals("appname")) {
                    continue;
                }
                if (regex_result.get_require_exact_match()) {
                    String matched_appCh = pair.second;
                    if (matched_appCh.toLowerCase().equals(matched_entity.toLowerCase())) {
                        refresh_regex_result(regex_result, pair.second, "");
                        return new AppEntityType(true, regex_result.getDomain(), pair.second, "");
                    } else {
                        continue;
                    }
                }
                refresh_regex_result(regex_result, pair.second, "");
                return new AppEntityType(true, regex_result.getDomain(), pair.second, "");


            }
        } else {
            refresh_regex_result(regex_result, appInfo.first, package_name);
            return new AppEntityType(true, regex_result.getDomain(), app_new_ent, package_name);
        }
        return appEntityType;
    }
}
