/*
 * Binds callers to MainService by retargeting the given intent at MainService with setClass before
 * bindService, which replaces any component the caller set.
 */
package com.transsion.healthlife.service

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.transsion.spi.app.IServiceRouterApi

internal class ServiceRouterApiImpl : IServiceRouterApi {
    override fun bindMainService(
        context: Context,
        intent: Intent,
        conn: ServiceConnection,
        flags: Int
    ): Boolean {
        intent.setClass(context, MainService::class.java)
        return context.bindService(intent,conn,flags)
    }
}
