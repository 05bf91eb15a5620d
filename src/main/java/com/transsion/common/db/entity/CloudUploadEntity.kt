/*
 * Holds an API path, JSON text and an id defaulting to 0.
 */
package com.transsion.common.db.entity

data class CloudUploadEntity(
    var apiPath: String?,
    val json: String?,
    var id: Int = 0
)
