/*
 * Holds the Application context; reading it before it is assigned throws IllegalStateException.
 */
package com.transsion.module.health.global

import android.app.Application
import kotlin.properties.Delegates

object WholePlanDelegates {
    var mContext: Application by Delegates.notNull()
}
