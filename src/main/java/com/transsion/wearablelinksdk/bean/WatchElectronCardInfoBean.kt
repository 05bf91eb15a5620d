/*
 * Pairs a card list with count and urlBytesLimit, both stored separately from that list.
 */
package com.transsion.wearablelinksdk.bean

data class WatchElectronCardInfoBean(
    val count: Int,
    val urlBytesLimit: Int,
    val electronCardList: List<WatchElectronCardBean>
)
