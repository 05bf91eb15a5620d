/*
 * Pushes goal widgets, deletes them and sends tracking events, each as an ApiRequest to the
 * WidgetService API over AssistantChannel. pushGoalWidget packs widget settings into a Bundle
 * placed after the RemoteViews and uses invoke. deleteGoalWidget and sendTrackingEvent hand their
 * results to callbacks through invokeAsync. init registers this process as HealthDataServer in the
 * background, but only if the bus reports it is connected.
 */
package com.transsion.common.oxygenbus

import app.ApplicationHolder
import android.os.Bundle
import android.widget.RemoteViews
import com.transsion.apiinvoke.invoke.ApiRequest
import com.transsion.apiinvoke.invoke.TypeValuePair
import com.transsion.common.utils.LogUtil
import com.transsion.kolun.oxygenbus.common.KolunOxygenBusRegister
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object OxygenBusChannel {

    /**
     * pushGoalWidget and deleteGoalWidget both use these Bundle keys for the widget type and
     * display type.
     */
    private const val KEY_WIDGET_TYPE = "widgetType"
    private const val KEY_WIDGET_DISPLAY_TYPE = "displayType"
    private const val KEY_WIDGET_EXTRA_INFO = "extraInfo"

    /**
     * 到达目标提醒
     */
    const val TYPE_ACHIEVE_GOAL_WIDGET = 1001
    const val DISPLAY_TYPE_NOTIFICATION_MSG = 0

    /**
     * Returns at once, because the connection check and registration run later on an IO coroutine
     * in a scope that is not kept.
     */
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            if (KolunOxygenBusRegister.isOxygenBusConnected(ApplicationHolder.sApplication)) {
                KolunOxygenBusRegister.initServiceAsync(ApplicationHolder.sApplication, "HealthDataServer")
            }
        }
    }

    /**
     * Sends one view as the achieve-goal widget with goalType all and priority 13, so it goes
     * through updateWidget and stays for 30 minutes.
     */
    fun pushRemoteViews(remoteViews: RemoteViews) {
        pushGoalWidget(TYPE_ACHIEVE_GOAL_WIDGET, DISPLAY_TYPE_NOTIFICATION_MSG, "all",
            13, listOf(remoteViews))
    }

    public fun pushGoalWidget(widgetType: Int,
                                          displayType: Int,
                                          goalType: String,
                                          priority: Int,
                                          remoteViews: List<RemoteViews>) {
        val bundle = Bundle().apply {
            putInt(KEY_WIDGET_TYPE, widgetType)
            putInt("priority", priority)
            putInt(KEY_WIDGET_DISPLAY_TYPE, displayType)
            putLong(
                "disappearTime",
                when(widgetType) {
                    // 1 * 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes; any other widget
                    // type gets 5,000 ms.
                    TYPE_ACHIEVE_GOAL_WIDGET -> 1L * 30 * 60 * 1000
                    else -> 5L * 1000
                }
            )
            // For goalType steps this yields the JSON text {"goalType":"steps"}.
            putString(KEY_WIDGET_EXTRA_INFO, "{\"goalType\":\"${goalType}\"}")
        }

        val builder = ApiRequest.Builder()
            .channel("AssistantChannel")
            .apiName("WidgetService")
            .apiMethod(
                when {
                    // Any size other than one, including an empty list, selects updateMultiWidget.
                    remoteViews.size == 1 -> "updateWidget"
                    else -> "updateMultiWidget"
                }
            )

        remoteViews.forEach { builder.addParameter(TypeValuePair.create(RemoteViews::class.java, it)) }

        // The Bundle goes after every view, so it is always the last parameter. Only the
        // response's errorMsg is logged, and nothing is returned.
        val response = builder.addParameter(TypeValuePair.create(Bundle::class.java, bundle))
            .build()
            .invoke()

        LogUtil.debug("pushAchieveGoalWidget ${response.errorMsg}")
    }

    /**
     * Identifies the widget by type and display type alone, and AchieveGoalWidgetDeleteCallback
     * receives the result.
     */
    public fun deleteGoalWidget(widgetType: Int, displayType: Int) {
        LogUtil.debug("deleteAchieveGoalWidget")
        val bundle = Bundle().apply {
            putInt(KEY_WIDGET_TYPE, widgetType)
            putInt(KEY_WIDGET_DISPLAY_TYPE, displayType)
        }
        ApiRequest.Builder()
            .channel("AssistantChannel")
            .apiName("WidgetService")
            .apiMethod("deleteWidget")
            .addParameter(TypeValuePair.create(Bundle::class.java, bundle))
            .build()
            .invokeAsync(AchieveGoalWidgetDeleteCallback())
    }

    fun sendTrackingEvent(bundle: Bundle, functionType: String) {
        val logMsg = "OxygenBusChannel#sendAthena $functionType"
        LogUtil.debug(logMsg)
        ApiRequest.Builder()
            .channel("AssistantChannel")
            .apiName("WidgetService")
            .apiMethod("updateTracking")
            .addParameter(TypeValuePair.create(String::class.java, functionType))
            .addParameter(TypeValuePair.create(Bundle::class.java, bundle))
            .build()
            .invokeAsync(SendAthenaCallback())
    }

}
