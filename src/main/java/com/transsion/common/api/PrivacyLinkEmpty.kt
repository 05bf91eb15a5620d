package com.transsion.common.api

/**
 * On empty data this stores nothing and, unlike the failure path, writes no log.
 */
internal class PrivacyLinkEmpty : suspend () -> Unit {
    override suspend fun invoke() {
        // Nothing to do when the response carries no data.
    }
}
