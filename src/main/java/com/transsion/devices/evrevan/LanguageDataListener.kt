/*
 * A stateless listener handed to the watch protocol library.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.ILanguageDataListener
import com.evmero.protocol.model.datas.LanguageData

/**
 * Logs the watch's answer to a language setting.
 */
class LanguageDataListener : ILanguageDataListener {
    override fun onLanguageDataChange(data: LanguageData) {
        // Debug level only; the reply is not stored, so it shows only in the log.
        LogUtil.d("VpWatchDevice#syncLanguage, languageData: $data")
    }
}
