/*
 * Holds the Android section of the version config, which Gson parses from remote JSON.
 */
package com.transsion.baselib.update

import androidx.annotation.Keep

@Keep
data class Android(
    val file_size: String,
    val latest_version: String,
    val require_version: String,
    val check_versions: Map<String, VersionLevel>?,
    val update_desc: List<UpdateDesc>
)
