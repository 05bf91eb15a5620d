/*
 * Widget provider that rebuilds the Navigation singleton whenever the system updates, deletes or
 * disables the health widget. onUpdate refreshes globalContext, clears the old Navigation, then
 * asks a fresh one for the default card.
 */
package com.transsion.healthlife.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.transsion.common.utils.LogUtil

/**
 *  Implementation of App Widget functionality.
 */
class HealthWidget : AppWidgetProvider() {
    companion object {
        var widgetId = -1

        /**
         * Set by init each time the system constructs this provider, so update shows the default
         * card only while no provider instance has yet been created in the process.
         */
        var mHealthWidgetCreate = false
        fun update() {
            if (!mHealthWidgetCreate) {
                Navigation.getInstance().showDefaultCard()
            }
        }
    }

    init {
        mHealthWidgetCreate = true
    }


    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        globalContext = context.applicationContext
        Navigation.clear()
        // Every id targets the same HealthWidget component, so three ids rebuild and push the same
        // default card three times.
        appWidgetIds.forEach {
            LogUtil.debug(" onUpdate $it")
            Navigation.getInstance().showDefaultCard()
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Navigation.clear()
    }

    override fun onDeleted(context: Context?, ids: IntArray?) {
        super.onDeleted(context, ids)
        Navigation.clear()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

    }
}
