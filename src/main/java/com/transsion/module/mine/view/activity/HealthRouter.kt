/*
 * Each route builds a Navigation on a new Intent carrying a "url" extra. Calling navigation with a
 * context then points that same intent at WebviewActivity and starts it, so withString calls must
 * come before navigation.
 */
package com.transsion.module.mine.view.activity

import android.content.Context
import android.content.Intent
import com.transsion.common.global.Contants
import com.transsion.common.view.activity.WebviewActivity

/**
 * Routes of the About page: each opens a web page in WebviewActivity.
 */
object HealthRouter {
    class Navigation(private val intent: Intent) {
        fun withString(key: String, value: String?): Navigation {
            intent.putExtra(key, value)
            return this
        }

        fun navigation(context: Context) {
            // The target class is set only here, so extras added earlier by withString travel on
            // this intent.
            intent.setClass(context, WebviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    object ActivityAboutInfo {
        fun goActivityAboutInfo() = Navigation(Intent()).withString("url", Contants.termsUrl)
    }

    object ActivityPrivacyPolicy {
        fun goActivityPrivacyPolicy() = Navigation(Intent()).withString("url", Contants.policyUrl)
    }
}
