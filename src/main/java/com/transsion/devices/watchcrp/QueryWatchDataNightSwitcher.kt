/*
 * Forwards the night switcher query to queryNightSwitcher2 and returns its result unchanged.
 */
package com.transsion.devices.watchcrp

suspend fun CrpWatchConnection.queryWatchDataNightSwitcher() = queryNightSwitcher2()
