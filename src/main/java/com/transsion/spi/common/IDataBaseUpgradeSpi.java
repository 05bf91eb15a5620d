/*
 * Migration hook that receives a Context plus the old and new version numbers.
 */
package com.transsion.spi.common;

import android.content.Context;

public interface IDataBaseUpgradeSpi{
	void onMigrate(Context activity, int oldVersion, int newVersion);
}
