/*
 * Drives the health widget end to end under Robolectric. Each test sends the app-widget update
 * broadcast. It then follows Navigation's current card as the app-wide flows in OutputSportState
 * and GoalUtil, and click broadcasts, move it between cards. Host stands in for the outer-screen
 * host's content provider and keeps what cards send, while hostShows inflates a card's layout so
 * its view ids can be checked. Navigation, OutputSportState and CommonViewReceiver hold static
 * state shared by every test, so tearDown resets them after each one. Much of the work runs off
 * the main thread, so waitFor polls while idling the looper instead of idling once.
 */
package com.transsion.healthlife.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.GoalUtil
import com.transsion.healthlife.appwidget.outscreen.OutScreenSingleCircleCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenSportControlCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenSportDetailCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenThreeCircleAnimCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenViewPagerCard
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenSingleCircleView
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenViewPager
import com.transsion.healthlife.appwidget.outscreen.customview.RootRemoteView
import com.transsion.healthlife.appwidget.outscreen.customview.ViewPagerData
import com.transsion.healthlife.appwidget.utils.DataRepo
import com.transsion.healthlife.appwidget.utils.Utils
import com.transsion.module.sport.global.OutputSportState
import com.transsion.secondaryhome.TranRemoteView
import com.transsion.secondaryhome.tools.WidgetRemoteInvoke
import com.transsion.secondaryhome.view.StandRemoteViews
import com.transsion.spi.sport.ISportControlSpi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The system's update broadcast reaches the declared widget, which shows the default (three-ring
// pager) card in the root layout that its provider info names; a started sport turns it to the
// sport controls, and their stop button to the workout's summary; goals reached while it shows
// play their animations.
@RunWith(RobolectricTestRunner::class)
class HealthWidgetTest {

    // The outer-screen host's end of WidgetRemoteInvoke: keeps what the cards send it
    class Host : ContentProvider() {
        /**
         * The test thread reads this list while call may run on another thread, so both sides lock
         * on the list itself.
         */
        val messages = mutableListOf<Bundle>()
        /**
         * Records the extras of every call whatever its method or arg, drops calls with null
         * extras, and returns null so the sender gets no reply.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            extras?.let { synchronized(messages) { messages.add(it) } }
            return null
        }
        /**
         * Returning true lets Robolectric finish setting up the provider; the data methods are
         * unused and answer null or zero.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Puts the sport back to inactive with no data so the next test's default card is not
        // turned into the sport controls.
        OutputSportState.isActive = false
        OutputSportState.sportData = null
        // Set through the resume lifecycle intent in the goals test; clearing it keeps a later
        // waitFor on it from passing at once.
        CommonViewReceiver.isShowing = false
        // Destroying the cards cancels their collectors, which end on the main looper: idle it, or
        // they stay subscribed to the app-wide flows and hold every later emit
        Navigation.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theUpdateBroadcastShowsTheDefaultCardInTheDeclaredLayout() {
        // GET_META_DATA is needed here, or metaData would be null and the provider XML could not
        // be found.
        val receiver = context.packageManager.getReceiverInfo(
            ComponentName(context, HealthWidget::class.java), PackageManager.GET_META_DATA
        )
        // The provider meta-data value is the resource id of the appwidget-provider XML.
        val parser = context.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        // Steps the parser past the document start to the root element, where the attributes can
        // be read.
        while (parser.name != "appwidget-provider") parser.next()
        // Returns 0 when the attribute is absent, which fails the assertion that follows.
        val initialLayout = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
        assertEquals(R.layout.outscreen_root, initialLayout)
        val widget = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget inflates the declared initial layout; the root group in it must be the
        // host's StandRemoteViews class.
        val id = widget.createWidget(HealthWidget::class.java, initialLayout)
        assertTrue(widget.getViewFor(id).findViewById<View>(R.id.root_group) is StandRemoteViews)
        // Clears whatever card widget creation set, so the card read below is the one the update
        // broadcast chose.
        Navigation.clear()

        // setPackage keeps the broadcast to this app's receivers; the ids extra names the widget
        // just created.
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        // Runs the receiver's update on the main looper before the current card is read.
        shadowOf(Looper.getMainLooper()).idle()

        val card = Navigation.getInstance().mCurrentCard
        assertTrue(card is OutScreenViewPagerCard)
        // The root remote view carries the layout id and the stub class name the host
        // instantiates, here the pager.
        val views = card!!.remoteViews.rootRemoteView as TranRemoteView
        assertEquals(R.layout.outscreen_root, views.layoutId)
        assertEquals(OutScreenViewPager::class.java.name, views.mStubClassName)

        // Once the host has laid the card out, the card sends it today's rings
        val host = Robolectric.setupContentProvider(Host::class.java, "com.transsion.secondaryhome.widgetProvider")
        // The view-load intent tells the card its layout is up, which starts it sending the
        // pager's data.
        Utils.getViewLoadPendingIntent(card.cardId).send()
        // Picks the message addressed to the pager view by its id, since other messages may arrive
        // first.
        val sent = { synchronized(host.messages) { host.messages.firstOrNull { it.getInt(WidgetRemoteInvoke.CURRENT_ID_KEY) == Constants.VIEW_PAGER_ID } } }
        waitFor { sent() != null }
        val rings = Constants.parseData(sent(), ViewPagerData::class.java)
        // Reads the same repository the card used, so the expected text follows whatever today's
        // data is.
        val today = runBlocking { DataRepo.getRealTimeThreeCircleData() }
        assertEquals(today.steps.toString(), rings.stepsText)
        assertEquals(today.time.toString(), rings.timeText)
        assertEquals(today.coloreies.toString(), rings.coloreiesText)
    }

    /**
     * Polls for up to five seconds, idling the main looper between checks so work that background
     * coroutines post to it runs; on timeout it returns quietly and the next assertion fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // The host inflates the card's layout into the root as RemoteViewImpl asks it to
    private fun hostShows(card: BaseCard): RootRemoteView = RootRemoteView(context).apply {
        addIntent(Utils.getViewLoadPendingIntent(card.cardId))
        replaceView(card.layoutId)
    }

    @Test
    fun aStartedSportShowsTheControlsAndTheirStopShowsTheSummary() {
        // Widget id 1 is never created; the broadcast only needs to set up the default card and
        // its collectors.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        // Waits until a collector is on locationFlow so the emit below has a listener.
        waitFor { OutputSportState.locationFlow.subscriptionCount.value > 0 }

        // isActive and sportData are set before the emit so they are in place when the collector
        // reacts to it.
        OutputSportState.isActive = true
        OutputSportState.sportData = ISportControlSpi.SportData2(600, 1500, 80, 1)
        runBlocking { OutputSportState.locationFlow.emit(true) }
        waitFor { Navigation.getInstance().mCurrentCard is OutScreenSportControlCard }
        assertTrue(Navigation.getInstance().mCurrentCard is OutScreenSportControlCard)
        // Inflates the control card's layout as the host would, to check it carries every control
        // view.
        val controls = hostShows(Navigation.getInstance().mCurrentCard!!)
        listOf(R.id.rl_control, R.id.ic_pause, R.id.ic_resume, R.id.rl_press, R.id.ll_dist, R.id.tv_time)
            .forEach { assertNotNull(controls.findViewById<View>(it)) }

        // The widget's click broadcast names the tapped view by id in the "id" extra; here it is
        // the stop button.
        context.sendBroadcast(Intent("com.transsion.healthlife.widgetClick").putExtra("id", R.id.ic_stop))
        waitFor { Navigation.getInstance().mCurrentCard is OutScreenSportDetailCard }
        val summary = Navigation.getInstance().mCurrentCard!!
        assertTrue(summary is OutScreenSportDetailCard)
        val view = hostShows(summary)
        listOf(R.id.ll_container, R.id.tv_duration, R.id.tv_distance, R.id.tv_calories)
            .forEach { assertNotNull(view.findViewById<View>(it)) }
    }

    @Test
    fun goalsReachedWhileShownPlayTheirAnimations() {
        runBlocking {
            // Both stored last_notify stamps are reset to 0 before the widget is set up, so the
            // goal emits below start from a known stored state.
            DataStoreUtil.input(context, "last_notify_step", 0L)
            DataStoreUtil.input(context, "last_notify_all", 0L)
        }
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        // Lets the update broadcast's card settle before the resume event.
        shadowOf(Looper.getMainLooper()).idle()
        // The resume lifecycle intent stands for the host reporting the widget visible, which sets
        // isShowing.
        Utils.getViewLifecyclePendingIntent(Lifecycle.Event.ON_RESUME).send()
        waitFor { CommonViewReceiver.isShowing }

        // One goal: its single ring, which the host draws in its own view
        CoroutineScope(Dispatchers.Default).launch { GoalUtil.goalChangeFlow.emit("steps") }
        waitFor { Navigation.getInstance().mCurrentCard is OutScreenSingleCircleCard }
        assertTrue(Navigation.getInstance().mCurrentCard is OutScreenSingleCircleCard)
        // Checks the host-side ring view class itself, because the single ring is not built from
        // the card's layout.
        assertNotNull(OutScreenSingleCircleView(context).findViewById<View>(R.id.one_circle))

        // A tap on its rings goes back to the pager, where all three goals play the rings animation
        context.sendBroadcast(Intent(Constants.CLICK_ACTION_OUT).putExtra("id", R.id.three_circle))
        waitFor { Navigation.getInstance().mCurrentCard is OutScreenViewPagerCard }
        // The tap's card change runs off the main thread, so the pager may not yet be listening
        waitFor { GoalUtil.goalChangeFlow.subscriptionCount.value > 0 }
        CoroutineScope(Dispatchers.Default).launch { GoalUtil.goalChangeFlow.emit("all") }
        waitFor { Navigation.getInstance().mCurrentCard is OutScreenThreeCircleAnimCard }
        val card = Navigation.getInstance().mCurrentCard!!
        assertTrue(card is OutScreenThreeCircleAnimCard)
        // The animation card's layout must hold the player view.
        assertNotNull(hostShows(card).findViewById<View>(R.id.vap_player))
    }

    @Test
    fun aSwipeToTheNextPageMovesThePagerIndicator() {
        // The host builds the pager in its activity and drives its page callbacks as the user
        // swipes up past half a page
        val pager = OutScreenViewPager(Robolectric.buildActivity(Activity::class.java).setup().get())
        // 1 and 0 are ViewPager's dragging and idle scroll states; an offset of 0.7 from page 0 is
        // past half a page.
        pager.onPageScrollStateChanged(1)
        pager.onPageScrolled(0, 0.7f, 300)
        pager.onPageScrollStateChanged(0)
        // Marker index 1 is the second page.
        assertEquals(1, pager.indicator!!.mCurrentMarkerIndex)
    }
}
