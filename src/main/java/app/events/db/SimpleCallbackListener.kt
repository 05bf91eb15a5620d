package app.events.db

import app.ble4.OptionListener
import com.transsion.common.utils.FindPhoneUtil
import com.transsion.common.utils.LogUtil

// The UTE watch's simple callback: its option reports come here through UteBleConnection.
class SimpleCallbackListener : OptionListener {
    override fun onOptionChanged(state: Int, isSuccess: Boolean) {
        LogUtil.debug("WatchUteConnection,SimpleCallbackListener  isSuccess=$isSuccess---------state=$state")
        // State 8 starts find-phone whatever isSuccess says.
        if (state == 8) {
            FindPhoneUtil.startFindPhone()
        }
    }
}
