package com.transsion.apiinvoke.ipc.connect

import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiRemoteConnectionTest {

    @Test
    fun aMainThreadBindWaitsForTheConnection() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, CommonRouterApiService::class.java)
        val binder = Robolectric.buildService(CommonRouterApiService::class.java).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        val connection = ApiRemoteConnection(component, app.packageName)

        assertTrue(connection.bindRemoteSync(app))
    }
}
