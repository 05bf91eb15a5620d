package com.transsion.healthlife.appwidget.outscreen.customview

import android.app.PendingIntent
import android.content.Context
import androidx.annotation.Keep
import com.tencent.qgame.animplayer.AnimView

/**
 * The rings animation of the outer screen. The remote host creates it by class name and calls
 * startVapPlay; a tap then sends the card's click intent.
 */
@Keep
class VapPlayView(context: Context) : AnimView(context) {

    fun startVapPlay(pendingIntent: PendingIntent) {
        post { startPlayFromPost(this, pendingIntent) }
    }

    companion object {
        fun startPlayFromPost(view: VapPlayView, pendingIntent: PendingIntent) {
            view.setOnClickListener { pendingIntent.send() }
        }
    }
}
