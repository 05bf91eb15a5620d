/*
 * Picks which card the navigation shows from whether a sport session is running, and reports a
 * scene value of 0 or 1 for "feature_healthlife" to SecondaryHomeLink. The constructor keeps one
 * sport-control provider from ServiceLoader, then sets the scene and starts two flow collectors on
 * the navigation's coroutine scope. Sport start and finish events both go through sportCardChange,
 * which asks getDefaultCard for the target card.
 */
package com.transsion.healthlife.appwidget

import android.os.Bundle

import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.outscreen.ThreeCircleImpl
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.secondaryhome.traffic.client.SecondaryHomeLink
import com.transsion.spi.sport.ISportControlSpi

import java.util.ServiceLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class CardManager(val navigation: Navigation) {

    /**
     * Stays null when no provider is found, so no collectors start and getDefaultCard always
     * returns 0.
     */
    private var sportControlSpi: ISportControlSpi? = null

    init {
        val loader: ServiceLoader<ISportControlSpi> =
            ServiceLoader.load(
                ISportControlSpi::class.java,
                CardManager::class.java.classLoader
            )

        // The last provider found wins
        for (temp in loader) {
            sportControlSpi = temp
        }
        // Must follow the loop, because setScene reads sportControlSpi.
        setScene()

        ThreeCircleImpl.init()
    }

    private fun setScene() {
        SecondaryHomeLink.getInstance().init(globalContext)
        sportControlSpi?.let { sportControlSpi ->
            SecondaryHomeLink.getInstance().sceneUpdate(
                "feature_healthlife",
                if (sportControlSpi.isInMotion) 0 else 1
            )
            navigation.mCoroutine.launch(Dispatchers.IO) {
                launch {
                    // collectLatest cancels an unfinished handler when a newer start event
                    // arrives.
                    sportControlSpi.sportStartFlow.collectLatest {
                        LogUtil.debug("gsa getSportStartFlow")
                        SecondaryHomeLink.getInstance()
                            .sceneUpdate("feature_healthlife", 0)
                        sportCardChange(false)
                    }
                }
                launch {
                    sportControlSpi.sportFinishFlow.collectLatest {
                        LogUtil.debug("gsa getSportFinishFlow")
                        sportCardChange(true)
                    }
                }
            }
        }
    }

    fun sportCardChange(isFinish: Boolean) {
        val card: Int? = navigation.mCurrentCard?.cardId
        // Card 3 is left in place
        if (card != null && card == 3) {
            return
        }
        // The finish scene value 1 is sent only after the card-3 check, so a finish event while
        // card 3 is shown leaves the scene unchanged.
        if (isFinish) {
            LogUtil.debug("sceneUpdate out")
            SecondaryHomeLink.getInstance()
                .sceneUpdate("feature_healthlife", 1)
        }
        val targetCard: Int = getDefaultCard()
        // Example: current card 2 and no longer in motion gives target 0, so the card changes; if
        // the target already matches, nothing changes.
        if (card == null || targetCard != card) {
            navigation.changeToCard(targetCard)
        }
    }

    fun changeToAnimCard(reachState: ThreeCircleSpi.CircleReachState) {
        // Type 3 opens card 5 with no data; any other type opens card 6 with the reach state in
        // its Bundle.
        if (reachState.type == 3) {
            navigation.changeToCard(5)
        } else {
            navigation.changeToCard(6, Bundle().apply {
                Constants.putData(this, reachState)
            })
        }
        ThreeCircleImpl.resetReachState()
    }

    /**
     * Returns 2 while the provider reports motion, else 0.
     */
    fun getDefaultCard(): Int {
        var card: Int = 0
        sportControlSpi?.let {
            if (it.isInMotion) {
                card = 2
            }
        }

        return card
    }

}
