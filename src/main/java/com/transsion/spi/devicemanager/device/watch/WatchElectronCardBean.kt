package com.transsion.spi.devicemanager.device.watch

/**
 *
 * id : 卡片id
 *
 * title : 电子卡片标题
 *
 * url : 电子卡片链接
 *
 */
data class WatchElectronCardBean(
    val id: Int,
    val title: String,
    val url: String,
)
