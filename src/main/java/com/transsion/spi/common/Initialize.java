/*
 * Application-level hooks: init receives the Application, and configuration changes are forwarded
 * along with it.
 */
package com.transsion.spi.common;

import android.app.Application;
import android.content.res.Configuration;

public interface Initialize{
	void onConfigurationChanged(Application application, Configuration configuration);
	void init(Application app);
}
