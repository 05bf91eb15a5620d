/*
 * Stores the feedback URL received on success into the caller's non-null reference.
 */
package com.transsion.common.api

import kotlin.jvm.internal.Ref

internal class FeedbackUrlSuccess(private val res: Ref.ObjectRef<String>) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        res.element = it
    }
}
