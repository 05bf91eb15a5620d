/*
 * Shows and updates a remote sports-control card, with detail and end-confirmation variants, and
 * turns taps on it back into sport commands. init loads the sport SPI, registers ClickReceiver and
 * starts collecting the SPI's state flow, which drives showCard. Taps arrive as broadcasts built
 * by createPendingIntent; ClickReceiver sends commands to the SPI or calls showCard directly. For
 * pause and resume, the receiver first stores an intermediate view in tempView and a duration. The
 * next showCard of the control card then animates from that view, and state updates that arrive
 * mid-animation wait in pendingAction.
 */
package com.transsion.healthlife.remote

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.widget.RemoteViews
import com.transsion.apiinvoke.invoke.ApiRequest
import com.transsion.apiinvoke.invoke.TypeValuePair
import com.transsion.common.oxygenbus.OxygenBusChannel
import com.transsion.common.oxygenbus.PushAnimWidgetsCallback
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidegt.remote.R
import com.transsion.spi.common.Initialize
import com.transsion.spi.sport.ISportControlSpi
import java.util.ServiceLoader
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ApplicationHolder

class CardManager : Initialize {

    companion object {
        fun getApplication() = ApplicationHolder.sApplication

        /**
         * Sends a tracking event whose widget ID "1001" matches the widget type pushed for the
         * animated card and the ID deleted by showCard(null, null).
         */
        fun reportAction(action: String) {
            val bundle = Bundle()
            bundle.putString("action_type", action)
            bundle.putString("widget_ID", "1001")
            OxygenBusChannel.sendTrackingEvent(bundle, "Aitips_SportControl_cl")
        }
    }

    /**
     * Filled by init from ServiceLoader; with several providers, the last one iterated is kept.
     */
    var sportControlSpi: ISportControlSpi? = null
    private var scope: CoroutineScope? = null
    private var animating = false
    /**
     * Intermediate view that the next control-card update animates from; cleared as soon as that
     * animation starts.
     */
    private var tempView: RemoteViews? = null
    /**
     * Animation length that showCard hands over with tempView and then waits out: 400 after pause,
     * 250 after resume.
     */
    private var animationDuration = 0L
    /**
     * Most recent control-card update that arrived while animating; each newer one replaces it,
     * and it runs when the animation ends.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * View ID and elapsedRealtime of the last accepted click, used to debounce taps.
     */
    private var lastClick: Pair<Int, Long>? = null

    /**
     * The view ID serves as both request code and extra, so each clickable view gets its own
     * PendingIntent and ClickReceiver can tell which one was tapped.
     */
    fun createPendingIntent(id: Int): PendingIntent {
        return PendingIntent.getBroadcast(
            getApplication(),
            id,
            Intent().apply {
                // Qualified because inside Intent.apply a bare action would refer to the Intent's
                // own action property.
                action = this@CardManager.action
                putExtra("id", id)
            }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Same string is used for the click intents and the receiver filter, so the two must stay
     * equal.
     */
    private val action = "com.transsion.healthlife.remote.click"
    /**
     * Timer that removes the detail card after 10 seconds; cancelled on every new state and when
     * the detail card is tapped.
     */
    private var clearJob: Job? = null
    /**
     * A null class removes the card; DetailRemote needs data.second, ConfirmRemote ignores data,
     * and SportControlRemote ignores it too, since the builder produces the view. Other classes do
     * nothing.
     */
    fun showCard(clazz: Class<*>?, data: Pair<Int, ISportControlSpi.SportData2>?) {
        LogUtil.debug("showCard $clazz")
        if (clazz == null) {
            OxygenBusChannel.deleteGoalWidget(1001, 0)
            return
        }
        when (clazz) {
            DetailRemote::class.java -> {
                val builder = DetailRemote()
                data?.second?.let { _data ->
                    val remoteView = RemoteViews(getApplication().packageName, R.layout.layout_detail).apply {
                        setOnClickPendingIntent(R.id.ll_container, createPendingIntent(R.id.ll_container))
                        setTextViewText(
                            R.id.tv_detail_distance, String.format("%.2f", _data.distance / 1000f)
                        )

                        // Example: duration 3725 gives h = 1, m = 62 % 60 = 2, s = 3725 - 120 -
                        // 3600 = 5, shown as 01:02:05.
                        val time = _data.duration
                        val h = time / 3600
                        val m = time / 60 % 60
                        val s = time - m * 60 - h * 3600

                        setTextViewText(
                            R.id.tv_detail_time, String.format("%02d:%02d:%02d", h, m, s% 60)
                        )
                        setImageViewResource(
                            R.id.iv_type, when (_data.type) {
                                0 -> R.drawable.walk
                                1 -> R.drawable.run
                                2 -> R.drawable.cycling
                                else -> R.drawable.cycling
                            }
                        )
                        // Runs each time a detail card is built, so every display is tracked.
                        reportAction("Endpage")
                    }
                    OxygenBusChannel.pushRemoteViews(remoteView)
                }
            }

            ConfirmRemote::class.java -> {
                val builder = ConfirmRemote()
              val remoteView=  RemoteViews(getApplication().packageName, R.layout.layout_confirm).apply {
                    setOnClickPendingIntent(
                        R.id.iv_confirm,
                        createPendingIntent(R.id.iv_confirm)
                    )
                    setOnClickPendingIntent(R.id.iv_cancel, createPendingIntent(R.id.iv_cancel))
                }
                OxygenBusChannel.pushRemoteViews(remoteView)
            }

            SportControlRemote::class.java -> {
                // Passes -1 where the click handler passes a command ordinal; a null result leaves
                // the card unchanged.
                val remoteView = SportControlRemote.RemoteViewsBuilder.buildSportControlViews(
                    getApplication(), this, -1
                ) ?: return
                // Updates during an animation are dropped here; the state-flow path avoids losing
                // them by queuing pendingAction instead.
                if (animating) {
                    return
                }
                // Animate from the temporary view to the new one, then run any update queued meanwhile
                tempView?.let {
                    LogUtil.debug(" showCard SportControlView")
                    animating = true
                    val time = animationDuration
                    ApiRequest.Builder()
                        .channel("AssistantChannel")
                        .apiName("WidgetService")
                        .apiMethod("updateAnimationWidget")
                        .addParameter(TypeValuePair.create(RemoteViews::class.java, it))
                        .addParameter(TypeValuePair.create(RemoteViews::class.java, remoteView))
                        .addParameter(TypeValuePair.create(Bundle::class.java, Bundle().apply {
                            putInt("widgetType", 1001)
                            putInt("priority", 13)
                            putInt("displayType", 0)
                            putLong("disappearTime", 1800000L)
                            putLong("animationDisappearTime", time)
                        }))
                        .build().invokeAsync(PushAnimWidgetsCallback())
                    // animating stays true until the stored duration has passed, then the queued
                    // update replays through this same method.
                    scope?.launch(Dispatchers.Main.immediate) {
                        tempView = null
                        delay(animationDuration)
                        animating = false
                        pendingAction?.invoke()
                    }
                    return
                }
                // Without a tempView, the view is pushed directly with no animation.
                OxygenBusChannel.pushRemoteViews(remoteView)
            }
            else -> {
                return
            }
        }
    }

    /**
     * Runs on the main thread, as the state handler in init does, so the animation fields are only
     * touched there.
     */
    inner class ClickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Clicks are ignored until init has created the scope.
            if (scope == null)
                return
            val spi = sportControlSpi ?: return
            val id = intent.getIntExtra("id", -1)
            // Ignore a repeated click on the same view within 250 ms
            val time = lastClick?.let { _lastClick ->
                if (_lastClick.first == id) {
                    abs(_lastClick.second - SystemClock.elapsedRealtime())
                } else {
                    Long.MAX_VALUE
                }
            } ?: Long.MAX_VALUE
            // Example: ic_pause accepted at 10000 ms and tapped again at 10200 ms gives 200 and is
            // ignored; a tap on another view is never debounced.
            if (time <= 250) {
                LogUtil.debug("click fast")
                return
            }
            // Only accepted clicks are recorded, so ignored taps do not extend the 250 ms window.
            lastClick = Pair(id, SystemClock.elapsedRealtime())
            if (id == -1)
                return
            if (id == R.id.rl_root) {
                context.startActivity(ActivityUtil.createLaunchIntent(context))
                return
            }
            when (id) {
                R.id.ic_pause -> {
                    LogUtil.debug(" PAUSE")
                    reportAction("Pause")
                    val command = ISportControlSpi.SportCommand.PAUSE
                    // Built before the command is sent, so the state change that follows animates
                    // from this view.
                    tempView = SportControlRemote.RemoteViewsBuilder.buildSportControlViews(
                        context, this@CardManager, command.ordinal
                    )
                    animationDuration = 400
                    // When already paused, no new state would be emitted, so the control card is
                    // redrawn directly to still play the animation.
                    if (spi.isPause()) {
                        LogUtil.debug("already in pause")
                        showCard(SportControlRemote::class.java, spi.getCurrentSportState())
                        return
                    }
                    // The resulting state change reaches showCard through the state flow collected
                    // in init.
                    spi.sportControl(command, 1)
                }

                R.id.ic_resume -> {
                    LogUtil.debug(" RESUME")
                    reportAction("GoOn")
                    val command = ISportControlSpi.SportCommand.RESUME
                    tempView = SportControlRemote.RemoteViewsBuilder.buildSportControlViews(
                        context, this@CardManager, command.ordinal
                    )
                    animationDuration = 250
                    spi.sportControl(command, 1)
                }

                R.id.ic_stop -> {
                    reportAction("End")
                    // Replaces the control card with the confirm card; nothing is sent to the SPI
                    // until confirm.
                    showCard(ConfirmRemote::class.java, null)
                }

                R.id.iv_confirm -> {
                    reportAction("Endconfirm")
                    spi.sportControl(ISportControlSpi.SportCommand.FINISH,0)
                }

                R.id.iv_cancel -> {
                    reportAction("Endcancel")
                    // Cancelling returns to the control card only while a sport is in motion;
                    // otherwise the card is removed.
                    if (spi.isInMotion()) {
                        showCard(SportControlRemote::class.java, null)
                    }else{
                        showCard(null,null)
                    }

                }
                R.id.ll_container -> {
                    // Stops the 10 second removal timer before opening the detail screen and
                    // removing the card itself.
                    clearJob?.cancel()
                    spi.goToDetail(-1, context)
                    showCard(null,null)
                }
            }

        }
    }

    private val clickReceiver = ClickReceiver()

    /**
     * Repeated calls are safe to make: the SPI is only loaded once, and the receiver and
     * collectors only start when no active scope exists.
     */
    override fun init(application: Application) {
        LogUtil.debug("CardManager init")
        synchronized(this) {
            if (sportControlSpi == null) {
                ServiceLoader.load(
                    ISportControlSpi::class.java, this::class.java.classLoader
                ).forEach { sportControlSpi = it }
            }

            if (scope?.isActive != true) {
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which
                // includes the PendingIntents made by createPendingIntent.
                getApplication().registerReceiver(clickReceiver, IntentFilter().apply {
                    addAction(action)
                },Context.RECEIVER_NOT_EXPORTED)

                // collectLatest cancels the running handler when a newer state arrives, so only
                // the latest state reaches showCard.
                CoroutineScope(Dispatchers.IO).also { scope = it }.launch {
                    sportControlSpi?.getSportStateFlow()?.collectLatest {
                        LogUtil.debug("SportStateFlow ${it.first}")
                        // Cancels the scope and unregisters the receiver; because the scope is
                        // then inactive, a later init registers and collects again.
                        if (!KolunDataChanelUtil.isSupportKolun()) {
                            scope?.cancel()
                            getApplication().unregisterReceiver(clickReceiver)
                            return@collectLatest
                        }
                        // Stops an older removal timer from deleting the card this state is about
                        // to show.
                        clearJob?.cancel()
                        val showCardForState = {
                            when (it.first) {
                                // A first value of 1 shows the detail card when the SPI reports
                                // enough data, otherwise it removes the card; every other value
                                // shows the control card.
                                1 -> {
                                    if (sportControlSpi?.isDataEnough() == true) {
                                        showCard(DetailRemote::class.java, it)
                                        clearJob?.cancel()
                                        clearJob = scope?.launch {
                                            delay(10 * 1000)
                                            showCard(null,null)
                                        }
                                    }else{
                                        showCard(null,null)
                                    }
                                }

                                else -> {
                                    if (!animating)
                                        showCard(SportControlRemote::class.java, it)
                                    else
                                        pendingAction = {
                                            showCard(SportControlRemote::class.java, it)
                                        }
                                }
                            }
                        }
                        // Switches to the main thread so animating, tempView and pendingAction are
                        // shared only with the click receiver's thread.
                        withContext(Dispatchers.Main.immediate) { showCardForState() }
                    }
                }
                scope?.launch {
                    // Each emission of the start flow is only tracked, not shown.
                    sportControlSpi?.getSportStartFlow()?.collectLatest{
                        reportAction("Start")
                    }
                }
            }
        }

    }

    /**
     * Configuration changes need no handling here.
     */
    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    }
}
