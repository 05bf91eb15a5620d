/*
 * Holds a list of countries with validity and baseTime values, and offers static lookups between a
 * shown country name, the country key and the country's code. getEnName, getCountryName and
 * makeCountryData build display names the same way for three special resource ids: the xn_china
 * string, a slash, then the entry's own string. getCountryCode works through stored preferences,
 * the SIM MCC, a system property and the default locale, and each later source is used only while
 * the code is still empty.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.transsion.xuanniao.account.R;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class CountryData implements Serializable {

    public ArrayList<Country> countries;
    public long validity;
    public long baseTime;

    public CountryData() {
    }

    /**
     * Maps a shown display name back to the entry's country key. The first match in list order
     * wins. It returns "" when name is empty, when list is null or when nothing matches.
     */
    public static String getEnName(Context context, String name, ArrayList<Country> list) {
        if (!TextUtils.isEmpty(name)) {
            if (list == null) return "";
            for (int i = 0; i < list.size(); i++) {
                int resId = list.get(i).resId;
                String displayName;
                // An entry with a positive resId is shown through that resource. With resId 0, as
                // in copies made by makeCountryData, the stored displayName is compared instead.
                if ((resId == R.string.HK) || (resId == R.string.TW) || (resId == R.string.MO))
                    displayName = context.getString(R.string.xn_china) + "/" + context.getString(resId);
                else if (resId > 0)
                    displayName = context.getString(resId);
                else displayName = list.get(i).displayName;
                if (TextUtils.equals(name, displayName))
                    return list.get(i).country;
            }
        }
        return "";
    }

    /**
     * Works in two steps: display name to country key with getEnName, then country key to code.
     */
    public static String getCode(Context context, String name, ArrayList<Country> list) {
        String enName = getEnName(context, name, list);
        return getCode(enName, list);
    }

    /**
     * The reverse of getEnName: it returns the display name of the first entry whose country
     * equals the argument. If no entry matches, the argument is returned unchanged.
     */
    public static String getCountryName(Context context, String country, ArrayList<Country> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.equals(country, list.get(i).country)) continue;
            int resId = list.get(i).resId;
            if ((resId == R.string.HK) || (resId == R.string.TW) || (resId == R.string.MO))
                return context.getString(R.string.xn_china) + "/" + context.getString(resId);
            else return resId > 0 ? context.getString(resId) : list.get(i).displayName;
        }
        return country;
    }

    /**
     * An entry matches when either its country or its localName equals the name. Before matching,
     * "Taiwan" is rewritten to "Taiwan/China", so that the locale fallback in getCountryCode can
     * find that entry.
     */
    public static String getCode(String countryName, ArrayList<Country> list) {
        String name = countryName;
        if ("Taiwan".equals(countryName))
            name = "Taiwan/China";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).country, name) || TextUtils.equals(list.get(i).localName, name))
                    return list.get(i).code;
            }
        }
        return "";
    }

    public static String getCountryCode(Context context, ArrayList<Country> list) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("AccountPrefs", 0);
        // A non-empty stored "country_code" in "AccountPrefs" is returned as is, and no other
        // source is consulted.
        String countryCode = sharedPreferences.getString("country_code", "");
        if ((countryCode.isEmpty()) && (list != null)) {
            String simMcc = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String simOperator = telephonyManager.getSimOperator();
                    // The first three characters of the SIM operator are its MCC. A shorter string
                    // leaves simMcc empty.
                    if (simOperator != null && simOperator.length() >= 3)
                        simMcc = simOperator.substring(0, 3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(simMcc)) {
                Iterator<Country> iterator = list.iterator();
                // The loop does not stop at the first hit, so if two entries share an MCC, the
                // code of the later one in the list wins. Every entry's mcc must be non-null here.
                while (iterator.hasNext()) {
                    Country country = iterator.next();
                    if (country.mcc.equals(simMcc))
                        countryCode = country.code;
                }
            } else {
                // The system property is read only when no SIM MCC was found. A SIM MCC that
                // matches no entry goes straight to the locale fallback.
                String oobeCountry = "";
                try {
                    Class ClassSystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
                    Method methodGet = ClassSystemProperties.getMethod(
                            "get",
                            new Class[]{
                                    String.class
                            });
                    // The one-element String array is passed as the varargs array, so it becomes
                    // the single key argument. The class object passed as receiver is ignored
                    // because get is static.
                    oobeCountry = (String) methodGet.invoke(ClassSystemProperties,
                            new String[]{"persist.sys.oobe_country"});
                } catch (IllegalArgumentException e) {
                    throw e;
                } catch (Exception ignored) {
                }
                if (!TextUtils.isEmpty(oobeCountry)) {
                    Iterator<Country> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Country country = iterator.next();
                        // The ISO match ignores case, and as with the MCC loop, the last matching
                        // entry wins.
                        if (!oobeCountry.equalsIgnoreCase(country.iso))
                            continue;
                        countryCode = country.code;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            // Uses the default locale's country name in English, trimmed before any "(". Two names
            // are then remapped to the list's spelling, e.g. "Russia" becomes "Russian
            // Federation", before matching through getCode.
            String displayCountry = Locale.getDefault().getDisplayCountry(Locale.US);
            if (displayCountry.contains("("))
                displayCountry = displayCountry.split("\\(")[0].trim();
            if ("russia".equalsIgnoreCase(displayCountry))
                displayCountry = "Russian Federation";
            else if ("United States".equalsIgnoreCase(displayCountry))
                displayCountry = "United States of America";
            countryCode = getCode(displayCountry, list);
        }
        return countryCode;
    }

    /**
     * Copies each entry of CountryList.countries with resId set to 0 and a resolved displayName.
     * As a result, later getEnName and getCountryName calls on this data compare stored display
     * names rather than resources. validity and baseTime start at 0.
     */
    public static CountryData makeCountryData(Context context) {
        CountryData data = new CountryData();
        data.validity = 0L;
        data.baseTime = 0L;
        data.countries = new ArrayList<>();
        for (Country c : CountryList.countries) {
            Country c2 = new Country(c.iso, c.localName, c.country, c.code, c.mcc, 0);
            int resId = c.resId;
            if (resId == R.string.HK || resId == R.string.TW || resId == R.string.MO)
                c2.displayName = context.getString(R.string.xn_china) + "/" + context.getString(resId);
            else
                c2.displayName = context.getResources().getString(c.resId);
            data.countries.add(c2);
        }
        return data;
    }

    /**
     * One country entry. The constructors leave displayName and language unset. The six-argument
     * form sets isSelected to false.
     */
    public static class Country implements Serializable {
        public String code;
        public String iso;
        public String country;
        public String mcc;
        public String localName;
        public String displayName;
        public String language;
        public int resId;
        public boolean isSelected;

        public Country(String iso, String localName, String country, String code, String mcc, int resId) {
            this(iso, localName, country, code, mcc, resId, false);
        }

        public Country(String iso, String localName, String country, String code, String mcc, int resId, boolean isSelected) {
            super();
            this.iso = iso;
            this.country = country;
            this.code = code;
            this.mcc = mcc;
            this.resId = resId;
            this.isSelected = isSelected;
            this.localName = localName;
        }
    }
}
