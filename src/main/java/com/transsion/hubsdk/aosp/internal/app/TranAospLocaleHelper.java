package com.transsion.hubsdk.aosp.internal.app;

import com.transsion.hubsdk.interfaces.app.ITranLocaleHelper;

import java.util.Locale;

/**
 * A locale's name in its own language, first letter upper-cased for sentence case.
 */
public class TranAospLocaleHelper implements ITranLocaleHelper {
    @Override
    public String getDisplayName(Locale locale, boolean sentenceCase) {
        String name = locale.getDisplayName(locale);
        if (sentenceCase && !name.isEmpty()) {
            name = name.substring(0, 1).toUpperCase(locale) + name.substring(1);
        }
        return name;
    }
}
