/*
 * Single-instance controller that shows one card at a time on the widget's remote views.
 * changeToCard builds a card through RemoteCardFactory, replaces whatever the stack held with it,
 * and pushes the root RemoteViews to the HealthWidget component. finish and showDefaultCard both
 * end in changeToCard. Constructing an instance registers the cards and a CommonViewReceiver, and
 * clear undoes that through onDestroy.
 */
package com.transsion.healthlife.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import com.transsion.common.utils.LogUtil
import java.util.Stack
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class Navigation(private val remoteViews: IRemoteInterface) {
    val mCoroutine = CoroutineScope(EmptyCoroutineContext)
    val cardStack = Stack<BaseCard>()
    var commonViewReceiver: CommonViewReceiver
    var cardManager: CardManager? = null

    val mCurrentCard: BaseCard?
        get() = cardStack.lastOrNull()

    init {
        RemoteCardFactory.registerCard(globalContext)
        commonViewReceiver = CommonViewReceiver()
        commonViewReceiver.init()
    }

    private fun onDestroy() {
        LogUtil.debug("navigation onDestroy")
        mCoroutine.cancel()
        cardStack.forEach {
            it.onDestory()
        }
        commonViewReceiver.detstroyInit()
    }

    private fun update() {
        AppWidgetManager.getInstance(globalContext).updateAppWidget(
            ComponentName(
                globalContext,
                HealthWidget::class.java
            ), remoteViews.getRootRemoteView()
        )
    }


    @Synchronized
    fun changeToCard(cardId: Int, bundle: Bundle? = null) {
        LogUtil.debug(" changeToCard $cardId")
        val card = RemoteCardFactory.createCard(cardId, remoteViews, bundle)
        card.onCreate()
        // An empty card is discarded before the stack is touched, so the current card stays on
        // screen.
        if (card.isEmptyCard()) {
            card.onDestory()
            return
        }
        while (cardStack.isNotEmpty()) {
            val pop = cardStack.pop()
            pop.onDestory()
        }
        cardStack.push(card)
        // update runs last, so the RemoteViews it sends already holds the new card's views and
        // callbacks.
        remoteViews.replaceView(card)
        card.onCreateView(remoteViews)
        card.onViewCreate(remoteViews)
        update()
    }


    fun finish(card: BaseCard) {
        cardStack.remove(card)
        card.onDestory()
        if (cardStack.isNotEmpty()) {
            val pop = cardStack.pop()
            // The popped card is rebuilt from its id through changeToCard, without its original
            // bundle.
            changeToCard(pop.cardId)
        } else {
            showDefaultCard()
        }
    }

    fun showDefaultCard(bundle: Bundle? = null) {
        if (cardManager == null) {
            cardManager = CardManager(this)
        }
        cardManager?.let {
            changeToCard(it.getDefaultCard(), bundle)
        }
    }

    companion object {
        var sInstance: Navigation? = null

        /**
         * getInstance creates an instance if none exists, so clear may build one only to destroy
         * it at once.
         */
        fun clear() {
            getInstance().onDestroy()
            sInstance = null
        }


        @Synchronized
        fun getInstance(): Navigation {
            if (sInstance == null) {
                LogUtil.debug("gsa create IRemoteInterface")
                sInstance = Navigation(IRemoteInterface.COMPANION.remote)
            }

            return sInstance!!
        }
    }

}
