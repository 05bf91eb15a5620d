/*
 * Declares one call that takes the same arguments as Context.bindService and returns a boolean.
 */
package com.transsion.spi.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public interface IServiceRouterApi{
    boolean bindMainService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) ;
}
