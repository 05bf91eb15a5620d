/*
 * Mutable pair of a tag name and its integer tag type.
 */
package com.transsion.common.db.entity

data class HeartBloodTagEntity(
    var tagName: String,
    var tagType: Int
)
