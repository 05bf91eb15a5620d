package app.dial

import com.pritezo.melritec.sdk.v2.model.settings.dial.FcShape

/**
 * The watch's dial configuration as parsed from the dial list response. spaces is null on
 * watches without dial spaces.
 */
data class DialPushInfo(
    val uiNum: Int,
    val uiSerialNum: Int,
    val lcd: Int,
    val shape: FcShape?,
    /**
     * dial tool version, "major.minor"
     */
    val version: String,
    val spaces: List<DialSpace>?,
    val currentDialId: Int,
    val currentDialVersion: Int,
    val currentSpacePosition: Int,
)
