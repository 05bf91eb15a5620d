package com.transsion.spi.devicemanager.device.watch

/**
 * 电子卡片数据信息
 *
 *  electronCardList : 电子卡片列表
 *
 *  count : 电子卡片数量
 */
data class WatchElectronCardInfoBean(
    /**
     * 电子卡片数量
     */
    val count: Int,

    /**
     * url bytes length limit
     * 限制电子卡片URL的字节长度
     */
    val urlBytesLimit: Int,

    /**
     * 电子卡片列表
     *
     */
    val electronCardList: List<WatchElectronCardBean>,
)
