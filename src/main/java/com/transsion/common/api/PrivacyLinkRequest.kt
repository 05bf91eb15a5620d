/*
 * Wraps one suspending privacy-link fetch as a function object. It passes the language it was
 * built with straight to the shared client.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PrivacyLinkBean

internal class PrivacyLinkRequest(
    private val language: String,
) : suspend () -> BaseResult<PrivacyLinkBean> {
    override suspend fun invoke(): BaseResult<PrivacyLinkBean> {
        return UserRepository.mClient.getPrivacyLink(language)
    }
}
