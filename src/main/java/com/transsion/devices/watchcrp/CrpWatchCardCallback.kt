/*
 * Stores the watch's replies to a contact-configuration query and to electronic-card queries, then
 * cancels the Job kept in result. The holder argument is read as a different type in each
 * callback: as the CrpWatchConnection for contact configuration, and as a mutable list of card
 * beans for electronic cards.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPContactConfigInfo
import com.caltenex.ble.conn.bean.CRPElectronicCardInfo
import com.caltenex.ble.conn.callback.CRPContactConfigCallback
import com.caltenex.ble.conn.callback.CRPElectronicCardCallback
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.watch.WatchElectronCardBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * A holder of the wrong type for the callback that fires throws ClassCastException there, before
 * result's Job is cancelled.
 */
class CrpWatchCardCallback(private val holder: Any, val result: Ref.ObjectRef<*>) :
    CRPContactConfigCallback,
    CRPElectronicCardCallback {
    override fun onContactConfig(contactNum: CRPContactConfigInfo) {
        val watch = holder as CrpWatchConnection
        LogUtil.info("check support content $contactNum")
        // The reply's count, width and height go into contactNum, contactType and contactGroup, in
        // that order.
        watch.contactNum = contactNum.getCount()
        watch.contactType = contactNum.getWidth()
        watch.contactGroup = contactNum.getHeight()
        // A null element skips the cancel, and a non-Job element throws.
        val resultJob = result.element as Job?
        resultJob?.cancel()
    }

    override fun onElectronicCard(electronicCardInfo: CRPElectronicCardInfo) {
        @Suppress("UNCHECKED_CAST")
        val list = holder as MutableList<WatchElectronCardBean?>
        // Each reply appends one bean with no check for an existing id, so a repeated reply adds a
        // second entry.
        list.add(WatchElectronCardBean(electronicCardInfo.getId(), electronicCardInfo.getTitle(), electronicCardInfo.getUrl()))
        val resultJob = result.element as Job?
        resultJob?.cancel()
    }

}
