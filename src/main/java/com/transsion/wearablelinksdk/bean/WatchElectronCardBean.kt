/*
 * Holds one electronic card entry: an integer id plus title and URL strings.
 */
package com.transsion.wearablelinksdk.bean

data class WatchElectronCardBean(val id: Int, val title: String, val url: String)
