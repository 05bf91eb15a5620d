/*
 * Base for sport widget cards. onCreate finds an ISportControlSpi through ServiceLoader, and
 * onViewCreate collects its sport-state flow in the card's coroutine scope, passing each state and
 * data pair to the overridable onSportStateChange. If onViewCreate runs before onCreate, the field
 * is still null and nothing is collected.
 */
package com.transsion.healthlife.appwidget.outscreen

import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.BaseCard
import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.spi.sport.ISportControlSpi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.ServiceLoader

abstract class BaseSportCard : BaseCard() {
    var mISportControlSpi: ISportControlSpi? = null
    override fun bindData(remoteViews: IRemoteInterface) {
        LogUtil.debug("bindData")
    }

    override fun onCreate() {
        super.onCreate()
        val loader = ServiceLoader.load(ISportControlSpi::class.java, javaClass.classLoader)
        val instance = loader.iterator()
        // Each implementation found overwrites the previous one, so the last one is kept; with
        // none, the field stays null.
        while (instance.hasNext()) {
            mISportControlSpi = instance.next()
        }

    }

    override fun onViewCreate(remoteViews: IRemoteInterface) {
        super.onViewCreate(remoteViews)
        mISportControlSpi?.let { sportControlSpi ->
            mCoroutineScope.launch {
                // collectLatest cancels an unfinished onSportStateChange once a newer state
                // arrives.
                sportControlSpi.sportStateFlow.collectLatest {
                    onSportStateChange(it.first, it.second)
                }
            }
        }
    }

    open fun onSportStateChange(state: Int, data: ISportControlSpi.SportData2?){
        LogUtil.debug("onSportStateChange")
    }
}
