/*
 * Trampoline activity that loads every SwitchTabSpi implementation through ServiceLoader. For each
 * one, it opens the home tab when launched with the home widget-click action, or otherwise opens
 * the app through Utils. It then finishes at once.
 */
package com.transsion.healthlife.appwidget.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.transsion.healthlife.appwidget.utils.Utils
import com.transsion.spi.app.SwitchTabSpi
import java.util.ServiceLoader

class OutScreenIntentActivity : AppCompatActivity() {

    companion object {
        val key = "target"
        val target_home = 0
        val target_sport = 1
    }

    var target = target_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loader = ServiceLoader.load(
            SwitchTabSpi::class.java,
            OutScreenIntentActivity::class.java.classLoader
        )
        // With no implementation on the class path this loop never runs, so nothing is opened
        // before finish(); with several, each one acts in turn.
        for (spi in loader) {
            if (intent.action == "com.transsion.healthlife.widgetClick.OpenApp_home") {
                spi.toHomePage(this, 0)
            } else {
                Utils.openApp(this)
            }
        }
        // Finishing right after dispatch means this activity never keeps a screen of its own on
        // the back stack.
        finish()
    }
}
