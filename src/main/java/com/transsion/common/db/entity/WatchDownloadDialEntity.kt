/*
 * Holds one downloaded watch face's store record: ids, texts, file addresses and local paths.
 */
package com.transsion.common.db.entity

/**
 * Only enabled has a default (true); thumbnail, styleName and nativePath cannot be null.
 */
data class WatchDownloadDialEntity(
    val dialStoreId: Long,
    val pid:String,
    val nickname: String?,
    val des: String?,
    val brand: String?,
    val thumbnail: String,
    val fileAddress: String?,
    val enabled:Boolean?=true,
    val country: String?,
    val styleName: String,
    val nativePath: String,
    val downloadNum: Int?,
    val createTime: String?,
    val updateTime:String?,
    val assetsPath: String?,
    val aodFileAddress:String?
)
