package com.transsion.wearablelinksdk.bean

/**
 * 手表通讯录联系人
 */
data class WatchContactBean(
    val id:Int, // 联系人id号
    val name: String, // 联系人姓名
    val number: String, // 联系人电话号
    val avatar: MutableList<Byte> // 联系人图像压缩后的jpeg数据（未添加头像时为空）
)
