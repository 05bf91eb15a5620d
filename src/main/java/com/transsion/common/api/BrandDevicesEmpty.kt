/*
 * Returns a suspend callback that only logs an empty-data error.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal fun getBrandDevicesOnDataEmpty(): suspend () -> Unit =
        { LogUtil.error("get getBrandDevices request onDataEmpty") }
