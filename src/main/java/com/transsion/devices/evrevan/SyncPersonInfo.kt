/*
 * Under the shared mutex, sends the profile to the watch, passing from to the
 * PersonInfoStatusListener that receives the reply status.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.model.datas.PersonInfoData
import kotlinx.coroutines.sync.withLock

/**
 * 同步个人信息
 */
suspend fun syncPersonInfo(personInfoData: PersonInfoData, from: String) {
    EvreVanConnection.mutex.withLock {
        VPOperateManager.getInstance().syncPersonInfo(
            EvreVanConnection.NamedBleWriteResponse("syncPersonInfo"),
            PersonInfoStatusListener(from),
            personInfoData
        )
    }
}
