/*
 * Starts a scan screen from a Context, passing a source string and a guide flag.
 */
package com.transsion.spi.device;

import android.content.Context;

public interface IDeviceSpi {
	void startScanActivity(Context context, String from, boolean needBleDevGuide);
}
