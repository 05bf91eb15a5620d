package com.transsion.hubsdk.interfaces.app;

import java.util.Locale;

public interface ITranLocaleHelper {
    String getDisplayName(Locale locale, boolean sentenceCase);
}
