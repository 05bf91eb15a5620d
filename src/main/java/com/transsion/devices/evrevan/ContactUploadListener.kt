/*
 * Reports the result of one contact upload step to a suspended coroutine through resumeSafely. It
 * also pushes an upload-progress entity for EvreVanConnection.deviceMac to the device manager.
 * Failure reports progress -1, and success reports the given fraction as a percentage.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.resumeSafely
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity
import com.evmero.protocol.listener.data.IContactOptListener
import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.model.enums.EContactOpt
import kotlinx.coroutines.CancellableContinuation

class ContactUploadListener(private val continuation: CancellableContinuation<Boolean>,private val progress: Float):
    IContactOptListener{

    override fun onContactOptFailed(opt: EContactOpt) {
        LogUtil.info("EvreVanConnection,sendContact---onContactOptFailed")
        resumeSafely(true, continuation)
        // Here the progress value -1 marks a failed upload in the reported state.
        EvreVanConnection.deviceManager.sendContactUploadState(
            DeviceUploadContactProcessEntity(EvreVanConnection.deviceMac, -1)
        )
    }

    override fun onContactOptSuccess(opt: EContactOpt, i: Int) {
        LogUtil.info("EvreVanConnection,sendContact---onContactOptSuccess")
        resumeSafely(true, continuation)
        // progress is treated as a fraction, so 0.5f becomes 50. toInt truncates, so 0.999f
        // becomes 99.
        EvreVanConnection.deviceManager.sendContactUploadState(
            DeviceUploadContactProcessEntity(EvreVanConnection.deviceMac, (progress * 100).toInt())
        )
    }

    /**
     * The read callbacks do nothing in this upload listener.
     */
    override fun onContactReadSuccess(contactList: MutableList<Contact>) {

    }

    override fun onContactReadASSameCRC() {

    }

    override fun onContactReadFailed() {

    }

}
