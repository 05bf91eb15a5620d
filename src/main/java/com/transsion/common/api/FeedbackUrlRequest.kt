package com.transsion.common.api

import com.transsion.baselib.net.BaseResult

// Requests the questionnaire URL for the given language.
internal class FeedbackUrlRequest(private val language: String) : suspend () -> BaseResult<String> {
    override suspend fun invoke(): BaseResult<String> {
        // The language string becomes the last path segment of the request URL.
        return UserRepository.mClient.getFeedbackUrl(language)
    }
}
