/*
 * Builds the RemoteViews for a sport control card from the current sport state, which it reads
 * through the card manager's sport SPI. A command value other than -1 gives the card a pending
 * look with a progress indicator. Otherwise the state picks either a pause button or resume and
 * stop buttons. The card manager supplies click intents for the root and the three buttons. When
 * the state carries a second part, its duration and distance fill the time and distance text.
 */
package com.transsion.healthlife.remote

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.transsion.healthlife.appwidegt.remote.R
import com.transsion.spi.sport.ISportControlSpi

class SportControlRemote {

    object RemoteViewsBuilder {
        fun buildSportControlViews(
            context: Context,
            cardManager: CardManager,
            command: Int
        ): RemoteViews? {

            // Returns null, so no card is built, when there is no sport SPI or the SPI reports no
            // state.
            val state = cardManager.sportControlSpi?.getCurrentSportState() ?: return null

            val remote = SportControlRemote()

            val views = RemoteViews(context.packageName, R.layout.layout_control)
            // state 3 shows the pause button, every other state shows resume and stop
            val isRunning = state.first == 3
            val onPerformKeyDown = command != -1
            // Any command first hides every button and both progress bars; only PAUSE's ordinal
            // then shows the pause progress, and every other command shows the resume progress.
            if (onPerformKeyDown) {
                views.setViewVisibility(R.id.pb_pause, View.INVISIBLE)
                views.setViewVisibility(R.id.pb_resume, View.INVISIBLE)
                if (command == ISportControlSpi.SportCommand.PAUSE.ordinal) {
                    views.setViewVisibility(R.id.ic_pause, View.INVISIBLE)
                    views.setViewVisibility(R.id.ic_resume, View.INVISIBLE)
                    views.setViewVisibility(R.id.ic_stop, View.INVISIBLE)
                    views.setViewVisibility(R.id.pb_pause, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.ic_pause, View.INVISIBLE)
                    views.setViewVisibility(R.id.ic_resume, View.INVISIBLE)
                    views.setViewVisibility(R.id.ic_stop, View.INVISIBLE)
                    views.setViewVisibility(R.id.pb_resume, View.VISIBLE)
                }
            } else if (isRunning){
                views.setViewVisibility(R.id.ic_pause, View.VISIBLE)
                views.setViewVisibility(R.id.ic_resume, View.INVISIBLE)
                views.setViewVisibility(R.id.ic_stop, View.INVISIBLE)

                views.setViewVisibility(R.id.pb_resume, View.INVISIBLE)
                views.setViewVisibility(R.id.pb_pause, View.INVISIBLE)
            }else {
                views.setViewVisibility(R.id.ic_pause, View.INVISIBLE)
                views.setViewVisibility(R.id.ic_resume, View.VISIBLE)
                views.setViewVisibility(R.id.ic_stop, View.VISIBLE)

                views.setViewVisibility(R.id.pb_resume, View.INVISIBLE)
                views.setViewVisibility(R.id.pb_pause, View.INVISIBLE)
            }

            // Click intents are attached in every branch, even to buttons made invisible above.
            views.setOnClickPendingIntent(
                R.id.rl_root,
                cardManager.createPendingIntent(R.id.rl_root)
            )

            views.setOnClickPendingIntent(
                R.id.ic_pause,
                cardManager.createPendingIntent(R.id.ic_pause)
            )

            views.setOnClickPendingIntent(
                R.id.ic_resume,
                cardManager.createPendingIntent(R.id.ic_resume)
            )

            views.setOnClickPendingIntent(
                R.id.ic_stop,
                cardManager.createPendingIntent(R.id.ic_stop)
            )

            // Without a second part, the time and distance views keep whatever text the layout
            // gives them.
            state.second?.apply {
                val time = duration
                val hour = time / 3600
                // For example, a duration of 3725 gives 1 hour, 3725 / 60 % 60 = 2 minutes and
                // 3725 % 3600 % 60 = 5 seconds, shown as 01:02:05.
                val minutes =  time / 60 % 60
                views.setTextViewText(
                    R.id.tv_time,
                    String.format("%02d:%02d:%02d",
                        hour,
                        minutes,
                        time % (60 * 60) % 60)
                )
                // Distance is divided by 1000 and shown with two decimals, so 1234 becomes 1.23;
                // String.format without a locale uses the default locale's decimal separator.
                views.setTextViewText(
                    R.id.tv_distance,
                    String.format(
                        "%.2f",
                        this.distance / 1000f
                    )
                )
            }

            return views
        }
    }
}
