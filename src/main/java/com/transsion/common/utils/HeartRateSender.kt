package com.transsion.common.utils

/**
 * Holds the callback that a connected watch sets for heart-rate values sent to it.
 */
object HeartRateSender {
    var listener: ((Int) -> Unit)? = null
}
