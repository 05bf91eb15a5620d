/*
 * Pairs one sport session's header with its item list, which can be replaced.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.evmero.protocol.model.datas.SportModelOriginItemData

data class SportRecord(val head: SportModelOriginHeadData, var items: List<SportModelOriginItemData>) {
}
