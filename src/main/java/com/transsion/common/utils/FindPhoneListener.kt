package com.transsion.common.utils

import com.transsion.wearablelinksdk.listener.OnWatchFindPhoneListener

/**
 * Rings the phone while the watch is looking for it.
 */
class FindPhoneListener : OnWatchFindPhoneListener {
    override fun onFindingPhone() {
        FindPhoneUtil.startFindPhone()
    }

    override fun onStopFindingPhone() {
        FindPhoneUtil.stopFindPhone()
    }
}
