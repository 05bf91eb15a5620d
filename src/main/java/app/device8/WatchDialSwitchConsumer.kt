/*
 * Forwards each dial bean from an Rx stream to the dial switch listener unchanged, one call per
 * bean.
 */
package app.device8

import com.transsion.wearablelinksdk.bean.WatchDialBean
import com.transsion.wearablelinksdk.listener.OnWatchDialSwitchListener

/**
 * Listener for Dial switch
 */
class WatchDialSwitchConsumer(private val listener: OnWatchDialSwitchListener) : io.reactivex.rxjava3.functions.Consumer<WatchDialBean> {
    override fun accept(bean: WatchDialBean) {
        listener.onWatchDialSwitch(bean)
    }
}
