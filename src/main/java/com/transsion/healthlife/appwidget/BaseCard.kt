/*
 * Base class for a widget card whose subclasses supply a layout id or custom view and implement
 * bindData. onCreate starts four collectors on a main-dispatcher scope, reading the shared
 * Navigation receiver's click, visibility, ready and animation-end flows and forwarding each to an
 * overridable hook. onCreateView must run before anything reads remoteViews, since reading a
 * lateinit property early throws. onDestory cancels the scope, which stops those collectors, then
 * notifies mDestroyListener.
 */
package com.transsion.healthlife.appwidget

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import com.transsion.common.utils.LogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 　Card基类 定义了生命周期 onCreate onCreateView onViewCreate onResume onStop onDestory
 */

abstract class BaseCard {

    var cardId = 0

    open val layoutId: Int = 0
    open val customView: Class<*>? = null

    lateinit var remoteViews: IRemoteInterface

    var mIsVisible = false

    var mDestroyListener: ((baseCard: BaseCard) -> Unit)? = null

    var mCoroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main)

    /**
     * Zero doubles as "no layout", so a card with neither a layout id nor a custom view counts as
     * empty.
     */
    fun isEmptyCard(): Boolean {
        return layoutId == 0 && customView == null
    }

    open fun onCreate() {

        mCoroutineScope.launch(Dispatchers.Main.immediate) {
            // Clicks are not filtered by cardId, unlike ready events, and only the first element
            // of each pair reaches onClick.
            navigation.commonViewReceiver.mClickEventFlow.collect {
                onClick(it.first)
            }
        }

        mCoroutineScope.launch {
            navigation.commonViewReceiver.mRemoteViewVisible.collect {
                // Visibility true maps to onResume and false to onStop, which keep mIsVisible in
                // step.
                if (it) onResume() else onStop()
            }
        }

        mCoroutineScope.launch(Dispatchers.Main.immediate) {
            navigation.commonViewReceiver.mRemoteViewReadyFlow.collect {
                if (it == cardId)
                    onRemoteViewLoaded()
            }
        }

        mCoroutineScope.launch(Dispatchers.Main.immediate) {
            navigation.commonViewReceiver.mRemoteAnimEndFlow.collect {
                onRemoteViewAnimEnd()
            }
        }
    }

    open fun onCreateView(remoteViews: IRemoteInterface) {
        this.remoteViews = remoteViews
    }

    internal open fun onClick(id: Int) {
        LogUtil.d(" onClick $id $cardId")
    }

    internal open fun onRemoteViewLoaded() {
        LogUtil.d(" onRemoteViewLoaded $cardId")
    }

    internal open fun onRemoteViewAnimEnd() {
        LogUtil.d(" onRemoteViewAnimEnd $cardId")
    }

    internal open fun onResume() {
        LogUtil.d("gsa onResume")
        mIsVisible = true
    }

    internal open fun onStop() {
        mIsVisible = false
        LogUtil.d("gsa onStop")
    }

    fun finish() {
        navigation.finish(this);
    }

    open fun onDestory() {
        LogUtil.d("onDestory $cardId")
        // A cancelled scope cannot start new coroutines, so calling onCreate after this starts no
        // collectors.
        mCoroutineScope.cancel()
        mDestroyListener?.invoke(this)
    }

    fun RemoteViews.addOnClickView(
        viewId: Int,
        action: String? = null
    ) {
        val intent = Intent()
        intent.action = action ?: "com.transsion.healthlife.widgetClick"
        intent.putExtra("id", viewId)
        // Extras do not make PendingIntents distinct, so viewId as the request code gives each
        // view its own broadcast.
        val pendingIntent = PendingIntent.getBroadcast(
            globalContext,
            viewId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        setOnClickPendingIntent(viewId, pendingIntent)
    }

    abstract fun bindData(views: IRemoteInterface)

    var mData: Bundle? = null

    open fun onViewCreate(remoteViews: IRemoteInterface) {
        bindData(remoteViews)
    }

    val navigation: Navigation
        get() = Navigation.getInstance()
}
