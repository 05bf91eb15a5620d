/*
 * A suspending function object that fetches privacy popup data through the shared client.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PrivacyVersionBean
import java.util.Locale

internal class PrivacyVersionRequest : suspend () -> BaseResult<PrivacyVersionBean> {
    override suspend fun invoke(): BaseResult<PrivacyVersionBean> {
        // The language is read on each call, and only the language code is sent, e.g. "en" for
        // en_US.
        val language = Locale.getDefault().language
        return UserRepository.mClient.getPrivacyPopup(language)
    }
}
