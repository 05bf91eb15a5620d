/*
 * Maps an app language code to the watch's numeric language code through languageMap, returning 0
 * unless supportedLanguages contains the result.
 */
package com.transsion.devices.watchcrp

import java.util.Locale

internal class LanguageCmdMapper(
    private val connection: CrpWatchConnection,
) : (String) -> Int {
    override fun invoke(langCode: String): Int {
        val isZhCn = langCode == "zh"
        val country = Locale.getDefault().country
        val isZhTw = country == "TW" || country == "HK"

        // Only "zh" under a TW or HK device locale uses the "zh-TW" entry; "zh" under CN looks up
        // "zh".
        val watchLangCode = if (isZhCn && isZhTw) {
            connection.languageMap["zh-TW"] ?: 0
        } else {
            connection.languageMap[langCode] ?: 0
        }

        // An unmapped code, a code absent from supportedLanguages, or a null supportedLanguages all
        // yield 0.
        return if (connection.supportedLanguages?.contains(watchLangCode) == true) {
            watchLangCode
        } else {
            0
        }
    }
}
