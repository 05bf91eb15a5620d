/*
 * Describes one watch face as a category string, an index, and a shape flag that is left null when
 * shapes are not distinguished.
 */
package com.transsion.wearablelinksdk.bean

data class WatchDialBean(
    // 表盘样例类型
    val dialType: String,
    // 表盘索引
    val dialIndex: Int,
    // * 某些厂商表盘具有圆形和方形表盘区分
    val isCirCle: Boolean? = null){

    /**
     * Values meant for dialType; the constructor does not check them.
     */
    companion object {
        // 系统表盘-系统标准
        const val DIAL_TYPE_IN_WATCH = "dial_type_in_watch"
        //系统表盘-自定义照片
        const val DIAL_TYPE_CUSTOM = "dial_type_custom"
        //系统表盘-其他
        const val DIAL_TYPE_OTHER = "dial_type_other"
        // bin 表盘文件类型
        const val DIAL_TYPE_BIN = "dial_type_bin"
    }
}
