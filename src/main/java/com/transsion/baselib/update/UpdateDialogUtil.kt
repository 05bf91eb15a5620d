package com.transsion.baselib.update

/**
 * Result codes of an update check beside 0 (checked) and 1 (no network).
 */
object UpdateDialogUtil {
    // The config fetch failed, so whether an update exists is unknown.
    const val UPDATE_UNKNOWN = 2
}
