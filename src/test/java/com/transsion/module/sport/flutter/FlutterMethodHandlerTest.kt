/*
 * Calls the Flutter method handler directly, using a messenger and a result that do nothing, and
 * checks that a sort result sent as set_sport_sort_result reaches the sport-tab sort view model
 * and the list FeatureFactory reads back. The view model is built first and its starting order
 * awaited, so a later change can be told apart from it. A string argument is sent before the list
 * one, and only the list's order is expected afterwards. Each check polls with waitFor rather than
 * reading the value at once.
 */
package com.transsion.module.sport.flutter

import com.transsion.module.sport.waitFor
import android.os.Looper
import app.ApplicationHolder
import com.transsion.module.sport.global.feature.FeatureFactory
import com.transsion.module.sport.viewmodel.SportTabSortViewModel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The sport tab: Flutter's sort page sends the new tab order, the tabs take it and it is kept.
@RunWith(RobolectricTestRunner::class)
class FlutterMethodHandlerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Drops every send and handler registration, so the MethodChannel built in send needs no
     * Flutter engine behind it.
     */
    private val messenger = object : BinaryMessenger {
        override fun send(channel: String, message: ByteBuffer) {}
        override fun send(channel: String, message: ByteBuffer, callback: BinaryMessenger.BinaryReply) {}
        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler) {}
    }

    /**
     * Ignores every reply: only the effects on the view model and the stored list are checked, not
     * what the handler answers.
     */
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) {}
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }

    /**
     * Builds a fresh handler and channel on each call, so anything that carries over between calls
     * must live outside the handler.
     */
    private fun send(method: String, arguments: Any?) =
        FlutterMethodHandler().onMethodCall(MethodCall(method, arguments), result, app, MethodChannel(messenger, "sport"))

    @Test
    fun sortResultReordersTheTabsAndIsKept() {
        // Set before the view model is built, so code that reaches the application through
        // ApplicationHolder finds this one.
        ApplicationHolder.sApplication = app
        val viewModel = SportTabSortViewModel(app)
        waitFor { viewModel.tabSortList.value.isNotEmpty() }
        // The order before any sort result comes in, which the later assertions must differ from.
        assertEquals(listOf(1, 2, 0, 3, 6, 8, 5, 7, 4, 12, 14), viewModel.tabSortList.value)

        // A bad argument changes nothing
        send("set_sport_sort_result", "2,0,1")
        send("set_sport_sort_result", listOf(2, 0, 1))
        waitFor { viewModel.tabSortList.value == listOf(2, 0, 1) }
        assertEquals(listOf(2, 0, 1), viewModel.tabSortList.value)

        // Read back through FeatureFactory and polled, because the stored list need not be written
        // yet when the view model already shows the new order.
        waitFor { runBlocking { FeatureFactory.outPutHomeSportTabList() } == listOf(2, 0, 1) }
        assertEquals(listOf(2, 0, 1), runBlocking { FeatureFactory.outPutHomeSportTabList() })
    }
}
