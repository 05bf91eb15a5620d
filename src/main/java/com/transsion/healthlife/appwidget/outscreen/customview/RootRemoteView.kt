/*
 * Acts as the root container of a remote card: it inflates layouts into itself, applies text,
 * visibility, image and animator updates that arrive in bundles, and passes card lifecycle
 * callbacks on to ViewLifecycle.INSTANCE. It listens to its own hierarchy changes, so a child
 * added through replaceView sends the stored load-complete PendingIntent. The show and dismiss
 * callbacks send the PendingIntents registered through addShowIntent and addDismissIntent. Each
 * per-view setter looks its view up by id and logs any failure instead of throwing.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.transsion.healthlife.appwidget.outscreen.R
import com.transsion.secondaryhome.TranResManager
import com.transsion.secondaryhome.view.StandRemoteViews

@Keep
class RootRemoteView(context: Context) : StandRemoteViews(context),
    ViewGroup.OnHierarchyChangeListener {
    private var pendingIntent3: PendingIntent? = null
    private var dismissIntent: PendingIntent? = null

    /**
     * RemoteView 全部加载完成之后，发给APP用以初始化内容
     * */
    private var viewLoadedCompleteNotifyIntent: PendingIntent? = null
    /**
     * 在露出的时候发送PendingIntent给app
     */
    private var showIntent: PendingIntent? = null

    init {
        println("gsa RootRemoteView")
        id = 1
        setOnHierarchyChangeListener(this)
    }

    fun addIntent(pendingIntent: PendingIntent) {
        Log.d("gsa", "rootview addIntent")
        // If children exist already, onChildViewAdded has run without this intent, so it is sent
        // at once; it is still stored, so the next child added sends it again.
        if (childCount > 0) {
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }

        viewLoadedCompleteNotifyIntent = pendingIntent
    }

    fun addShowIntent(showIntent: PendingIntent?) {
        Log.d("gsa", "rootview addLifecycleIntent")
        this.showIntent = showIntent
        // This covers a card that is already showing when the intent arrives, since onShow for
        // that showing has already run; runCatching drops any send failure.
        if (ViewLifecycle.INSTANCE.isCardVisible()) {
            runCatching {
                this.showIntent?.send()
            }
        }
    }

    fun addIntent3(pendingIntent3: PendingIntent?) {
        Log.d("gsa", "rootview addIntent3")
        this.pendingIntent3 = pendingIntent3
    }

    fun addDismissIntent(dismissIntent: PendingIntent?) {
        Log.d("gsa", "rootview addDismissIntent")
        this.dismissIntent = dismissIntent
    }

    override fun onActivityResume() {
        super.onActivityResume()
        println("gsa onActivityResume")
        ViewLifecycle.INSTANCE.onActivityResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewLifecycle.INSTANCE.onDestroy()
        println("gsa onDestroy")
    }

    //退出的时候发送值
    override fun onDismiss() {
        super.onDismiss()
        println("gsa onDismiss")
        ViewLifecycle.INSTANCE.onDismiss()
        try {
            dismissIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    override fun onPreShow() {
        super.onPreShow()
        println("gsa onPreShow")
        ViewLifecycle.INSTANCE.onPreShow()
    }

    override fun onRemoteReceive(bundle: Bundle) {
        println("gsa onRemoteReceive $bundle")
        // A null result is ignored. The update is posted, so applyUpdate runs on this view's
        // message queue and not in the caller's frame.
        val view = OutScreenViewAnimator.getFromBundle(bundle)
        if (view != null) {
            post { applyUpdate(view, this) }
        }
    }

    override fun onShow() {
        super.onShow()
        println("gsa onShow")
        ViewLifecycle.INSTANCE.onShow()
        try {
            showIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            Log.e("RootRemoteView", e.message.toString())
        }
    }

    fun replaceView(layId: Int?) {
        // A null layId makes !! throw. Inflating without attaching and then calling addView
        // triggers onChildViewAdded.
        addView(TranResManager.from(context).inflate(layId!!, this, false))
    }

    /**
     * A missing id or a view that is not an ImageView fails the cast; the error is only logged and
     * the image stays unchanged.
     */
    fun setImage(viewId: Int, value: Int) {
        try {
            (findViewById<View>(viewId) as ImageView).setImageResource(
                TranResManager.getRemoteResId(
                    context, R::class.java, 0, value
                )
            )
        } catch (e: Exception) {
            Log.e("RootRemoteView", e.message.toString())
        }
    }

    fun setProperty(propertyBean: PropertyBean) {
        try {
            // getDeclaredMethod finds only methods declared on View itself that take one int. For
            // example, name setVisibility with value View.GONE calls setVisibility(GONE) on the
            // view. A missing view gives a null receiver, which fails and is logged.
            val method = View::class.java.getDeclaredMethod(propertyBean.name, Int::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(findViewById<View>(propertyBean.viewId), propertyBean.value)
        } catch (e: Exception) {
            Log.e("RootRemoteView", e.message.toString())
        }
    }

    fun setText(viewId: Int, value: String?) {
        try {
            // A missing id or a view that is not a TextView fails the cast and is only logged.
            val textView = findViewById<View>(viewId) as TextView
            textView.text = value
        } catch (e: Exception) {
            Log.e("RootRemoteView", e.message.toString())
        }
    }

    fun setVisibility(viewId: Int, visibility: Int) {
        try {
            val view = findViewById<View>(viewId)
            // findViewById gives null for an unknown id, so this assignment throws and the error
            // is logged.
            view.visibility = visibility
        } catch (e: Exception) {
            Log.e("RootRemoteView", e.message.toString())
        }
    }

    override fun onChildViewAdded(parent: View, child: View) {
        Log.d("gsa", "onChildViewAdded")
        // The intent is cleared only after a successful send, so a cancelled send leaves it in
        // place for the next child added.
        viewLoadedCompleteNotifyIntent?.let {
            try {
                it.send()
                viewLoadedCompleteNotifyIntent = null
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        Log.d(TAG_BASE, "onChildViewRemoved")
    }

    companion object {
        private val TAG_BASE = RootRemoteView::class.java.name

        fun applyUpdate(update: UpdateAction, cardVied: RootRemoteView) {
            // Updates apply in a fixed order, texts, animators, visibility, then images, and a
            // null list is skipped.
            update.textBean?.forEach {
                cardVied.setText(it.viewId, it.text)
            }
            update.animatorBean?.forEach {
                OutScreenViewAnimator.startAnimator(cardVied, it, null)
            }
            update.visibilityBean?.forEach {
                cardVied.setVisibility(it.viewId, it.visibility)
            }
            update.imageBean?.forEach {
                cardVied.setImage(it.viewId, it.res)
            }
        }
    }
}
