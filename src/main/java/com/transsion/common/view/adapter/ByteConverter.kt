package com.transsion.common.view.adapter

import app.format.WatchDialLayoutListener
import java.util.Locale

internal object ByteConverter {

    // Turkish and Arabic put "%" before the number, for example "% 50"
    fun isSuffixFirst(suffixText: String?): Boolean =
        suffixText == "%" && (WatchDialLayoutListener.isLanguage("tr") || Locale.getDefault().language == "ar")
}
