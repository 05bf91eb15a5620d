/*
 * Describes one hardware upgrade package: shown version, optional remark, download url, hardware
 * type, size in bytes and whether it is forced.
 */
package app.dial.result

import com.pritezo.melritec.sdk.bean.FcHardwareType

data class FcHardwareUpgradeInfo(
    /**
     * version
     */
    val displayVersion: String,
    val remark: String?,
    val url: String,
    val type: FcHardwareType,
    /**
     * the file size
     */
    val size: Long,
    val isForce: Boolean)
