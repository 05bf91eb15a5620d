/*
 * Implements IRemoteInterface with a TranRemoteView rooted at outscreen_root. Its root_group stub
 * is a RootRemoteView wired with pending intents for view load, ON_RESUME and ON_STOP. replaceView
 * must build that view before getRootRemoteView is called. sendMessage and updateAction send
 * bundles to root_group of the HealthWidget provider through WidgetRemoteInvoke.
 */
package com.transsion.healthlife.appwidget

import android.content.ComponentName
import android.os.Bundle
import android.widget.RemoteViews
import androidx.lifecycle.Lifecycle
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenViewAnimator
import com.transsion.healthlife.appwidget.outscreen.customview.RootRemoteView
import com.transsion.healthlife.appwidget.outscreen.customview.UpdateAction
import com.transsion.healthlife.appwidget.utils.Utils
import com.transsion.secondaryhome.TranRemoteView
import com.transsion.secondaryhome.tools.WidgetRemoteInvoke

class RemoteViewImpl: IRemoteInterface {

    /**
     * Replaced each time replaceView passes its early check.
     */
    var mRemoteViews: TranRemoteView? = null

    /**
     * Throws NullPointerException if replaceView has not yet built a view for this instance.
     */
    override fun getRootRemoteView(): RemoteViews = mRemoteViews!!

    override fun replaceView(card: BaseCard) {
        // A card with no custom view class and no positive layout id leaves any earlier view in
        // place.
        if (card.customView == null && card.layoutId <= 0) {
            return
        }

        val remoteView = TranRemoteView(
            globalContext.packageName,
            R.layout.outscreen_root
        ).also {
            val rootId = R.id.root_group
            it.setViewStubClass(rootId, RootRemoteView::class.java.name)
            // The load intent carries the card id. The show and dismiss intents map to ON_RESUME
            // and ON_STOP.
            it.invokeStubView(rootId, "addIntent", Utils.getViewLoadPendingIntent(card.cardId))
            it.invokeStubView(
                rootId,
                "addShowIntent",
                Utils.getViewLifecyclePendingIntent(Lifecycle.Event.ON_RESUME)
            )
            it.invokeStubView(
                rootId,
                "addDismissIntent",
                Utils.getViewLifecyclePendingIntent(Lifecycle.Event.ON_STOP)
            )
        }
        mRemoteViews = remoteView

        // A custom view class takes precedence over layoutId. Its class name is set as the stub
        // class for view id 1.
        val view = card.customView
        if (view != null) {
            LogUtil.debug(" RootRemoteView 2")
            remoteView.setViewStubClass(1, view.name)
        } else {
            LogUtil.debug(" RootRemoteView 3")
            remoteView.invokeStubView(R.id.root_group, "replaceView", card.layoutId)
        }
    }

    /**
     * Addresses viewId inside root_group of the HealthWidget provider.
     */
    override fun sendMessage(viewId: Int, bundle: Bundle) {
         WidgetRemoteInvoke.getInstance().sendMessage(
            globalContext,
            R.id.root_group,
            viewId,
            ComponentName(globalContext, HealthWidget::class.java),
            bundle
        )
    }

    /**
     * Only logs; nothing is sent to the widget.
     */
    override fun update() {
        LogUtil.debug(" update")
    }

    /**
     * Serializes the action with OutScreenViewAnimator.putToBundle and targets root_group itself
     * as both container and view.
     */
    override fun updateAction(updateAction: UpdateAction) {
         WidgetRemoteInvoke.getInstance().sendMessage(
             globalContext,
             R.id.root_group,
             R.id.root_group,
             ComponentName(globalContext, HealthWidget::class.java),
             OutScreenViewAnimator.putToBundle(updateAction)
         )
    }
}
