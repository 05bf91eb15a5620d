/*
 * A single callback that opens the main screen from an activity, taking five int arguments.
 */
package com.transsion.spi.app;

import android.app.Activity;

public interface ToMainSpi{
	void toMain(Activity activity,int someflag,int tag,int id,int error_id,int error_erroid);
}
