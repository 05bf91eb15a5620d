/*
 * Follows the loading of the watch's dial list. Start, busy and error events are only logged. Both
 * the loaded and the complete events set EvreVanConnection.isBusy to true. Loaded then runs the
 * optional callback, and complete instead calls syncSocialMsgSwitch(false).
 */
package com.transsion.devices.evrevan

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.model.base.BaseError
import com.transsion.common.utils.LogUtil
import app.watchface.WatchFaceManager.DialUpdateListener
import java.util.ArrayList

class WatchDialInfoListener(private val callback:(() -> Unit)? = null) : DialUpdateListener {

    override fun onStart2() {
        LogUtil.info("EvreVanConnection#listJLWatchList#onWatchDialInfoGetStart")
    }

    override fun onDialsLoaded(arrayList: ArrayList<FatFile>?) {
        LogUtil.info("EvreVanConnection#listJLWatchList#onWatchDialInfoGetSuccess")
        EvreVanConnection.isBusy.set(true)
        // The callback defaults to null, and in that case nothing runs here.
        callback?.invoke()
    }

    override fun onComplete() {
        LogUtil.info("EvreVanConnection#listJLWatchList#onWatchDialInfoGetComplete")
        EvreVanConnection.isBusy.set(true)
        // The social message switch sync is passed false and starts only after the dial listing
        // completes.
        EvreVanConnection.syncSocialMsgSwitch(false)
    }

    override fun onBusy() {
        LogUtil.info("EvreVanConnection#listJLWatchList#onGettingWatchDialInfo")
    }

    override fun onError(error: BaseError) {
        LogUtil.info("EvreVanConnection#listJLWatchList#onWatchDialInfoGetSuccess, " + "error: " + error)
    }

}
